/*
 * Drives the bonus list screen: a header that depends on login state, category tabs, a scrollable
 * list of bonuses, a shortcut to the lucky bonus and a restored scroll position. onCreateView
 * binds the views, gets the view models shared through the parent activity and builds the adapter
 * over filteredList. onResume observes the bonus live data and asks VmBonuses to load. When
 * bonuses arrive, the observer fills both lists, installs the tab listener and requests
 * categories. Categories and filtered lists come back as BaseEvent objects through onEvent on the
 * main thread. bonusList keeps the full set and filteredList holds what the adapter shows.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.Bonus;
import com.allator.data.beans.BonusCat;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmBonuses;
import com.allator.logic.VmCommon;
import com.allator.logic.VmPlaces;
import com.allator.ui.adapters.BonusesAdapter;
import com.allator.ui.components.GlideApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BonusesFragment extends BottomNavFragment {
    private static final String TAG = BonusesFragment.class.getName();
    private int placeId = -1;
    /**
     * Full list from the latest live-data update; choosing the "All" tab restores filteredList
     * from it.
     */
    private List<Bonus> bonusList;
    private Unbinder unbinder;
    private UserInfo userInfo;
    private VmCommon vmCommon;
    @BindView(R.id.recyclerViewBonus)
    RecyclerView recyclerView;
    @BindView(R.id.layoutAuthorized)
    ConstraintLayout layoutAuthorized;
    @BindView(R.id.layoutUnauthorized)
    View layoutUnauthorized;
    @BindView(R.id.textViewBalance)
    TextView textViewBalance;
    @BindView(R.id.imageViewBonus)
    ImageView imageViewBonus;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.textViewLucky)
    TextView textViewLucky;
    private VmBonuses vmBonuses;
    /**
     * The adapter holds this exact list, so it is only ever changed in place with clear/addAll and
     * never replaced after the adapter is built.
     */
    private List<Bonus> filteredList;
    private BonusesAdapter bonusesAdapter;
    /**
     * Lets the first tab selection pass without filtering. When the first tab is added to an empty
     * TabLayout, that tab is selected and the listener fires; that call only sets this flag to
     * false.
     */
    private boolean firstLoad = true;
    /**
     * Last bonus of the lucky-button type seen in a list update; it is not cleared when a later
     * list has no such bonus.
     */
    private Bonus lucky;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_bonuses, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        bonusList = new ArrayList<>();
        // Both view models are scoped to the activity, so they are shared with the activity's
        // other fragments and outlive this fragment's view.
        vmCommon = new ViewModelProvider(parentActivity).get(VmCommon.class);
        vmBonuses = new ViewModelProvider(parentActivity).get(VmBonuses.class);
        userInfo = vmCommon.loadUserLocal();
        // Counts as authorized only with an auth key, a stored user and a balance above zero; a
        // logged-in user with a balance of 0 sees the unauthorized layout.
        boolean authorized = UserInfo.AUTH_KEY != null && userInfo != null && userInfo.getBalance() > 0;
        layoutAuthorized.setVisibility(authorized ? View.VISIBLE : View.GONE);
        layoutUnauthorized.setVisibility(authorized ? View.GONE : View.VISIBLE);

        filteredList = new ArrayList<>();
        firstLoad = true;

        // The adapter reports clicks through this receiver: the item position comes in as the
        // result code, and an optional bundle marks a click on the bonus's place.
        bonusesAdapter = new BonusesAdapter(filteredList, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int position, Bundle resultData) {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.CLICK_BONUS);
                // Saves the current scroll offset under "bPosition" so the layout listener below
                // can scroll back to it when the screen is rebuilt.
                Utils.storeInt(getContext(), "bPosition", scrollView.getScrollY());

                // A null bundle means the bonus itself was tapped; a bundle carries the id of the
                // place to open.
                if (resultData == null) {
                    Bonus bonus = filteredList.get(position);
                    // Only lucky-button bonuses need login; other bonuses open their details even
                    // without an auth key.
                    if (UserInfo.AUTH_KEY == null && bonus.getBonusTypeId() == Bonus.TYPE_LUCKY_BUTTON) {
                        navController.navigate(R.id.unauthorizedFragment);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("bonusId", bonus.getId());
                        navController.navigate(R.id.bonusDetailsFragment, bundle);
                    }
                } else {
                    String id = resultData.getString("place");
                    // The observer is registered before loadPlace runs, so the loaded place
                    // triggers navigation to its details.
                    VmPlaces vmPlaces = new ViewModelProvider(BonusesFragment.this).get(VmPlaces.class);
                    vmPlaces.getPlaceLife().observe(getViewLifecycleOwner(), place -> {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("place", place);
                        bundle.putBoolean("fromMap", false);
                        navController.navigate(R.id.placeDetailsFragment, bundle);
                    });
                    vmPlaces.loadPlace(id);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(bonusesAdapter);
        // Restores the saved scroll position once: on the first layout pass, it reads the offset
        // and scrolls there after 500 ms, which gives the list time to fill. The isVisible check
        // skips the scroll if the fragment has gone hidden in the meantime.
        scrollView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int pos = Utils.loadInt(getContext(), "bPosition");
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isVisible()) scrollView.smoothScrollTo(0, pos);
                            }
                        }, 500);
                        // The listener removes itself, so it runs once per view creation and not
                        // on every later layout.
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is checked again on every resume with the same rule as onCreateView, so the
        // header matches the current state when the user returns.
        UserInfo user = vmCommon.loadUserLocal();
        boolean auth = UserInfo.AUTH_KEY != null && user != null && user.getBalance() > 0;
        layoutAuthorized.setVisibility(auth ? View.VISIBLE : View.GONE);
        layoutUnauthorized.setVisibility(auth ? View.GONE : View.VISIBLE);

        if (auth) {
            textViewBalance.setText(user == null ? "" : "" + user.getBalance());
            // When authorized, the bottom of the title image is anchored to the bottom of
            // layoutAuthorized.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageViewBonus.getLayoutParams();
            layoutParams.bottomToBottom = R.id.layoutAuthorized;
            imageViewBonus.setLayoutParams(layoutParams);
        }

        GlideApp
                .with(this)
                .load(R.drawable.bonus_title)
                .into(imageViewBonus);

        // Each update clears both lists, scans for a lucky bonus, copies the full list into both
        // lists and refreshes the adapter. Categories are requested only after bonuses have
        // arrived. If the update is null, the lists stay empty and nothing else runs.
        vmBonuses.getBonusesLife().observe(getViewLifecycleOwner(), new Observer<List<Bonus>>() {
            @Override
            public void onChanged(List<Bonus> bonuses) {
                Log.i(TAG, "on live data bonus changed");
                bonusList.clear();
                filteredList.clear();
                if (bonuses != null) {
                    for (Bonus bonus : bonuses) {
                        if (bonus.getBonusTypeId() == Bonus.TYPE_LUCKY_BUTTON) {
                            textViewLucky.setVisibility(View.VISIBLE);
                            lucky = bonus;
                        }
                    }
                    bonusList.addAll(bonuses);
                    filteredList.addAll(bonusList);
                    bonusesAdapter.notifyDataSetChanged();
                    addTabListener();
                    vmBonuses.loadBonusCats();
                }
            }
        });

        // Starts a load on every resume; the result comes back through the observer above.
        vmBonuses.loadBonuses();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the fields bound to views are null and must not be touched.
        unbinder.unbind();
    }

    @OnClick({R.id.textViewMore, R.id.textViewMore2})
    public void onMore() {
        navController.navigate(R.id.aboutFragment);
    }

    @OnClick(R.id.textViewLucky)
    public void onLucky() {
        // Without an auth key this opens the unauthorized screen; with a key but no lucky bonus
        // loaded yet, the click does nothing.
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

    @OnClick(R.id.ivNotifications)
    public void onNotifications() {
        if (UserInfo.AUTH_KEY != null)
            navController.navigate(R.id.pushNotificationsFragment);
        else
            navController.navigate(R.id.getRegCodeFragment);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Handles results delivered as events. A BONUS_LIST event replaces only the shown items
        // and leaves bonusList alone, so the "All" tab can still restore the full list.
        switch (event.getType()) {
            case BONUS_LIST:
                filteredList.clear();
                filteredList.addAll(event.getBundle().getParcelableArrayList("bonuses"));
                bonusesAdapter.notifyDataSetChanged();
                break;

            case BONUS_CAT:
                // Tabs are built only once; BONUS_CAT events that arrive while tabs already exist
                // are ignored.
                if (tabLayout.getTabCount() == 0) {
                    ArrayList<BonusCat> cats = event.getBundle().getParcelableArrayList("cats");
                    // Puts an "All" entry first. The tab listener filters only for ids above zero
                    // and shows bonusList for any other id.
                    cats.add(0, new BonusCat(getString(R.string.all)));

                    for (BonusCat cat : cats) {
                        TabLayout.Tab tab = tabLayout.newTab()
                                .setCustomView(R.layout.item_bonus_cat)
                                .setText(cat.getTitle())
                                .setTag(cat.getId());
                        tabLayout.addTab(tab);
                    }

                    // Animates the tab row as it appears inside the scroll view.
                    TransitionManager.beginDelayedTransition(scrollView);
                    tabLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Runs for every event, including types this switch does not handle.
        parentActivity.hideProgress();
    }

    private void addTabListener() {
        // Clears old listeners first, because the observer calls this on every list update and
        // listeners would otherwise pile up.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!firstLoad) {
                    // The tag holds the category id. For example, tag 3 calls filterBonuses(3) and
                    // the result arrives as a BONUS_LIST event, while tag 0 copies bonusList back
                    // at once.
                    int catId = (int) tab.getTag();
                    if (catId > 0) {
                        vmBonuses.filterBonuses(catId);
                    } else {
                        filteredList.clear();
                        filteredList.addAll(bonusList);
                        bonusesAdapter.notifyDataSetChanged();
                    }
                } else {
                    firstLoad = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
