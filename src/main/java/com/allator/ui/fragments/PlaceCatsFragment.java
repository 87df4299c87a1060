/*
 * Lets the user pick a place category from a list whose first row is an "all categories" entry
 * with id 0, then returns to the previous screen. The choice is posted as a sticky CATEGORY event
 * on EventBus, carrying the PlaceCategory under "cat". onResume observes the categories from
 * VmPlaces, requests a load, and posts HIDE_NAVBAR each time the fragment resumes.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.allator.data.beans.PlaceCategory;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.PlaceCatsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaceCatsFragment extends BaseFragment {

    private static final String TAG = "com.allator.ui.fragments.PlaceCatsFragment";

    @BindView(R.id.recyclerViewCats)
    RecyclerView recyclerViewCats;

    /**
     * Shared by reference with catsAdapter. Once data has arrived, position 0 is always the
     * synthetic all-categories entry and the loaded categories follow it.
     */
    private List<PlaceCategory> catsList;
    private PlaceCatsAdapter catsAdapter;

    private Unbinder unbinder;

    public PlaceCatsFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_place_cats, container, false);

        unbinder = ButterKnife.bind(this, v);

        catsList = new ArrayList<>();
        // resultCode is the adapter position, used directly as an index into catsList, so position
        // 0 selects the id-0 entry.
        catsAdapter = new PlaceCatsAdapter(catsList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                Bundle args = new Bundle();
                args.putParcelable("cat", catsList.get(resultCode));
                // postSticky keeps the latest CATEGORY event stored, so a subscriber that
                // registers after this post still receives the choice.
                EventBus.getDefault().postSticky(new BaseEvent(EventEnum.CATEGORY, args));

                // The pop comes after the post, so the event already exists when the previous
                // screen comes back.
                navController.popBackStack();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewCats.setLayoutManager(layoutManager);
        recyclerViewCats.setAdapter(catsAdapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        VmPlaces vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        // Observed with the fragment itself as owner, not its view lifecycle.
        vmPlaces.getCatsLife().observe(this, cats -> {
            // The list is rebuilt from scratch on every emission, so the header row is never
            // duplicated. Three loaded categories produce four rows: the id-0 entry, then the
            // three.
            catsList.clear();
            if (cats != null) {
                PlaceCategory pc = new PlaceCategory();
                pc.setId(0);
                pc.setTitle(getString(R.string.allcat));
                catsList.add(pc);
                catsList.addAll(cats);
                catsAdapter.notifyDataSetChanged();
            }
        });

        // Called after the observer is attached, so the loaded categories reach catsList.
        vmPlaces.loadCats();

        // Posted on every resume, so the navigation bar is hidden again after returning from
        // another screen.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerViewCats and removes the back click listener.
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.popBackStack();
    }
}
