/*
 * Shows the details of one place passed in the "place" argument, with a MapSimpleFragment embedded
 * as a child. It links out to the map, route, offers, bonuses and feedback screens. onCreateView
 * reads the arguments and obtains VmPlace. onResume observes the place details and starts loading
 * them by place id, and fillUI fills the views and hands the Place to the child map. The progress
 * indicator is hidden when details arrive or when any BaseEvent reaches onEvent.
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
import androidx.fragment.app.FragmentTransaction;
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
import com.allator.data.beans.Place;
import com.allator.data.beans.PlaceDetails;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmPlace;
import com.allator.ui.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaceDetailsFragment extends BaseFragment {

    private static final String TAG = "com.allator.ui.fragments.PlaceDetailsFragment";

    @BindView(R.id.textViewText)
    TextView textViewText;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewPlaceTitle)
    TextView textViewPlaceTitle;
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.textViewSite)
    TextView textViewSite;
    @BindView(R.id.textViewWhere)
    TextView textViewWhere;
    @BindView(R.id.imageButtonMap)
    View imageButtoMap;
    @BindView(R.id.textViewRoute)
    TextView textViewRoute;
    @BindView(R.id.layoutPhone)
    View layoutPhone;
    @BindView(R.id.layoutSite)
    View layoutSite;
    @BindView(R.id.layoutWhere)
    View layoutWhere;

    /**
     * Read from the "place" argument. Its id drives the details load, and it is forwarded to the
     * map, route, offers and bonuses screens.
     */
    private Place place;
    /**
     * Holds the latest details emitted by VmPlace.
     */
    private PlaceDetails placeDetails;

    private VmPlace vmPlace;

    private Unbinder unbinder;

    private NavController navController;

    /**
     * This private field hides the parentActivity inherited from BaseFragment. It is set in
     * onCreateView by casting getActivity() to BaseActivity.
     */
    private BaseActivity parentActivity;

    /**
     * Set when the screen was opened from the map; fillUI then hides the map button and the route
     * link.
     */
    private boolean fromMap;

    public PlaceDetailsFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on first creation. On recreation the child fragment
        // manager restores the map itself, and adding it again would leave two children.
        if (savedInstanceState == null) {
            FragmentTransaction ftTransaction = getChildFragmentManager().beginTransaction();
            // fillUI later fetches this child as element 0 of
            // getChildFragmentManager().getFragments() and casts it, so it must stay the first
            // child.
            ftTransaction.add(R.id.mapContainer, new MapSimpleFragment(), "MyActivity");
            ftTransaction.commit();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_place_details, container, false);

        unbinder = ButterKnife.bind(this, v);

        parentActivity = (BaseActivity) getActivity();
        // Arguments must contain "place". "fromMap" is optional, and getBoolean returns false when
        // the key is absent.
        place = getArguments().getParcelable("place");
        fromMap = getArguments().getBoolean("fromMap");
        vmPlace = new ViewModelProvider(this).get(VmPlace.class);

        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached before the load starts, so the first result is observed. Bound to the view
        // lifecycle, so fillUI never runs on unbound views.
        vmPlace.getPlaceLife().observe(getViewLifecycleOwner(), pd -> {
            placeDetails = pd;
            fillUI(pd);
            parentActivity.hideProgress();
        });
        parentActivity.showProgress();
        // Shows progress first; it is hidden by the observer above or by onEvent.
        vmPlace.loadPlaceDetails(place.getId(), true);
    }

    private void fillUI(PlaceDetails pd) {
        // Floor names indexed by floor minus one; see the range check below.
        String[] floors_array = getResources().getStringArray(R.array.floors);
        // DiskCacheStrategy.NONE makes Glide skip its disk cache for this preview.
        Glide
                .with(this)
                .load(pd.getPreview())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageViewTitle);

        textViewTitle.setText(pd.getTitle());

        // A null or empty phone hides the whole phone row. Otherwise the text is linkified and the
        // movement method makes the links respond to taps.
        if (pd.getPhones() != null && pd.getPhones().length() > 0) {
            textViewPhone.setText(pd.getPhones());
            textViewPhone.setMovementMethod(LinkMovementMethod.getInstance());
            Linkify.addLinks(textViewPhone, Linkify.PHONE_NUMBERS);
        } else {
            layoutPhone.setVisibility(View.GONE);
        }
        // Same rule as phones: a missing or empty site hides its row; otherwise the web link
        // becomes clickable.
        if (pd.getSite() != null && pd.getSite().length() > 0) {
            textViewSite.setText(pd.getSite());
            textViewSite.setMovementMethod(LinkMovementMethod.getInstance());
            Linkify.addLinks(textViewSite, Linkify.WEB_URLS);
        } else {
            layoutSite.setVisibility(View.GONE);
        }
        textViewPlaceTitle.setText(pd.getCategoryTitle());

        // With a null description the previous text stays, but linkification below still runs on
        // it.
        if (pd.getDescription() != null)
            textViewText.setText(Html.fromHtml(pd.getDescription()));

        textViewText.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(textViewText, Linkify.ALL);

        // Coming from the map, the map button keeps its space (INVISIBLE), while the route link is
        // removed from the layout (GONE).
        if (fromMap) {
            imageButtoMap.setVisibility(View.INVISIBLE);
            textViewRoute.setVisibility(View.GONE);
        }
        // Only floors 1 to 6 are shown, as indexes 0 to 5. Floor 3 gives floors_array[2] + ", " +
        // the map code; any other floor leaves textViewWhere as it was.
        if (pd.getFloor() >= 1 && pd.getFloor() <= 6) {
            String locStr = floors_array[pd.getFloor() - 1] + ", " + pd.getMapcode();
            textViewWhere.setText(locStr);
        }

        ((MapSimpleFragment) getChildFragmentManager().getFragments().get(0)).setCurrentPlace(place);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Hides progress for any BaseEvent delivered, whatever its type, on the main thread.
        parentActivity.hideProgress();
    }

    @OnClick(R.id.textViewRoute)
    public void routeTo() {
        Bundle b = new Bundle();
        b.putParcelable("place", place);
        b.putBoolean("routeTo", true);
        navController.navigate(R.id.mapFragment, b);
    }

    @OnClick(R.id.imageButtonMap)
    public void gotoMap() {
        Bundle b = new Bundle();
        b.putParcelable("place", place);
        navController.navigate(R.id.mapFragment, b);
    }

    @OnClick(R.id.textViewOffers)
    public void toOffers() {
        Bundle b = new Bundle();
        // The offers screen gets only the place id, not the Place object.
        b.putInt("placeId", place.getId());
        navController.navigate(R.id.placeOffersFragment, b);
    }

    @OnClick(R.id.textViewBonuses)
    public void toBonuses() {
        Bundle b = new Bundle();
        // Passes the title, which PlaceBonusesFragment hands to VmBonuses.filterBonuses.
        b.putString("placeTitle", place.getTitle());
        navController.navigate(R.id.placeBonusesFragment, b);
    }

    @OnClick(R.id.textViewFeed)
    public void toFeed() {
        // Navigates with no arguments; nothing about this place is passed.
        navController.navigate(R.id.feedbackFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views and detaches every click listener set by the binding.
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

}
