/*
 * Shows a vertical list of transactions. onCreateView sets up a RecyclerView with an adapter over
 * transactionList, asks VmTransactions for transaction types, and asks the event bus to hide the
 * nav bar. Each resume requests the transactions again. A ListTransactionsEvent replaces the
 * list's contents in place and refreshes the adapter. Types that arrive through LiveData are
 * indexed into typesMap by id.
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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.Transaction;
import com.allator.data.beans.TransactionType;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.data.events.ListTransactionsEvent;
import com.allator.logic.VmTransactions;
import com.allator.ui.adapters.TransactionsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionsFragment extends BaseFragment {
    private static final String TAG = TransactionsFragment.class.getName();

    @BindView(R.id.recyclerViewTransactions) RecyclerView recyclerView;

    private TransactionsAdapter transactionsAdapter;
    private VmTransactions vmTrans;
    private List<TransactionType> transactionTypes;
    private List<Transaction> transactionList;
    private Unbinder unbinder;
    private Map<Integer, TransactionType> typesMap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list is handed to the adapter, and onEvent mutates this same list in place before
        // calling notifyDataSetChanged.
        transactionList = new ArrayList<>();
        // The receiver delivers on mHandler, and its onReceiveResult body is empty, so results the
        // adapter sends have no effect here.
        transactionsAdapter = new TransactionsAdapter(transactionList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
            }
        });
        vmTrans= new ViewModelProvider(this).get(VmTransactions.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(transactionsAdapter);
        // The observer is tied to the view lifecycle, so it stops after onDestroyView. Each
        // emission rebuilds typesMap from scratch, and for a duplicate id the type that comes
        // later in the list wins.
        vmTrans.getTransTypeLife().observe(getViewLifecycleOwner(), transactionTypes -> {
            this.transactionTypes=transactionTypes;
            typesMap = new HashMap<>();
            for (TransactionType t: this.transactionTypes){
                typesMap.put(t.getId(), t);
            }
        });
        vmTrans.loadTransTypes();

        // Asks listeners on the default bus to hide the navigation bar each time this view is
        // created.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so the list refreshes after returning from another screen.
        vmTrans.loadTransactions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListTransactionsEvent event){
        // Clearing before addAll makes each event replace the rows rather than append to them.
        transactionList.clear();
        transactionList.addAll(event.transactions);
        transactionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack(){
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
    }
}
