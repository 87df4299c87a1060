/*
 * Shows the price of the current parking ticket and sends the user to ParkingPayFragment with the
 * chosen payment method. The price comes from a "cost" Parcelable argument or, when that is
 * absent, from VmTransactions.getParkingStage, whose answer arrives through the state observer set
 * in onCreateView. A ParkingNotFound state shows a message that leads back to the menu. The card
 * button is hidden unless the locally stored service data enables card payment.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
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
import com.allator.data.beans.ParkingCostHp;
import com.allator.data.beans.ServiceData;
import com.allator.logic.VmCommon;
import com.allator.logic.VmTransactions;
import com.allator.logic.viewstate.ParkingState;
import com.allator.ui.components.GlideApp;

public class ParkingPrepayFragment extends BaseFragment {

    private static final String TAG = ParkingPrepayFragment.class.getName();
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPriceBalls)
    TextView tvPriceBalls;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.textViewPayMoney)
    TextView textViewPayMoney;

    private Unbinder unbinder;

    private NavController navController;

    private VmTransactions vmTransactions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_parking_prepay, container, false);
        unbinder = ButterKnife.bind(this, view);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // Activity scope shares the ticket and the parking state with the other parking screens.
        vmTransactions = new ViewModelProvider(parentActivity).get(VmTransactions.class);
        vmTransactions.getStateData().observe(getViewLifecycleOwner(), state -> {
            // Progress is hidden for every state, including ones not handled below.
            parentActivity.hideProgress();
            if (state instanceof ParkingState.ParkingPriceLoaded) {
                setCost(((ParkingState.ParkingPriceLoaded) state).getParkingPrice());
            } else if (state instanceof ParkingState.ParkingNotFound) {
                // Dismissing the message pops back to menuFragment and keeps the menu on the
                // stack.
                parentActivity.showMessage(getString(R.string.park_stage_not_found),
                        v -> navController.popBackStack(R.id.menuFragment, false));
            }
        });
        VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        ServiceData data = vmCommon.loadServiceDataLocal();
        if (data.getYookassaEnabled() != 1) {
            textViewPayMoney.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideApp.with(this).load(R.drawable.parking_title).into(imageViewTitle);
        // Progress is shown before the price source is known. It is hidden right away when a cost
        // argument exists, or by the observer once the request answers.
        parentActivity.showProgress();
        tvNum.setText(vmTransactions.getTicket());
        ParkingCostHp cost = null;
        if (getArguments() != null) {
            cost = getArguments().getParcelable("cost");
        }
        if (cost != null) {
            parentActivity.hideProgress();
            setCost(cost);
        } else {
            // Asynchronous: the price or a not-found result comes back through the observer
            // registered in onCreateView.
            vmTransactions.getParkingStage(requireContext(), vmTransactions.getTicket());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides progress that a pending price request may have left showing when the screen is
        // left.
        parentActivity.hideProgress();
        unbinder.unbind();
    }

    private void setCost(ParkingCostHp cost) {
        tvPrice.setText(cost.getAmount() / 100 + " руб.");
        // With no bonus the points label keeps its layout text.
        if (cost.getBonus() > 0) {
            String m = getResources().getQuantityString(R.plurals.ball, cost.getBonus(), cost.getBonus());
            tvPriceBalls.setText(m);
        }
    }

    @OnClick(R.id.textViewPayMoney)
    public void payMoney() {
        Bundle arg = new Bundle();
        // ParkingPayFragment reads "money" as true and starts card payment at once.
        arg.putBoolean("money", true);
        navController.navigate(R.id.parkingPayFragment, arg);
    }

    @OnClick(R.id.textViewPayBalls)
    public void payBalls() {
        Bundle arg = new Bundle();
        // ParkingPayFragment does not read the "ball" key; its missing "money" key reads as false,
        // so the points dialog opens.
        arg.putBoolean("ball", true);
        navController.navigate(R.id.parkingPayFragment, arg);
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.popBackStack();
    }
}
