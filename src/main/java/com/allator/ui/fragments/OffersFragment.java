/*
 * Shows offers in a two-column staggered grid, each labelled with its place's title. On resume it
 * observes offers from VmOffers and places from VmPlaces and requests both. Each arrival calls
 * tryPopulateList, which counts loaded down; once both have arrived, it copies place titles onto
 * offers by place id, refreshes the grid and restores the scroll offset saved under "oPosition". A
 * tap on an offer stores the current offset, then opens either the offer or, when the adapter
 * sends a place title, that place's details.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Offer;
import com.allator.data.beans.Place;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.OffersGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OffersFragment extends BaseFragment {

	private static final String TAG = OffersFragment.class.getName();

	/**
	 * Number of sources, offers and places, still expected before the grid is filled; set to 2 in
	 * onResume before both loads.
	 */
	private int loaded;

	@BindView(R.id.recyclerViewOffers)
	RecyclerView recyclerViewOffers;
	private OffersGridAdapter offerAdapter;
	private List<Offer> offerList;

	@BindView(R.id.scrollView)
	NestedScrollView scrollView;

	private VmOffers vmOffers;
	private VmPlaces vmPlaces;
	private NavController navController;
	private Unbinder unbinder;

	/**
	 * Places keyed by id, used to find the title for each offer's place id; later loads overwrite
	 * entries that have the same id.
	 */
	private Map<Integer, Place> map = new HashMap<>();

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_offers, container, false);

		unbinder = ButterKnife.bind(this, view);

		navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

		offerList = new ArrayList<>();

		vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
		vmOffers = new ViewModelProvider(this).get(VmOffers.class);

		offerAdapter = new OffersGridAdapter(offerList, new ResultReceiver(mHandler) {

			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {

				// Every tap records a CLICK_OFFER analytics event and stores the scroll offset, so
				// coming back to this screen can restore the position.
				Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);

				Utils.storeInt(getContext(), "oPosition", scrollView.getScrollY());

				// With no resultData the tap was on an offer and resultCode is its index.
				// Otherwise the bundle carries a place title under "place", which is looked up and
				// opened when the place LiveData emits.
				if (resultData == null) {
					Bundle args = new Bundle();
					args.putInt("offerId", offerList.get(resultCode).getId());
					navController.navigate(R.id.offerDetailsFragment, args);
				} else {
					String title = resultData.getString("place");
					vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
						Bundle args = new Bundle();
						args.putParcelable("place", place);
						args.putBoolean("fromMap", false);
						navController.navigate(R.id.placeDetailsFragment, args);
					});
					vmPlaces.loadPlace(title);
				}
			}
		});

		// Two columns, laid out vertically.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
		recyclerViewOffers.setLayoutManager(staggeredGridLayoutManager);
		recyclerViewOffers.setAdapter(offerAdapter);

		EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		vmOffers.getOffersLife().observe(getViewLifecycleOwner(), offers -> {
			Log.i(TAG, "loaded");
			// An empty result neither replaces the list nor counts loaded down, so the grid is not
			// refreshed from it.
			if (offers.size() > 0) {
				offerList.clear();
				offerList.addAll(offers);
				tryPopulateList();
			}
		});

		vmPlaces.getPlacesLife().observe(getViewLifecycleOwner(), places -> {
			Log.i(TAG, "loaded");
			// Places are merged into the map rather than replacing it.
			for (Place p : places) map.put(p.getId(), p);
			tryPopulateList();
		});

		loaded = 2;
		vmOffers.loadOffers(1);
		vmPlaces.loadPlaces(0);
	}

	private void tryPopulateList() {
		// Example: offers arrive first, so loaded drops from 2 to 1 and nothing is shown; then
		// places arrive, loaded drops to 0, titles are set and the grid refreshes.
		loaded--;
		if (loaded == 0) {
			for (Offer offer : offerList) {
				Place place = map.get(offer.getPlaceId());
				// Offers whose place id is not in the map keep whatever place title they already
				// had.
				if (place != null) offer.setPlaceTitle(place.getTitle());
			}
			offerAdapter.notifyDataSetChanged();
			// The scroll is restored after a 500 ms delay, which gives the grid time to lay out
			// its items before scrolling to the stored offset.
			final int pos = Utils.loadInt(getContext(), "oPosition");
			scrollView.postDelayed(new Runnable() {
				public void run() {
					// As in CinemaFragment: the screen may be gone by then.
					if (!isVisible()) return;
					TransitionManager.beginDelayedTransition(scrollView);
					scrollView.smoothScrollTo(0, pos);
				}
			}, 500);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick(R.id.imageViewBack)
	public void onBack() {
		// Leaving with back discards the saved offset, so a later visit starts from the top.
		Utils.removeKey(getContext(), "oPosition");
		navController.popBackStack();
	}

	@OnClick(R.id.ivNotifications)
	public void onNotifications() {
		// Notifications open only when UserInfo.AUTH_KEY is set; otherwise the user is sent to the
		// registration-code screen.
		if (UserInfo.AUTH_KEY != null) {
			navController.navigate(R.id.pushNotificationsFragment);
		} else {
			navController.navigate(R.id.getRegCodeFragment);
		}
	}

}
