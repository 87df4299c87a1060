/*
 * Shows the bonuses of one place in a vertical list and opens a bonus's detail screen when a row
 * is clicked. onCreateView inflates the layout, binds the views and wires a BonusesAdapter to a
 * list that this fragment owns. onResume asks VmBonuses to filter by the "placeTitle" argument,
 * and refills that same list each time the LiveData emits. Row clicks come back through a
 * ResultReceiver, and its resultCode is used as an index into that list. The progress indicator is
 * shown in onResume and hidden only when bonuses arrive.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.FBAEnum;
import com.allator.logic.VmBonuses;
import com.allator.ui.adapters.BonusesAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceBonusesFragment extends BaseFragment{

    private static final String TAG = "com.allator.ui.fragments.PlaceBonusesFragment";

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is valid only
     * while the view exists.
     */
    private Unbinder unbinder;

    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    private NavController navController;

    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced; a new list object would leave the adapter showing stale rows.
     */
    private List<Bonus> bonusList;
    private BonusesAdapter bonusesAdapter;

    public PlaceBonusesFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_my_bonuses, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Looks up the controller through the activity's nav host, so it works even though this
        // fragment's own view is not yet attached.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        bonusList = new ArrayList<>();
        // Callbacks run on BaseFragment's mHandler. The resultCode is the clicked position:
        // resultCode 2 sends the id of bonusList.get(2) as "bonusId".
        bonusesAdapter = new BonusesAdapter(bonusList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // The analytics event is sent before navigating, so every row click is counted.
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);

                Bundle b = new Bundle();
                b.putInt("bonusId", bonusList.get(resultCode).getId());
                navController.navigate(R.id.bonusDetailsFragment, b);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(bonusesAdapter);
        textViewTitle.setText(getString(R.string.place_presents));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.showProgress();

        // Scoped to this fragment, so each later resume gets the same VmBonuses instance rather
        // than a new one.
        VmBonuses vmBonuses = new ViewModelProvider(this).get(VmBonuses.class);

        // Bound to the view lifecycle, so updates stop once the view is destroyed and never touch
        // unbound views.
        vmBonuses.getBonusesLife().observe(getViewLifecycleOwner(), bonuses -> {
            bonusList.clear();
            bonusList.addAll(bonuses);
            bonusesAdapter.notifyDataSetChanged();
            parentActivity.hideProgress();
        });
        // Requires arguments containing "placeTitle", which PlaceDetailsFragment.toBonuses
        // supplies. The load is started after the observer is attached, so its result reaches the
        // list.
        vmBonuses.filterBonuses(getArguments().getString("placeTitle"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches the back click listener.
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

}
