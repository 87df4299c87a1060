/*
 * Shows a searchable list of places and hands the picked one back to the previous screen. VmPlaces
 * fills placesList, which keeps the full set, while filtered is the list the adapter draws; every
 * change goes through populatePlacesList, which refills filtered and redraws. Typing filters by
 * title and comma-separated tags, and a CATEGORY event narrows the next load by category. Tapping
 * a row posts a sticky GET_ROUTE_PLACE event and pops the back stack.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceCategory;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.PlacesAdapter;
import com.allator.ui.components.SearchComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlacesMapFragment extends BaseFragment {

    private static final String TAG = "com.allator.ui.fragments.PlacesMapFragment";
    private NavController navController;

    @BindView(R.id.recyclerViewPlace)
    RecyclerView recyclerView;
    @BindView(R.id.layoutSearchRoot)
    View layoutSearch;

    private Unbinder unbinder;
    /**
     * Full set from the last load; search and category filtering read from it and never change it.
     */
    private List<Place> placesList;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<Place> filtered;
    private PlacesAdapter placesAdapter;
    private SearchComponent searchComponent;
    /**
     * Set from a CATEGORY event and applied each time places arrive; null means no category
     * filter.
     */
    private PlaceCategory selectedCategory;

    public PlacesMapFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_places_map, container, false);
        unbinder = ButterKnife.bind(this, root);

        placesList = new ArrayList<>();
        filtered = new ArrayList<>();
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        // The adapter reports a tap with the row position as the result code, which indexes into
        // filtered, so the pick matches what is on screen.
        placesAdapter = new PlacesAdapter(filtered, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Bundle bPlace = new Bundle();
                bPlace.putParcelable("place", filtered.get(resultCode));
                // False when the fragment has no arguments or the flag is absent.
                bPlace.putBoolean("searchOnMap", getArguments() != null && getArguments().getBoolean("searchOnMap"));
                // Posted sticky so the screen shown after popping can still receive it once it
                // subscribes.
                EventBus.getDefault().postSticky(new BaseEvent(EventEnum.GET_ROUTE_PLACE, bPlace));
                navController.popBackStack();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(placesAdapter);

        searchComponent = new SearchComponent(getContext(), layoutSearch) {
            @Override
            public void doSearch(String query) {
                search(query);
            }

            @Override
            public void afterTextChange(Editable editable) {
                // Clearing the field restores the full placesList without the category filter. One
                // or two characters change nothing, and from three on, for example "caf", each
                // edit runs a search.
                if (editable.length() == 0) {
                    populatePlacesList(placesList);
                } else if (editable.length() > 2) {
                    search(editable.toString());
                }
            }
        };
        searchComponent.init();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Scoped to this fragment, so the same VmPlaces instance is returned on each resume.
        VmPlaces vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), places -> {
            if (places != null) {
                placesList.clear();
                placesList.addAll(places);

                if (selectedCategory != null) {
                    List<Place> placesByCat = filterByCategory(selectedCategory, placesList);
                    populatePlacesList(placesByCat);
                } else {
                    populatePlacesList(placesList);
                }
            }
        });
        // The results reach the list through the observer above, not through this call.
        vmPlaces.loadPlaces(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewCats)
    public void onCats() {
        navController.navigate(R.id.catsFragment);
    }

    /**
     * Copies into filtered rather than swapping lists, because the adapter holds that exact
     * instance.
     */
    private void populatePlacesList(List<Place> places) {
        filtered.clear();
        filtered.addAll(places);
        placesAdapter.notifyDataSetChanged();
    }

    /**
     * Filtering runs only after VmCommon reports that places finished updating; otherwise the user
     * gets a warning instead of results.
     */
    private void search(String query) {
        try {
            VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
            vmCommon.getStLife().observe(getViewLifecycleOwner(), status -> {
                if (status != null && status.isPlacesUpdatedDone()) {
                    List<Place> filterList = new ArrayList<>();
                    // Query, titles and tags are all lowercased with the same Russian locale, so
                    // Cyrillic letters compare without regard to case.
                    Locale locale = new Locale("ru");
                    String queryLc = query.toLowerCase(locale);

                    for (Place place : placesList) {
                        boolean tagsFound = false;
                        if (place.getTags() != null) {
                            // Tags are split on commas and lowercased like the query.
                            StringTokenizer st = new StringTokenizer(place.getTags(), ",");
                            while(st.hasMoreTokens()) {
                                String nextToken = st.nextToken().toLowerCase(locale);
                                // Substring match: with tags "Cafe,Bar" and query "ba", the token
                                // "bar" matches and the place is kept.
                                if (nextToken.contains(queryLc)) {
                                    tagsFound = true;
                                }
                            }
                        }

                        // A place is kept when either its title or any of its tags contains the
                        // query.
                        if (place.getTitle().toLowerCase(locale).contains(queryLc) || tagsFound) {
                            filterList.add(place);
                        }
                    }
                    populatePlacesList(filterList);
                } else {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.places_not_loaded));
                }
            });
            vmCommon.loadStatusData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void populateByCategory(BaseEvent event) {
        if (event.getType() == EventEnum.CATEGORY) {
            // Removed at once so a later visit does not reuse the old category.
            EventBus.getDefault().removeStickyEvent(event);
            // Only stored here; the list is filtered with it when the next places load reaches
            // onResume's observer.
            selectedCategory = event.getBundle().getParcelable("cat");
        }
    }

    /**
     * Returns a new list and leaves places untouched; a category id of 0 keeps every place.
     */
    public List<Place> filterByCategory(PlaceCategory filterCat, List<Place> places) {
        List<Place> list = new ArrayList<>();

        if (filterCat.getId() == 0) {
            list.addAll(places);
        } else {
            for (Place place : places) {
                if (place.getCats() != null) {
                    for (Integer cat : place.getCats()) {
                        // The break stops at the first match, so a place is added at most once;
                        // e.g. cats [1, 3, 5] with id 3 adds it once. Places with null cats never
                        // match.
                        if (cat == filterCat.getId()) {
                            list.add(place);
                            break;
                        }
                    }
                }
            }
        }
        return list;
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }
}
