/*
 * Parking start screen. It wraps the parking text from the locally stored service data in an HTML
 * page and loads it into a WebView. It also shows the car ticket that it gets from the
 * activity-scoped VmTransactions. Each resume shows progress and asks for the car data, and the
 * state observer hides the progress and fills the ticket label. The click handlers open the place
 * and number screens, open prepayment only when a ticket is known, or pop one screen.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.ServiceData;
import com.allator.logic.VmCommon;
import com.allator.logic.VmTransactions;
import com.allator.logic.viewstate.ParkingState;
import com.allator.ui.components.GlideApp;

public class ParkingFragment extends BaseFragment {

    private static final String TAG = ParkingFragment.class.getName();
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.textViewParkRemember)
    TextView tvRemember;
    @BindView(R.id.tvAddNumber)
    TextView tvAddNumber;
    private Unbinder unbinder;
    private NavController navController;
    private VmTransactions vmTransactions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_parking, container, false);
        unbinder = ButterKnife.bind(this, root);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);


        // VmCommon is scoped to this fragment. VmTransactions is scoped to parentActivity, so the
        // fragments that get it from the activity share the same instance and its ticket.
        VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        vmTransactions = new ViewModelProvider(parentActivity).get(VmTransactions.class);
        ServiceData serviceData = vmCommon.loadServiceDataLocal();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultFontSize(14);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // After each load, the background is made transparent again and a hardware layer is
            // used, so the page sits over the fragment's layout.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        });
        webView.setBackgroundResource(android.R.color.transparent);
        // The parking text must not be null here, because indexOf is called on it directly.
        String html = serviceData.getParking();
        // Everything before the first <div> is treated as the head section
        int start = html.indexOf("<div>");
        // The split happens only when a <div> exists past index 0. For example,
        // "<style>p{}</style><div>x</div>" gives start 18, which produces
        // "<head><style>p{}</style></head><body><div>x</div></body>". With no <div> (-1) or a
        // leading one (0), the text is only wrapped in <html>.
        if (start > 0) {
            String body = html.substring(start);
            String head = "<head>" + html.substring(0, start) + "</head>";
            body = "<body>"+ body + "</body>";
            html = head + body;
        }
        html = "<html>" + html + "</html>";
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // With a null base URL, the page is loaded from the string directly.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // The observer follows the view lifecycle, so it stops with the view. Every state hides
        // the progress. Only TicketLoaded changes the label, and a null ticket shows the
        // add-number prompt instead.
        vmTransactions.getStateData().observe(getViewLifecycleOwner(), viewState -> {
            parentActivity.hideProgress();
            if (viewState instanceof ParkingState.TicketLoaded) {
                String ticket = ((ParkingState.TicketLoaded) viewState).getTicket();
                if (ticket == null) {
                    tvAddNumber.setText(getString(R.string.park_number_add));
                }else {
                    tvAddNumber.setText(ticket);
                }
            }
        });


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        String saveParkingPlace = Utils.loadString(getContext(), "parkingPlace");
        // A non-empty stored place switches the label to the view-place text. A null or empty
        // place keeps the layout's text.
        if (saveParkingPlace != null && !saveParkingPlace.isEmpty()) tvRemember.setText(getString(R.string.park_view_place));
        GlideApp.with(this).load(R.drawable.parking_title).into(imageViewTitle);
        // Progress is shown before the request. The observer hides it when the next state arrives.
        parentActivity.showProgress();
        vmTransactions.getCar(requireContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Progress is also hidden here, so it does not stay on screen if the view goes away before
        // a state arrives.
        parentActivity.hideProgress();
        unbinder.unbind();
    }

    @OnClick(R.id.textViewParkRemember)
    public void remember() {
        navController.navigate(R.id.parkingStorePlaceFragment);
    }

    @OnClick(R.id.tvAddNumber)
    public void setNumber() {
        navController.navigate(R.id.parkingStoreNumFragment);
    }

    @OnClick(R.id.textViewParkPay)
    public void pay() {
        // The check uses the ticket held by the view model, not the label text.
        if (vmTransactions.getTicket() != null) {
            navController.navigate(R.id.parkingPrepayFragment);
        }else {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.park_carnum_empty));
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        // Unlike the sibling parking screens, back here pops only the top entry.
        navController.popBackStack();
    }
}
