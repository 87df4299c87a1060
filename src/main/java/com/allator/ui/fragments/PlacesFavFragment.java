/*
 * Lists places with the user's liked ones moved to the top and lets the user toggle a like on each
 * row. onResume observes VmPlaces and requests places. Each non-null places result triggers a
 * favourites load, and the favourites result marks each place, reorders the list and hides the
 * progress shown before the load. Taps arrive through the adapter's ResultReceiver: a plain tap
 * opens place details, while a tap carrying a bundle asks VmPlaces to like or unlike the place.
 * EventBus events then flip the row's flag by position.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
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
import com.allator.Utils;
import com.allator.data.beans.Favorite;
import com.allator.data.beans.Place;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.PlacesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlacesFavFragment extends BaseFragment {
    private static final String TAG = PlacesFavFragment.class.getCanonicalName();

    @BindView(R.id.recyclerViewPlaces)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private PlacesAdapter placesAdapter;
    /**
     * The adapter holds this same instance, so it is changed in place and never reassigned.
     */
    private List<Place> placesList;
    /**
     * Maps a place id to its like flag. Entries are only added or overwritten, never cleared, so
     * the map builds up across favourites results.
     */
    private Map<Integer, Boolean> favMap;
    private VmPlaces vmPlaces;
    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_place_fav, container, false);
        unbinder = ButterKnife.bind(this, v);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        placesList = new ArrayList<>();
        favMap = new HashMap<>();

        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);

        // resultCode indexes placesList, which is the adapter's own list.
        placesAdapter = new PlacesAdapter(placesList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultData == null) {
                    // The tapped position is stored under pPosition before the screen navigates
                    // away.
                    Utils.storeInt(getContext(), "pPosition", resultCode);
                    Bundle bundle_placeDetails = new Bundle();
                    bundle_placeDetails.putParcelable("place", placesList.get(resultCode));
                    navController.navigate(R.id.placeDetailsFragment, bundle_placeDetails);
                } else {
                    parentActivity.showProgress();
                    Place p = placesList.get(resultCode);
                    if (p.getFavorite() == 0) {
                        vmPlaces.addUserFav(p.getId(), resultCode);
                    } else {
                        vmPlaces.addUserDisliked(p.getId(), resultCode);
                    }
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(placesAdapter);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favourites are requested only after a non-null places list has been copied in, because
        // the marking below walks placesList.
        vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), p -> {
            if (p != null) {
                placesList.clear();
                placesList.addAll(p);
                placesAdapter.notifyDataSetChanged();
                vmPlaces.loadUserFavs();
            }
        });

        vmPlaces.getFavsLife().observe(getViewLifecycleOwner(), favs -> {
            for (Favorite f : favs) {
                favMap.put(f.getId(), f.isLike());
            }
            // Example: places A(1), B(2), C(3) with favMap {2: true, 3: false} mark only B, and
            // the list becomes B, A, C. Liked places keep their relative order at the front.
            List<Place> liked = new ArrayList<>();

            for (Place p : placesList) {
                Boolean res = favMap.get(p.getId());
                p.setFavorite((res != null && res) ? 1 : 0);
                if (p.getFavorite() > 0) liked.add(p);
            }
            placesList.removeAll(liked);
            placesList.addAll(0, liked);
            // The item count does not change, so a range change over the full size is enough to
            // redraw the reordered rows.
            placesAdapter.notifyItemRangeChanged(0, placesList.size());

            parentActivity.hideProgress();
        });
        // The observers are attached first. The progress shown here is hidden in the favourites
        // observer.
        parentActivity.showProgress();
        vmPlaces.loadPlaces(0);
    }

    /**
     * sticky = true makes EventBus also deliver the latest sticky event of this type when the
     * subscriber registers. MAIN runs the handler on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case ADD_FAV:
                // pos indexes placesList as it stands now. The flag is set locally, saved through
                // updatePlace, and only that row is redrawn.
                int posAdd = baseEvent.getBundle().getInt("pos");
                placesList.get(posAdd).setFavorite(1);
                vmPlaces.updatePlace(placesList.get(posAdd));
                placesAdapter.notifyItemChanged(posAdd);
                parentActivity.hideProgress();
                break;
            case REM_FAV:
                int posRemv = baseEvent.getBundle().getInt("pos");
                placesList.get(posRemv).setFavorite(0);
                vmPlaces.updatePlace(placesList.get(posRemv));
                placesAdapter.notifyItemChanged(posRemv);
                parentActivity.hideProgress();
                break;
            case LOAD_ACCEPTED:
                // Only asks for favourites again. The list and the progress indicator are left
                // untouched.
                vmPlaces.loadFavs();
                break;
        }
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }
}
