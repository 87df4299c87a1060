/*
 * Builds the home screen: horizontal lists of bonuses, offers and cinema offers, plus a promo
 * banner. Each is filled by a LiveData observer set up in onResume and loaded by init. init runs
 * only once the parent activity reports it has started, either at once or after the start state
 * reaches READY or DONE. The offers list is filled only after both offers and places have arrived,
 * so each offer can carry its place title. List clicks come back through ResultReceivers and save
 * the list's scroll offset before navigating; the saved offsets, and the page offset stored in
 * onDestroyView, are replayed when a list is refilled or the page is laid out.
 */
package com.allator.ui.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.Offer;
import com.allator.data.beans.Place;
import com.allator.data.beans.UserInfo;
import com.allator.logic.VmBonuses;
import com.allator.logic.VmMain;
import com.allator.logic.VmOffers;
import com.allator.logic.VmPlaces;
import com.allator.logic.VmStart;
import com.allator.ui.activities.MainActivity;
import com.allator.ui.adapters.BonusesAdapterMain;
import com.allator.ui.adapters.OffersAdapter;
import com.allator.ui.components.GlideApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on BottomNavFragment for mHandler, parentActivity, its analytics instance and its started
 * flag, none of which are declared here.
 */
public class MainFragment extends BottomNavFragment {

    private static final String TAG = MainFragment.class.getCanonicalName();
    /**
     * Holds the bindings made in onCreateView; after onDestroyView unbinds them, every bound view
     * field is null.
     */
    private Unbinder unbinder;
    private VmBonuses vmBonuses;
    private VmPlaces vmPlaces;
    private BonusesAdapterMain bonusesAdapter;
    private OffersAdapter offerAdapter;
    /**
     * The cinema list reuses OffersAdapter with its own backing list and click handler.
     */
    private OffersAdapter cinemasAdapter;
    /**
     * Backing lists owned by this fragment and handed to the adapters by reference, so observers
     * change them in place and then notify the adapter; every nonempty list gets a blank Bonus or
     * Offer appended at its end.
     */
    private List<Bonus> bonusList;
    private List<Offer> offerList;
    private List<Offer> cinemaList;
    private NavController navController;
    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerViewBonus;
    @BindView(R.id.recyclerViewOffers)
    RecyclerView recyclerViewOffers;
    @BindView(R.id.recyclerViewCinema)
    RecyclerView recyclerViewCinema;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewSubtitle)
    TextView textViewSubtitle;
    @BindView(R.id.imageViewPromo)
    ImageView imageViewPromo;
    @BindView(R.id.textViewLucky)
    TextView textViewLucky;
    @BindView(R.id.layoutTitleCinema)
    View layoutCinema;
    @BindView(R.id.layoutTitleOffers)
    View layoutOffers;
    @BindView(R.id.layoutTitleBonus)
    View layoutTitleBonus;
    @BindView(R.id.layImage)
    View layImage;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Places keyed by id, filled by the places observer and read by tryPopulateOffers to set each
     * offer's place title; entries are added or replaced, never removed.
     */
    private Map<Integer, Place> map = new HashMap<>();
    /**
     * Countdown of the two sources tryPopulateOffers waits for: the offers list and the places
     * map. Only the call that brings it to exactly zero fills the offers list. Later places calls
     * push it below zero and do nothing; a later offers list sets it back to one.
     */
    private int loaded = 2;
    // horizontal scroll offsets of the lists and vertical offset of the page
    int bonusScrollX = 0;
    int cinemaScrollX = 0;
    int offersScrollX = 0;
    int scrollY = 0;
    /**
     * Current promo offer, or null; when it is already set as an offers list arrives, the offer
     * with the same id is dropped from offerList.
     */
    private Offer promo;
    private VmOffers vmOffers;
    private VmMain vmMain;
    /**
     * Last lucky-button bonus seen by the bonuses observer; onLucky opens it.
     */
    private Bonus lucky;

    /**
     * Inflates and binds the layout, creates empty backing lists and the three adapters, wires
     * scroll tracking and schedules the page scroll restore. View models are not fetched here but
     * in onResume, so the click handlers, which use vmPlaces, depend on onResume having run first.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        bonusList = new ArrayList<>();
        offerList = new ArrayList<>();
        cinemaList = new ArrayList<>();
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        // Reset for each new view, so a recreated view again waits for both offers and places.
        loaded = 2;

        // The adapter reports a click as a result code, delivered through mHandler: below zero
        // means the trailing item and opens the full bonus list; otherwise it is an index into
        // bonusList. A non-null bundle carries a place id instead, and that place is loaded and
        // opened.
        bonusesAdapter = new BonusesAdapterMain(bonusList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {


                // The value saved under this key is read back by the bonuses observer, which
                // scrolls the list by that many pixels.
                Utils.storeInt(getContext(), "bmPosition", bonusScrollX);   //так запоминаем позицию при переходе на полный список бонусов
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);
                if (resultCode < 0) {
                    navController.navigate(R.id.bonusesFragment);
                } else {
                    if (resultData == null) {
                        Bonus bonus = bonusList.get(resultCode);
                        // Without a login a lucky-button bonus leads to the unauthorized screen;
                        // any other bonus, or any bonus for a signed-in user, opens its details by
                        // id.
                        if (UserInfo.AUTH_KEY == null && bonus.getBonusTypeId() == Bonus.TYPE_LUCKY_BUTTON) {
                            navController.navigate(R.id.unauthorizedFragment);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("bonusId", bonus.getId());
                            navController.navigate(R.id.bonusDetailsFragment, bundle);
                        }
                    } else {
                        // The observer is registered before loadPlace, so the place that the load
                        // publishes triggers navigation to its details.
                        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("place", place);
                            bundle.putBoolean("fromMap", false);
                            navController.navigate(R.id.placeDetailsFragment, bundle);
                        });
                        String placeId = resultData.getString("place");
                        vmPlaces.loadPlace(placeId);
                    }
                }
            }
        });
        // Same result-code scheme as the bonus handler; an index selects from offerList, from
        // which the promo offer may have been removed.
        offerAdapter = new OffersAdapter(offerList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_OFFER);
                Utils.storeInt(getContext(), "omPosition", offersScrollX);   //так запоминаем позицию при переходе на полный список акций
                if (resultCode < 0) {
                    navController.navigate(R.id.offersFragment);
                } else {
                    if (resultData == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("offerId", offerList.get(resultCode).getId());
                        navController.navigate(R.id.offerDetailsFragment, bundle);
                    } else {
                        vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("place", place);
                            bundle.putBoolean("fromMap", false);
                            navController.navigate(R.id.placeDetailsFragment, bundle);
                        });
                        String placeId = resultData.getString("place");
                        vmPlaces.loadPlace(placeId);
                    }
                }
            }
        });

        // Cinema clicks have no place branch: any code of zero or more opens the cinema offer at
        // that index.
        cinemasAdapter = new OffersAdapter(cinemaList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_CINEMA);
                Utils.storeInt(getContext(), "cmPosition", cinemaScrollX); //так запоминаем позицию при переходе на полный список акций
                if (resultCode < 0) {
                    navController.navigate(R.id.cinemaFragment);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("offerId", cinemaList.get(resultCode).getId());
                    navController.navigate(R.id.cinemaDetailsFragment, bundle);
                }
            }
        });

        // Each list gets its own horizontal LinearLayoutManager, since one layout manager cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBonus.setLayoutManager(mLayoutManager);
        recyclerViewBonus.setAdapter(bonusesAdapter);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewOffers.setLayoutManager(mLayoutManager);
        recyclerViewOffers.setAdapter(offerAdapter);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCinema.setLayoutManager(mLayoutManager);
        recyclerViewCinema.setAdapter(cinemasAdapter);

        // Each listener sums dx to track the list's horizontal offset in pixels; for example,
        // scrolls of 120 and then -40 leave bonusScrollX at 80.
        recyclerViewBonus.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                bonusScrollX += dx;
            }
        });
        recyclerViewCinema.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                cinemaScrollX += dx;
            }
        });
        recyclerViewOffers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                offersScrollX += dx;
            }
        });
        //return to scroll position
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> MainFragment.this.scrollY = scrollY);
        // After the first layout pass, reads the page offset saved under "my" and, 500 ms later,
        // smooth-scrolls by it over 500 ms. The listener then removes itself, so this happens once
        // per view.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int pos = Utils.loadInt(getContext(), "my");
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the scroll if the fragment is no longer visible when the delay
                        // ends.
                        if (isVisible()) {
                            scrollY = 0;
                            scrollView.smoothScrollBy(0, pos, 500);
                        }
                    }
                }, 500);
                // remove it
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return view;
    }

    /**
     * Fetches the view models, observes each of them and then starts loading through init.
     * VmOffers comes from the activity's provider and the other three from this fragment's.
     */
    @Override
    public void onResume() {
        super.onResume();
        vmBonuses = new ViewModelProvider(this).get(VmBonuses.class);
        vmPlaces = new ViewModelProvider(this).get(VmPlaces.class);
        vmMain = new ViewModelProvider(this).get(VmMain.class);
        vmOffers = new ViewModelProvider(parentActivity).get(VmOffers.class);
        // Rebuilds bonusList: remembers any lucky-button bonus and shows its button, keeps at most
        // the first ten bonuses and appends a blank Bonus. For example, 14 bonuses give 10 items
        // plus the blank and 3 give 3 plus the blank; a null or empty list hides the section.
        vmBonuses.getBonusesLife().observe(getViewLifecycleOwner(), new Observer<List<Bonus>>() {
            @Override
            public void onChanged(List<Bonus> bonuses) {
                bonusList.clear();
                if (bonuses != null && bonuses.size() > 0) {
                    for (Bonus bonus : bonuses) {
                        // The scan covers all bonuses, not only the first ten, so the last
                        // lucky-button bonus in the list is the one kept.
                        if (bonus.getBonusTypeId() == Bonus.TYPE_LUCKY_BUTTON) {
                            lucky = bonus;
                            textViewLucky.setVisibility(View.VISIBLE);
                        }
                    }
                    bonusList.addAll(bonuses.subList(0, Math.min(10, bonuses.size())));
                    Bonus more = new Bonus();
                    bonusList.add(more);
                    bonusesAdapter.notifyDataSetChanged();
                } else {
                    recyclerViewBonus.setVisibility(View.GONE);
                    layoutTitleBonus.setVisibility(View.GONE);
                }
                // bonusScrollX is zeroed first because scrollBy fires onScrolled, which adds the
                // distance back; the tracked offset then ends at pos instead of the old value plus
                // pos.
                int pos = Utils.loadInt(getContext(), "bmPosition");
                if (pos > 0) {
                    bonusScrollX = 0;
                    recyclerViewBonus.scrollBy(pos, 0);
                }
            }
        });
        // Copies a nonempty offers list, removes the entry whose id matches the promo and counts
        // one arrival for tryPopulateOffers. An empty list leaves offerList and the countdown
        // untouched.
        vmOffers.getOffersLife().observe(getViewLifecycleOwner(), new Observer<List<Offer>>() {
            @Override
            public void onChanged(List<Offer> offers) {
                Log.i(TAG, "loaded");
                if (offers.size() > 0) {
                    offerList.clear();
                    offerList.addAll(offers);
                    if (promo != null) {
                        int pos = -1;
                        int index = 0;
                        for (Offer offer : offerList) {
                            if (promo.getId() == offer.getId()) {
                                pos = index;
                                break;
                            }
                            index++;
                        }
                        if (pos >= 0)
                            offerList.remove(pos);
                    }
                    // Example: after the first fill and one more places update, loaded is -1; it
                    // becomes 1 here, and tryPopulateOffers takes it to 0, so the new offers are
                    // shown.
                    if (loaded <= 0) loaded = 1;
                    tryPopulateOffers();
                }
            }
        });
        // Same pattern as the bonuses, without a cap: all cinema offers plus a blank Offer, or the
        // section hidden when empty. The saved cinema offset is then replayed with cinemaScrollX
        // zeroed first.
        vmOffers.getCinemaLife().observe(getViewLifecycleOwner(), new Observer<List<Offer>>() {
            @Override
            public void onChanged(List<Offer> offers) {
                if (offers.size() > 0) {
                    cinemaList.clear();
                    cinemaList.addAll(offers);
                    Offer more = new Offer();
                    cinemaList.add(more);
                    cinemasAdapter.notifyDataSetChanged();
                } else {
                    recyclerViewCinema.setVisibility(View.GONE);
                    layoutCinema.setVisibility(View.GONE);
                }
                int pos = Utils.loadInt(getContext(), "cmPosition");
                if (pos > 0) {
                    cinemaScrollX = 0;
                    recyclerViewCinema.scrollBy(pos, 0);
                }
            }
        });
        // Merges the places into map by id and counts one arrival. It is observed with the
        // fragment itself as lifecycle owner, while the other observers use the view's.
        vmPlaces.getPlacesLife().observe(this, new Observer<List<Place>>() {
            @Override
            public void onChanged(List<Place> places) {
                Log.i(TAG, "loaded");

                for (Place place : places) {
                    map.put(place.getId(), place);
                }

                tryPopulateOffers();
            }
        });
        // With a promo, loads its image with disk caching off, shows its title, and shows its
        // period as two dates in day and month-name form in a Russian locale, joined by a dash.
        // Without a promo, shows the default title drawable.
        vmMain.getPromoLife().observe(getViewLifecycleOwner(), new Observer<Offer>() {
            @Override
            public void onChanged(Offer offer) {
                promo = offer;
                if (promo != null) {
                    GlideApp.with(MainFragment.this).load(promo.getImagePromo()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViewPromo);
                    textViewSubtitle.setText(promo.getTitle());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM", new Locale("ru"));
                    String dateFrom = dateFormat.format(promo.getPeriodFrom());
                    String dateTo = dateFormat.format(promo.getPeriodTo());
                    textViewDate.setText(dateFrom + " - " + dateTo);
                } else {
                    GlideApp.with(MainFragment.this).load(R.drawable.main_title).into(imageViewPromo);
                }
            }
        });
        // Opens place details whenever VmMain publishes a place.
        vmMain.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("place", place);
            bundle.putBoolean("fromMap", false);
            navController.navigate(R.id.placeDetailsFragment, bundle);
        });

        // If the activity has not started yet, waits for READY or DONE, marks it started, asks for
        // the notification permission and then calls init. The isStarted check inside means a
        // later state change does not repeat this.
        if (parentActivity.isStarted()) {
            init();
        } else {
            VmStart vmStart = new ViewModelProvider(parentActivity).get(VmStart.class);
            vmStart.getStartLife().observe(getViewLifecycleOwner(), state -> {
                if (!parentActivity.isStarted()) {
                    switch (state) {
                        case READY:
                        case DONE:
                            parentActivity.setStarted(true);
                            requestPermissions();
                            init();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Starts every load the observers handle: loadOffers with 1 and with 2, the bonuses, the
     * places and the promo. It must follow the observer setup in onResume so the results reach the
     * lists.
     */
    public void init() {
        vmOffers.loadOffers(1);
        vmOffers.loadOffers(2);
        vmBonuses.loadBonuses();
        vmPlaces.loadPlaces(0);
        vmMain.loadPromoOffer();
    }

    /**
     * Counts down loaded and acts only on the call that brings it to zero, when offers and places
     * are both in. It then sets each offer's place title from map where the place is known,
     * appends a blank Offer, notifies the adapter and replays the saved offers offset; with no
     * offers it hides the section. Example: offers arrive (2 to 1) and then places arrive (1 to
     * 0), and the list fills; the reverse order gives the same result.
     */
    private void tryPopulateOffers() {
        loaded--;
        if (loaded == 0) {
            if (offerList.size() > 0) {
                for (Offer offer : offerList) {
                    Place place = map.get(offer.getPlaceId());
                    if (place != null) {
                        offer.setPlaceTitle(place.getTitle());
                    }
                }

                Offer more = new Offer();
                offerList.add(more);
                offerAdapter.notifyDataSetChanged();

                int pos = Utils.loadInt(getContext(), "omPosition");
                if (pos > 0) {
                    offersScrollX = 0;
                    recyclerViewOffers.scrollBy(pos, 0);
                }
            } else {
                recyclerViewOffers.setVisibility(View.GONE);
                layoutOffers.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves the page's vertical offset under "my" for the next view's layout listener, then
     * releases the bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.storeInt(getContext(), "my", scrollY);
        unbinder.unbind();
    }

    /**
     * Opens the full cinema list directly; unlike the adapter path, no scroll offset is saved.
     */
    @OnClick(R.id.textViewCinemaAll)
    public void onCinema() {
        navController.navigate(R.id.cinemaFragment);
    }

    @OnClick(R.id.textViewOffersAll)
    public void onOffers() {
        navController.navigate(R.id.offersFragment);
    }

    /**
     * Switches the bottom-navigation tab instead of navigating, so the parent activity has to be a
     * MainActivity.
     */
    @OnClick(R.id.textViewBonusAll)
    public void onBonuses() {
        ((MainActivity) parentActivity).setNavTab(R.id.bonusesFragment);
    }

    /**
     * Logs the PROMO event and opens the promo's details by id; it does nothing until a promo has
     * loaded.
     */
    @OnClick(R.id.imageViewPromo)
    public void onPromo() {
        if (promo != null) {
            Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.PROMO);
            Bundle bundle = new Bundle();
            bundle.putInt("offerId", promo.getId());
            navController.navigate(R.id.offerDetailsFragment, bundle);
        }
    }

    /**
     * Passes the whole promo object, rather than its id, to the same details destination.
     */
    @OnClick(R.id.textViewMore)
    public void onMore() {
        if (promo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("offer", promo);
            navController.navigate(R.id.offerDetailsFragment, bundle);
        }
    }

    /**
     * Without a login, goes to the unauthorized screen; a signed-in user opens the lucky bonus if
     * one has been seen, and otherwise nothing happens.
     */
    @OnClick(R.id.textViewLucky)
    public void onLucky() {
        if (UserInfo.AUTH_KEY == null) {
            navController.navigate(R.id.unauthorizedFragment);
        } else {
            if (lucky != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("bonusId", lucky.getId());
                navController.navigate(R.id.bonusDetailsFragment, bundle);
            }
        }
    }

    /**
     * A signed-in user sees the notifications list; anyone else goes to the registration-code
     * screen.
     */
    @OnClick(R.id.ivNotifications)
    public void onNotifications() {
        if (UserInfo.AUTH_KEY != null) {
            navController.navigate(R.id.pushNotificationsFragment);
        } else {
            navController.navigate(R.id.getRegCodeFragment);
        }
    }

    /**
     * Registered when the field is initialized, before the fragment is created, as the
     * activity-result API requires. A denial shows a warning message.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (!isGranted) {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    /**
     * Asks for the notification permission only when it is not granted and no rationale is due;
     * when a rationale is due, nothing is asked and nothing is shown.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }
}
