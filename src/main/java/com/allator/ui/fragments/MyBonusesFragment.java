/*
 * Shows the user's bonus transactions as one vertical list built from two separate loads and
 * ordered by activation value. onResume empties the list, shows progress and asks VmTransactions
 * for two batches (arguments 1 and 0). Each LOAD_MY_BONUSES event from the bus, handled on the
 * main thread, appends its batch and counts down loaded. Only after both batches arrive is the
 * list sorted, the adapter refreshed and progress hidden. A tap on a row comes back through a
 * ResultReceiver whose result code is the row index, and that opens the details screen.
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
import com.allator.data.beans.BonusTransaction;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmBonuses;
import com.allator.logic.VmTransactions;
import com.allator.ui.adapters.MyBonusesAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBonusesFragment extends BaseFragment {

    private static final String TAG = MyBonusesFragment.class.getName();

    private MyBonusesAdapter bonusesAdapter;
    /**
     * The adapter holds this same list object, so the list is changed in place and then the
     * adapter is notified; it is never replaced.
     */
    private List<BonusTransaction> bonusList;

    private VmTransactions vmTransactions;
    private VmBonuses vmBonuses;
    private NavController navController;
    private Unbinder unbinder;

    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;

    /**
     * Number of bonus batches still expected before the list is complete; it matches the two load
     * calls in onResume.
     */
    private int loaded = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_my_bonuses, container, false);

        unbinder = ButterKnife.bind(this, view);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        bonusList = new ArrayList<>();
        // The adapter reports a tap as resultCode, used here as the index into bonusList; the
        // chosen transaction travels to the details screen under "transaction".
        bonusesAdapter = new MyBonusesAdapter(bonusList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Bundle args = new Bundle();
                args.putParcelable("transaction", bonusList.get(resultCode));
                navController.navigate(R.id.bonusDetailsFragment, args);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bonusesAdapter);

        vmTransactions = new ViewModelProvider(this).get(VmTransactions.class);
        vmBonuses = new ViewModelProvider(this).get(VmBonuses.class);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the counter and emptying the list before reloading keeps rows from an earlier
        // visit from being added a second time.
        loaded = 2;
        bonusList.clear();
        bonusesAdapter.notifyDataSetChanged();
        parentActivity.showProgress();
        vmTransactions.loadTransactionBonuses(1);
        vmTransactions.loadTransactionBonuses(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        if (event.getType() == EventEnum.LOAD_MY_BONUSES) {
            loaded--;
            // Batches can arrive in either order, so they are only appended here and sorted once
            // both are in.
            bonusList.addAll(event.getBundle().getParcelableArrayList("bonuses"));
            if (loaded == 0) {
                // Ascending by getActivated(): two entries whose values are 1 and 0 end up with
                // the 0 entry first.
                Collections.sort(bonusList, new Comparator<BonusTransaction>() {
                    @Override
                    public int compare(BonusTransaction t1, BonusTransaction t2) {
                        return t1.getActivated() - t2.getActivated();
                    }
                });
                bonusesAdapter.notifyDataSetChanged();
                parentActivity.hideProgress();
            }
        }
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

}
