/*
 * Lists places from VmPlaces and opens a details screen for the tapped one. placesList holds the
 * last load, and filtered is the adapter's own list, refilled in place by populatePlacesList.
 * Creating the view also posts a HIDE_NAVBAR event, and the toolbar buttons go back or open the
 * search screen.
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
import com.allator.data.beans.Place;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.PlacesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RestaurantsFragment extends BaseFragment {

    private static final String TAG = "com.allator.ui.fragments.RestaurantsFragment";
    private NavController navController;

    @BindView(R.id.recyclerViewPlace)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private VmPlaces vmPlaces;
    private List<Place> placesList;
    /**
     * Same instance as the adapter's data, so it is refilled rather than replaced.
     */
    private List<Place> filtered;

    private PlacesAdapter placesAdapter;

    public RestaurantsFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_restaurants, container, false);
        unbinder = ButterKnife.bind(this, root);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        placesList = new ArrayList<>();
        filtered = new ArrayList<>();

        placesAdapter = new PlacesAdapter(filtered, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Bundle bPlace = new Bundle();
                // The result code is the tapped row's position in filtered, passed on as the
                // "place" argument of the details screen.
                bPlace.putParcelable("place", filtered.get(resultCode));
                navController.navigate(R.id.placeDetailsFragment, bPlace);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(placesAdapter);

        // Posted non-sticky, so only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        // The observer is tied to the fragment's own lifecycle, not to its view's lifecycle.
        vmPlaces.getPlacesLife().observe(this, places -> {
            if (places != null) {
                placesList.clear();
                placesList.addAll(places);
                populatePlacesList(placesList);
            }
        });
        // Asks for places with argument 1; the list fills when the observer above receives them.
        vmPlaces.loadPlaces(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void populatePlacesList(List<Place> places) {
        filtered.clear();
        filtered.addAll(places);
        placesAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        // The controller is looked up again before popping instead of reusing the one stored in
        // onCreateView.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.popBackStack();
    }

    @OnClick(R.id.imageButtonSearch)
    public void onSearch() {
        navController.navigate(R.id.searchFragment);
    }
}
