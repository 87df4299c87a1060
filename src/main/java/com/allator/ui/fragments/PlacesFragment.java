/*
 * Drives the main places screen, a searchable list that can be narrowed by chosen categories and
 * lets the user like or unlike each place. placesList holds every loaded place, while filtered is
 * the adapter's list. The full list, category filtering and search results are all shown by
 * copying into filtered through populatePlacesList, which sorts by title. Category choices arrive
 * as sticky CATEGORY events, are kept in cats and are shown as removable chips. Favourites load
 * after places and are merged into each place's flag.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Favorite;
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceCategory;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.PlacesAdapter;
import com.allator.ui.components.SearchComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlacesFragment extends BottomNavFragment {

    private static final String TAG = PlacesFragment.class.getCanonicalName();

    @BindView(R.id.recyclerViewPlace)
    RecyclerView recyclerView;

    @BindView(R.id.layoutSearchRoot)
    View layoutSearch;

    @BindView(R.id.layoutChips)
    ChipGroup chipGroup;

    private Unbinder unbinder;
    private PlacesAdapter placesAdapter;
    /**
     * Holds every place from the last places result. It is never handed to the adapter.
     */
    private List<Place> placesList;
    /**
     * The adapter's list. It is only cleared and refilled, so the adapter keeps the same instance.
     */
    private List<Place> filtered;
    private VmPlaces vmPlaces;
    private SearchComponent searchComponent;
    /**
     * Selected categories keyed by id. When id 0 is present, it is the only entry.
     */
    private Map<Integer, PlaceCategory> cats = new HashMap<>();
    /**
     * Maps a place id to its like flag. It is merged across favourites results and never cleared.
     */
    private Map<Integer, Boolean> favMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_places, container, false);
        unbinder = ButterKnife.bind(this, v);

        placesList = new ArrayList<>();
        filtered = new ArrayList<>();
        favMap = new HashMap<>();

        // resultCode indexes filtered, the list on screen, not placesList.
        placesAdapter = new PlacesAdapter(filtered, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultData == null) {
                    Utils.storeInt(getContext(), "pPosition", resultCode);
                    Bundle bundle_placeDetails = new Bundle();
                    bundle_placeDetails.putParcelable("place", filtered.get(resultCode));
                    navController.navigate(R.id.placeDetailsFragment, bundle_placeDetails);
                } else {
                    // Like toggle: a flag of 0 means like, and anything else means unlike. The
                    // progress shown here is hidden at the end of onEvent, whatever the event
                    // type.
                    parentActivity.showProgress();
                    Place place = filtered.get(resultCode);
                    if(place.getFavorite() == 0) {
                        vmPlaces.addUserFav(place.getId(), resultCode);
                    } else {
                        vmPlaces.addUserDisliked(place.getId(), resultCode);
                    }
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(placesAdapter);

        searchComponent = new SearchComponent(getContext(), layoutSearch) {
            @Override
            public void doSearch(String query) {
                search(query);
            }

            @Override
            public void afterTextChange(Editable s) {
                // Empty text restores the full list. Three or more characters start a search, and
                // one or two leave the list as it is.
                if (s.length() == 0) {
                    populatePlacesList(placesList);
                } else if (s.length() > 2) {
                    search(s.toString());
                }
            }
        };
        searchComponent.init();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // vmPlaces is assigned here rather than in onCreateView, so search and like calls rely on
        // onResume having run.
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(),  new Observer<List<Place>>() {
            @Override
            public void onChanged(List<Place> p) {
                if(p != null) {
                    placesList.clear();
                    placesList.addAll(p);
                    // Selected categories are reapplied to each fresh places list. The local named
                    // filtered shadows the field, and populatePlacesList copies it into the field.
                    if(cats.size() > 0) {
                        List<Place> filtered = filterByCategories(new ArrayList<>(cats.values()), placesList);
                        populatePlacesList(filtered);
                    } else {
                        populatePlacesList(placesList);
                    }
                    // Favourites are requested only after placesList is filled, since their
                    // observer walks placesList.
                    vmPlaces.loadUserFavs();
                }
            }
        });

        vmPlaces.getFavsLife().observe(getViewLifecycleOwner(), new Observer<List<Favorite>>() {
            @Override
            public void onChanged(List<Favorite> favs) {
                for(Favorite f: favs) {
                    favMap.put(f.getId(), f.isLike());
                }

                // Flags are set on the placesList objects. filtered holds these same instances
                // when it was filled from placesList or a category filter, so the redraw shows the
                // new flags.
                for(Place p: placesList) {
                    Boolean res = favMap.get(p.getId());

                    p.setFavorite((res != null && res) ? 1 : 0);
                    placesAdapter.notifyDataSetChanged();
                }
            }
        });

        // Search results replace the shown list directly and skip any category filter.
        vmPlaces.getSearchLife().observe(getViewLifecycleOwner(), searchResults -> populatePlacesList(searchResults));

        vmPlaces.loadPlaces(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewCats)
    public void onCats() {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.navigate(R.id.catsFragment);
    }

    private void populatePlacesList(List<Place> p) {
        filtered.clear();
        filtered.addAll(p);
        // Sorting here makes the unordered category result and search results alike display
        // alphabetically, ignoring case.
        Collections.sort(filtered, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
        placesAdapter.notifyDataSetChanged();
    }

    private void search(String query) {
        try {
            vmPlaces.search(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sticky = true also delivers the latest sticky event when this subscriber registers. The
     * CATEGORY case removes its event so it is not delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case CATEGORY:
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.SEARCH);
                EventBus.getDefault().removeStickyEvent(baseEvent);
                PlaceCategory cat = baseEvent.getBundle().getParcelable("cat");
                // Example: cats {3, 5} plus 0 leaves {0}, and adding 7 while 0 is present also
                // leaves {0}. filterByCategories treats id 0 as all places.
                cats.put(cat.getId(), cat);

                if(cats.get(0) != null) {
                    PlaceCategory cZero = cats.get(0);
                    cats.clear();
                    cats.put(0, cZero);
                }

                // All chips are rebuilt from cats. The shown list is not refiltered here, only on
                // the next places result or chip removal.
                chipGroup.removeAllViews();
                for(PlaceCategory category: cats.values()) {
                    Chip chip = new Chip(getContext());
                    chip.setChipBackgroundColorResource(R.color.colorAccent);
                    chip.setText(category.getTitle());
                    chip.setChipIcon(getResources().getDrawable(R.drawable.close));
                    chip.setTextAppearance(R.style.Newton13);
                    chip.setTextColor(getResources().getColor(R.color.white));
                    chip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing a chip refilters placesList by the remaining categories, or
                            // shows every place when none remain.
                            TransitionManager.beginDelayedTransition(chipGroup);
                            chipGroup.removeView(v);
                            cats.remove(category.getId());

                            if(cats.size() > 0) {
                                List<Place> catFilter = filterByCategories(new ArrayList<>(cats.values()), placesList);
                                populatePlacesList(catFilter);
                            } else {
                                populatePlacesList(placesList);
                            }
                        }
                    });
                    chipGroup.addView(chip);
                }
                break;
                case ADD_FAV:
                    // pos indexes filtered. The flag is set locally, saved through updatePlace,
                    // and only that row is redrawn.
                    int posStart = baseEvent.getBundle().getInt("pos");
                    filtered.get(posStart).setFavorite(1);
                    vmPlaces.updatePlace(filtered.get(posStart));
                    placesAdapter.notifyItemChanged(posStart);
                    break;
                case REM_FAV:
                    int posClear = baseEvent.getBundle().getInt("pos");
                    filtered.get(posClear).setFavorite(0);
                    vmPlaces.updatePlace(filtered.get(posClear));
                    placesAdapter.notifyItemChanged(posClear);

                break;
            case LOAD_ACCEPTED:
                // Only asks for favourites again, and their observer then reapplies the flags.
                vmPlaces.loadFavs();
                break;
        }
        // Runs after every event type, including CATEGORY and LOAD_ACCEPTED.
        parentActivity.hideProgress();
    }

    /**
     * Requires a non-empty cats, because element 0 is read; callers check the size first. Id 0 is
     * always kept alone in the map, so checking the first element detects it. Otherwise it returns
     * the places that share at least one id with any selected category, each place once and in no
     * set order. Places with null cats never match. Example: selected {2} with A [1, 2], B [3] and
     * C null gives [A].
     */
    private List<Place> filterByCategories(List<PlaceCategory> cats, List<Place> places) {
        Set<Place> catFilter = new HashSet<>();
        if(cats.get(0).getId() == 0) {
            catFilter.addAll(places);
        } else {
            for(PlaceCategory pc: cats) {
                for(Place p: places) {
                    if(p.getCats() != null) {
                        List<Integer> pCats = p.getCats();
                        for(Integer i: pCats) {
                            if(i == pc.getId()) {
                                catFilter.add(p);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return new ArrayList<>(catFilter);
    }
}
