/*
 * Shows the outcome of a parking payment. Each resume asks the activity-scoped VmTransactions for
 * the price of the stored stage. The observer then shows one of three things: the paid layout with
 * the paid-until and entrance times; the pending layout, which starts a flip animation and a
 * poller repeating the same request every 3 seconds; or an error text for any other status. The
 * animation and the poller stop when a paid status arrives or the view is destroyed.
 */
package com.allator.ui.fragments;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.PaidStatus;
import com.allator.data.beans.ParkingCostHp;
import com.allator.logic.VmTransactions;
import com.allator.logic.viewstate.ParkingState;
import com.allator.ui.components.GlideApp;

import java.text.SimpleDateFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ParkingPaidFragment extends BaseFragment {

    private static final String TAG = ParkingPaidFragment.class.getName();
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.textView1)
    TextView tvSubtitle;
    @BindView(R.id.textViewTime)
    TextView textViewTime;
    @BindView(R.id.textViewEntrance)
    TextView textViewEntrance;
    @BindView(R.id.layoutPaid)
    View layoutPaid;
    @BindView(R.id.layoutPending)
    View layoutPending;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    private Unbinder unbinder;
    private NavController navController;
    private VmTransactions vmTransactions;
    private ObjectAnimator anim;
    private ScheduledExecutorService service;
    /**
     * These formatters are used only from the observer on the main thread. Pending results reach
     * it from polling through the observer as well.
     */
    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdfEntrance = new SimpleDateFormat("dd MMMM в HH:mm");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_parking_paid, container, false);
        unbinder = ButterKnife.bind(this, root);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        vmTransactions = new ViewModelProvider(parentActivity).get(VmTransactions.class);
        vmTransactions.getStateData().observe(getViewLifecycleOwner(), parkingState -> {
            // Every state hides the progress, but only a non-null price result changes the screen.
            parentActivity.hideProgress();
            if (parkingState instanceof ParkingState.ParkingPriceLoaded) {
                ParkingCostHp parkingCostHp = ((ParkingState.ParkingPriceLoaded) parkingState).getParkingPrice();
                if (parkingCostHp != null) {
                    if (parkingCostHp.getStatus().equals(PaidStatus.paid)) {
                        setPaidVisible(parkingCostHp);
                    }else if (parkingCostHp.getStatus().equals(PaidStatus.pending)) {
                        setPendingVisible();
                    }else {
                        tvSubtitle.setVisibility(View.GONE);
                        textViewTime.setText(getString(R.string.park_pay_external_error));
                        tvTimeTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideApp.with(this).load(R.drawable.parking_title).into(imageViewTitle);
        // Each resume repeats the request for the stage id stored in the view model.
        vmTransactions.getParkingPrice(requireContext(), vmTransactions.getStoredStageId());
    }

    @Override
    public void onDestroyView() {
        // The animation and poller are stopped before unbind, which nulls imageView and the other
        // fields.
        if (anim != null) anim.cancel();
        if (service != null) service.shutdownNow();
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.popBackStack(R.id.menuFragment,false);
    }

    private void setPaidVisible(ParkingCostHp parkingCostHp) {
        // Polling ends once the payment is paid. anim keeps its reference after cancel, so a later
        // pending state does not start flip a second time.
        if (anim != null) anim.cancel();
        if (service != null) service.shutdownNow();
        // The delayed transition animates the switch between the paid and pending layouts.
        TransitionManager.beginDelayedTransition((ViewGroup) rootLayout);
        layoutPaid.setVisibility(View.VISIBLE);
        layoutPending.setVisibility(View.GONE);
        // park_out_till takes one argument, the paid-until time as HH:mm.
        String strTime = String.format(getString(R.string.park_out_till), sdfTime.format(parkingCostHp.getPaidUntil()));
        textViewTime.setText(strTime);
        String strEntrance = sdfEntrance.format(parkingCostHp.getStartedAt());
        textViewEntrance.setText(strEntrance);
        // The stored place is removed after payment, so ParkingFragment's resume no longer changes
        // its remember label.
        Utils.removeKey(getContext(), "parkingPlace");
    }

    private void setPendingVisible() {
        TransitionManager.beginDelayedTransition((ViewGroup) rootLayout);
        layoutPaid.setVisibility(View.GONE);
        layoutPending.setVisibility(View.VISIBLE);
        flip();
    }

    // Starts the pending animation and polls the payment status every 3 seconds
    private void flip() {
        // Each pending result calls flip, and this guard keeps it to one animator and one poller.
        if (anim == null) {
            anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getContext(), R.animator.flip);
            anim.setTarget(imageView);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setRepeatMode(ValueAnimator.RESTART);
            // A 3000 ms flip repeated without end gives one turn per polling period.
            anim.setDuration(3000);
            anim.start();
            service = Executors.newSingleThreadScheduledExecutor();
            // The task runs on the scheduler thread. Its results come back through the state
            // observer, which either keeps the pending layout or moves to paid or error.
            service.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    vmTransactions.getParkingPrice(requireContext(), vmTransactions.getStoredStageId());
                }
            }, 0, 3, TimeUnit.SECONDS);
        }
    }
}
