/*
 * Shows the offers of one place as a vertical list and sends taps either to an offer's details or
 * to a place's details. onCreateView builds the list, its adapter and the tap callback. onResume
 * asks VmOffers for the offers of the place id given in the arguments and refills the list when
 * they arrive. The adapter and the offers observer share one offersList instance, so the list is
 * refilled in place rather than replaced.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Offer;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.OffersGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceOffersFragment extends BaseFragment {

    private static final String TAG = PlaceOffersFragment.class.getCanonicalName();

    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    private Unbinder unbinder;
    /**
     * The adapter reads this same instance, so it is only cleared and refilled. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<Offer> offersList;
    private OffersGridAdapter gridAdapter;
    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_my_bonuses, container, false);
        unbinder = ButterKnife.bind(this, v);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        offersList = new ArrayList<>();
        // Taps are delivered through mHandler, and resultCode is used as an index into offersList.
        gridAdapter = new OffersGridAdapter(offersList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
                // A null bundle means an offer tap. The offer at position resultCode is looked up,
                // and only its id is passed to the offer details screen under offerId.
                if (resultData == null) {
                    Bundle bundle_offerDetails = new Bundle();
                    bundle_offerDetails.putInt("offerId", offersList.get(resultCode).getId());
                    navController.navigate(R.id.offerDetailsFragment, bundle_offerDetails);
                } else {
                    // A non-null bundle carries a place title under "place". The place is loaded
                    // first, and the details screen opens only once it arrives.
                    String placeTitle = resultData.getString("place");
                    // The provider is keyed on this fragment, so repeated taps reuse one VmPlaces
                    // instance. The observer is attached before loadPlace runs, so the loaded
                    // place reaches it.
                    VmPlaces vmPlaces = new ViewModelProvider(PlaceOffersFragment.this).get(VmPlaces.class);
                    vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
                        Bundle b = new Bundle();
                        b.putParcelable("place", place);
                        b.putBoolean("fromMap", false);
                        navController.navigate(R.id.placeDetailsFragment, b);
                    });
                    vmPlaces.loadPlace(placeTitle);
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(gridAdapter);

        textViewTitle.setText(getString(R.string.place_offers));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        parentActivity.showProgress();

        // Keyed on this fragment, so every resume gets the same VmOffers instance.
        VmOffers vmOffers = new ViewModelProvider(this).get(VmOffers.class);
        // Clearing and refilling the list the adapter holds, then calling notifyDataSetChanged,
        // redraws every row with the new offers.
        vmOffers.getOffersLife().observe(getViewLifecycleOwner(), offers -> {
            offersList.clear();
            offersList.addAll(offers);
            gridAdapter.notifyDataSetChanged();
        });
        // Requires an arguments bundle. A null bundle throws here, and a bundle without placeId
        // reads as 0.
        vmOffers.loadPlaceOffers(getArguments().getInt("placeId"));

        // Progress is hidden as soon as the load is requested. The observer above never touches
        // it.
        parentActivity.hideProgress();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        // Back pops the navigation stack rather than finishing the activity.
        navController.popBackStack();
    }
}
