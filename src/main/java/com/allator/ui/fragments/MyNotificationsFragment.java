/*
 * Lists the user's push notifications. onCreateView attaches one observer per view to VmUser's
 * notifications LiveData, and onResume shows progress and requests a fresh load. Each emission
 * replaces the list contents, refreshes the adapter and hides progress. The back button pops the
 * navigation stack.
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
import com.allator.data.beans.PushNotification;
import com.allator.logic.VmUser;
import com.allator.ui.adapters.MyNotificationsAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyNotificationsFragment extends BaseFragment {

    private static final String TAG = MyNotificationsFragment.class.getName();

    private MyNotificationsAdapter adapter;
    private VmUser vmUser;
    private NavController navController;
    private Unbinder unbinder;

    @BindView(R.id.rvNotifications)
    RecyclerView rvNotifications;

    /**
     * The adapter is given this list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<PushNotification> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_my_notifications, container, false);

        unbinder = ButterKnife.bind(this, view);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        adapter = new MyNotificationsAdapter(list, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvNotifications.setLayoutManager(linearLayoutManager);
        rvNotifications.setAdapter(adapter);

        vmUser = new ViewModelProvider(this).get(VmUser.class);
        observe(vmUser);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.showProgress();
        // Progress stays visible until the observer in observe receives data.
        vmUser.loadPushNotifications();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Progress is also hidden here so the indicator does not stay up when the view goes away
        // before any data arrives.
        parentActivity.hideProgress();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

    public void observe(VmUser vm) {
        // Because the view lifecycle owner is used, the observer is removed when this view is
        // destroyed, and a recreated view registers its own. Each delivered list replaces the
        // previous one entirely.
        vm.getPushNotificationsData().observe(getViewLifecycleOwner(),
                (List<PushNotification> data) -> {
                    list.clear();
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    parentActivity.hideProgress();
                });
    }

}
