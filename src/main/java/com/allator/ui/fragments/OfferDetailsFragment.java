/*
 * Shows one offer's details together with its place. The offer id comes from the arguments, either
 * as "offerId" or from an Offer parcel under "offer". On resume a two-step chain runs: the offer
 * details arrive and start a place load by the offer's place id, then the place arrives, which
 * fills the UI and hides progress. The map button and the place title use the loaded place to
 * navigate to the map or to the place's details.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allator.R;
import com.allator.data.beans.Offer;
import com.allator.data.beans.OfferDetails;
import com.allator.data.beans.Place;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmOffer;
import com.allator.logic.VmPlaces;
import com.allator.ui.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class OfferDetailsFragment extends BaseFragment {

    private static final String TAG = OfferDetailsFragment.class.getName();
    @BindView(R.id.textViewText)
    TextView textViewText;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewPlaceTitle)
    TextView textViewPlaceTitle;
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.imageButtonMap)
    ImageView imageButtonMap;
    private VmOffer vmOffer;
    private VmPlaces vmPlaces;
    /**
     * Set from getActivity in onCreateView and used to show and hide the progress indicator.
     */
    private BaseActivity parentActivity;
    private NavController navController;
    private int offerId;
    private Place place;
    private OfferDetails offerDetails;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_offer_details, container, false);

        unbinder = ButterKnife.bind(this, view);

        parentActivity = (BaseActivity) getActivity();
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        offerId = getArguments().getInt("offerId");
        // getInt gives 0 when "offerId" is absent, so 0 means the caller passed a whole Offer
        // instead and its id is used.
        if (offerId == 0) offerId = ((Offer) getArguments().getParcelable("offer")).getId();

        vmOffer = new ViewModelProvider(this).get(VmOffer.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);

        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This callback passes offerDetails to fillUI, so it relies on the offer observer below
        // having stored offerDetails first; that observer is also what starts the place load.
        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
            this.place = place;
            fillUI(offerDetails);
            parentActivity.hideProgress();
        });

        // Each offer emission requests its place by id, which leads to the place callback above
        // and to fillUI.
        vmOffer.getOfferLife().observe(getViewLifecycleOwner(), offerDetails -> {
            this.offerDetails = offerDetails;
            vmPlaces.loadPlace(offerDetails.getPlaceId());
        });

        // Progress stays visible until the place callback hides it.
        parentActivity.showProgress();
        vmOffer.loadOfferDetails(offerId);
    }

    private void fillUI(OfferDetails offerDetails) {

        // INVISIBLE keeps the button's space in the layout while hiding it when no place is known.
        if (place == null) imageButtonMap.setVisibility(View.INVISIBLE);

        // The image is loaded with Glide's disk cache turned off, so each visit fetches it again.
        if (offerDetails.getImage() != null)
            Glide.with(this).load(offerDetails.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageViewTitle);

        textViewTitle.setText(offerDetails.getTitle());
        // Fills a two-placeholder template with the period's start and end strings.
        textViewDate.setText(String.format("с %s по %s", offerDetails.getPeriodFromStr(), offerDetails.getPeriodToStr()));
        textViewPlaceTitle.setText(offerDetails.getPlaceTitle());
        // The body is HTML: Html.fromHtml renders it, LinkMovementMethod makes its links tappable,
        // and Linkify also turns plain-text web addresses, emails and phone numbers into links.
        textViewText.setText(Html.fromHtml(offerDetails.getText()));
        textViewText.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(textViewText, Linkify.ALL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        parentActivity.hideProgress();
        unbinder.unbind();
    }

    @OnClick({R.id.imageViewBack})
    public void onBack() {
        navController.popBackStack();
    }

    @OnClick({R.id.imageButtonMap})
    public void onMap() {
        // Until a place has loaded, the map button does nothing.
        if (place != null) {
            Bundle args = new Bundle();
            args.putParcelable("place", place);
            navController.navigate(R.id.mapFragment, args);
        }
    }

    @OnClick({R.id.textViewPlaceTitle})
    public void onPlace() {
        // Looks the place up again by the offer's place title. The observer added here navigates
        // to place details once the place LiveData emits, passing the place field with fromMap
        // false.
        if (place != null) {
            String title = offerDetails.getPlaceTitle();
            vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
                Bundle args = new Bundle();
                args.putParcelable("place", this.place);
                args.putBoolean("fromMap", false);
                navController.navigate(R.id.placeDetailsFragment, args);
            });
            vmPlaces.loadPlace(title);
        }
    }

}
