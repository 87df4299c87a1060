/*
 * Shows a payment confirmation page in a WebView. When the page loads any resource whose URL
 * contains "success", it asks VmTransactions to reload the parking cost for the ticket kept in
 * stored strings. onEvent, a main-thread EventBus subscriber, takes the PARKING_COST result: it
 * shows an error, opens the paid screen, or goes back. ButterKnife binds the views in onCreateView
 * and releases them in onDestroyView.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
import com.allator.data.beans.ParkingCost;
import com.allator.data.beans.PayConfirmation;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmTransactions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YandexFragment extends BaseFragment {
    private static final String TAG = YandexFragment.class.getName();

    @BindView(R.id.webView)
    WebView webView;

    private Unbinder unbinder;

    /**
     * Read from the stored string "ticket" on each onCreateView and passed unchanged to
     * loadParkingCost.
     */
    private String ticket;

    private NavController navController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_yandex, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Found from the activity's nav_host_fragment, so the host activity must contain that id.
        // Both onBack and onEvent navigate with it.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i(TAG, "override " + request.getUrl().toString());
                // Returning false lets the WebView load every URL itself; this override only logs.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "on load " + url);

                // A "success" resource means the payment page finished; re-check the parking status
                if (url.contains("success")) {
                    checkStatus();
                } else {
                    super.onLoadResource(view, url);
                }
            }
        });

        ticket = Utils.loadString(getContext(), "ticket");

        // getArguments() must be non-null here. Without a "confirmation" parcel the WebView stays
        // empty and no status check is ever triggered.
        PayConfirmation payConfirmation = getArguments().getParcelable("confirmation");
        if (payConfirmation != null) {
            webView.loadUrl(payConfirmation.getConfirmationUrl());
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hide the nav bar while this screen is shown
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

    private void checkStatus() {
        // Runs on mHandler, not inside the WebView callback. A page that loads several "success"
        // URLs posts one check for each.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                parentActivity.showProgress();

                // Scoped to this fragment, so repeated checks reuse the same VmTransactions
                // instance.
                VmTransactions vmTransactions = new ViewModelProvider(YandexFragment.this).get(VmTransactions.class);
                vmTransactions.loadParkingCost(ticket);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // The progress indicator is hidden for every event type, before the type is inspected.
        parentActivity.hideProgress();

        Bundle bundle = new Bundle();

        switch (event.getType()) {
            case PARKING_COST:
                String error = event.getBundle().getString("error");
                if (error != null) {
                    parentActivity.showError(error, true);
                    return;
                }

                ParkingCost parkingCost = event.getBundle().getParcelable("data");
                bundle.putParcelable("data", parkingCost);

                // valueOf throws IllegalArgumentException for a status string that matches no
                // PaidStatus name. Statuses other than paid, pending and refill leave the screen
                // as it is.
                switch (PaidStatus.valueOf(parkingCost.getStatus())) {
                    case paid:
                    case pending:
                        navController.navigate(R.id.parkingPaidFragment, bundle);
                        break;
                    case refill:
                        navController.popBackStack();
                        break;
                }

                break;
        }
    }
}
