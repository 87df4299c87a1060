/*
 * Shows the cinema offers from VmOffers in a two-column grid inside a NestedScrollView, and
 * remembers the scroll offset under the key "cPosition" so that coming back from an offer's
 * details returns to the same place. onCreateView binds the views and builds the adapter over
 * offerList, the same list the observer in onResume refills. It also schedules the scroll restore
 * for after the first layout. Tapping a tile saves the offset and opens the details screen with
 * "offerId", while the back button clears the saved offset.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Offer;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmOffers;
import com.allator.ui.adapters.OffersGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CinemaFragment extends BaseFragment {
    private static final String TAG = CinemaFragment.class.getName();
    @BindView(R.id.recyclerViewOffers)
    RecyclerView recyclerViewOffers;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private List<Offer> offerList;
    private OffersGridAdapter offerAdapter;
    private Unbinder unbinder;
    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_cinema, container, false);
        unbinder = ButterKnife.bind(this, v);
        navController = Navigation.findNavController(parentActivity, R.id.nav_host_fragment);
        offerList = new ArrayList<>();
        // The adapter reports a tap through this ResultReceiver, and resultCode is the tapped
        // index into offerList; for example, resultCode 3 sends the id of the fourth offer as
        // "offerId".
        offerAdapter = new OffersGridAdapter(offerList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_CINEMA);
                // The offset is stored before navigating away, so the layout listener below can
                // scroll back to it when this view is created again on return.
                Utils.storeInt(getContext(), "cPosition", scrollView.getScrollY());
                Bundle bundle = new Bundle();
                bundle.putInt("offerId", offerList.get(resultCode).getId());
                navController.navigate(R.id.cinemaDetailsFragment, bundle);
            }
        });
        // Set grid layout
        RecyclerView.LayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerViewOffers.setLayoutManager(recyclerViewLayoutManager);
        // Set adapter
        recyclerViewOffers.setAdapter(offerAdapter);
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        // The restore runs only on the first global layout, because the listener removes itself,
        // so later layout passes do not scroll the view again.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int savedScrollY = Utils.loadInt(getContext(), "cPosition");
                // The scroll is deferred by 500 ms and is skipped if the fragment is no longer
                // visible by then.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisible())
                            scrollView.smoothScrollTo(0, savedScrollY);
                    }
                }, 500);
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        parentActivity.showProgress();
        // ViewModelProvider scoped to this fragment returns the same VmOffers on each resume, and
        // the observer writes into the list the adapter already holds.
        VmOffers vmOffers = new ViewModelProvider(this).get(VmOffers.class);

        vmOffers.getCinemaLife().observe(this, list -> {
            Log.i(TAG, "loaded");
            // An empty result leaves the current grid unchanged instead of clearing it, and the
            // progress indicator is hidden in both cases.
            if (list.size() > 0) {
                this.offerList.clear();
                this.offerList.addAll(list);
                offerAdapter.notifyDataSetChanged();
            }
            parentActivity.hideProgress();
        });
        vmOffers.loadOffers(2);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; the binding throws if unbind is called a
        // second time.
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        // Leaving through back forgets the offset, so the next visit from elsewhere starts at the
        // top and only a return from details restores a position.
        Utils.removeKey(getContext(), "cPosition");
        navController.popBackStack();
    }

    @OnClick(R.id.ivNotifications)
    public void onNotifications() {
        // Without AUTH_KEY the user is sent to the registration code screen instead of
        // notifications.
        if (UserInfo.AUTH_KEY != null)
            navController.navigate(R.id.pushNotificationsFragment);
        else
            navController.navigate(R.id.getRegCodeFragment);
    }
}
