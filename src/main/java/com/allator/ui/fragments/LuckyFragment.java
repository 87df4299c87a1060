/*
 * Runs a lucky-wheel screen that spins the wheel for at least five seconds and then shows a win or
 * a loss for the Gift passed in the arguments. onCreateView binds the views, reads the gift, and
 * gives the wheel a start angle and a result callback. Each onResume calls driveWheel to record a
 * start time, then tryToStopWheel to close the wheel once five seconds have passed. When the wheel
 * reports back, the callback picks showSuccess or showFail. Tapping Next asks VmTransactions for
 * the bonus, and a LOAD_BONUS_TRANSACTION event carrying a bundle then navigates to the bonus
 * details.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.transition.Explode;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.Gift;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmTransactions;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.components.GlideApp;
import com.allator.ui.components.LuckyWheelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyFragment extends BaseFragment {

    @SuppressWarnings("unused")
    private static final String TAG = LuckyFragment.class.getName();
    @BindView(R.id.layoutTitle)
    View layoutTitle;
    @BindView(R.id.layoutSuccess)
    View layoutSuccess;
    @BindView(R.id.layoutFail)
    View layoutFail;
    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.textViewInfo)
    TextView textViewInfo;
    @BindView(R.id.textViewTry)
    TextView textViewTry;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewPrice)
    TextView textViewPrice;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewPlaceTitle)
    TextView textViewPlaceTitle;
    @BindView(R.id.textViewWait)
    TextView textViewWait;
    @BindView(R.id.textViewSuccess)
    TextView textViewSuccess;
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.imageViewConfetti)
    ImageView imageViewConfetti;
    @BindView(R.id.luckyView)
    LuckyWheelView wheelView;
    private Gift gift;
    private Unbinder unbinder;
    private BaseActivity parentActivity;
    private NavController navController;
    /**
     * Set by driveWheel and read by tryToStopWheel to measure how long the wheel has already been
     * spinning.
     */
    private long startedMillis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_lucky_wheel, container, false);
        unbinder = ButterKnife.bind(this, view);
        parentActivity = (BaseActivity) getActivity();

        GlideApp
                .with(this)
                .load(R.drawable.confetti)
                .into(imageViewConfetti);

        // Needs a non-null arguments bundle, but the gift itself may be missing, and every later
        // use of gift has to allow for null.
        gift = getArguments().getParcelable("gift");

        // A gift with a positive id starts at 0 and anything else starts at 20; for example, id 7
        // gives 0, while id 0 or no gift gives 20.
        float startAngle = gift != null && gift.getId() > 0 ? 0 : 20;

        wheelView.lastAngle(startAngle, new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // A missing gift or id 0 shows the fail layout, and any other id shows the success
                // layout.
                if (gift != null) {

                    // Starting the transition before the visibility changes lets the new layout
                    // animate in.
                    TransitionManager.beginDelayedTransition(
                            (ViewGroup) rootLayout);

                    if (gift.getId() == 0) {
                        showFail();
                    } else {
                        showSuccess();
                    }
                } else {
                    showFail();
                }
            }
        });

        navController = Navigation.findNavController(parentActivity, R.id.nav_host_fragment);

        GlideApp
                .with(this)
                .load(R.drawable.lucky_bg)
                .into(imageViewTitle);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, not only the first one.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));

        // Records the start time right before scheduling the stop, so the elapsed time here is
        // near zero and the stop lands about 5000 ms later.
        driveWheel();

        tryToStopWheel();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent e) {
        switch (e.getType()) {

            case LOAD_BONUS_TRANSACTION:
                // Without a bundle there is nothing to show, so no navigation happens.
                if(e.getBundle() != null) {
                    // This static flag is set before navigating so the details screen can read it
                    // when it opens.
                    BonusDetailsFragment.FROM_LUCKY = true;
                    navController.navigate(R.id.bonusDetailsFragment, e.getBundle());
                }
                break;

            default:
                break;
        }

        // Runs for every event type, including the ones this switch ignores.
        parentActivity.hideProgress();
    }

    private void showSuccess() {
        textViewWait.setVisibility(View.GONE);
        layoutSuccess.setVisibility(View.VISIBLE);
        // The gift title fills the format placeholder in the success string.
        textViewSuccess.setText(String.format(getString(R.string.lucky_success_text),
                gift.getTitle()));

        TransitionSet transitionSet = new TransitionSet()
                .addTransition(new Explode())
                .addTransition(new Fade())
                .setInterpolator(new BounceInterpolator());

        // The explode and fade set with a bounce is begun before the confetti becomes visible, so
        // the confetti reveal uses it.
        TransitionManager.beginDelayedTransition((ViewGroup) rootLayout,
                transitionSet);

        imageViewConfetti.setVisibility(View.VISIBLE);
    }

    private void showFail() {
        textViewWait.setVisibility(View.GONE);
        layoutFail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // The wheel is closed before unbinding, because unbind sets wheelView to null.
        wheelView.close();
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.imageViewBack, R.id.textViewBack})
    public void onBack() {
        navController.popBackStack();
    }

    @OnClick(R.id.textViewNext)
    public void getGift() {
        VmTransactions vm = new ViewModelProvider(this)
                .get(VmTransactions.class);

        // Assumes gift is non-null and sends its transaction id as a string.
        vm.loadTransactionBonus(String.valueOf(gift.getTransactionId()));
    }

    @OnClick(R.id.textViewTry)
    public void driveWheel() {
        layoutTitle.setVisibility(View.GONE);
        textViewWait.setVisibility(View.VISIBLE);
        textViewTry.setVisibility(View.INVISIBLE);

        // Resets the reference point for the five-second minimum.
        startedMillis = System.currentTimeMillis();
    }

    // Lets the wheel spin for at least 5 seconds before stopping it
    private void tryToStopWheel() {
        // For example, 1200 ms elapsed posts the stop with a 3800 ms delay, while 6000 ms elapsed
        // stops at once.
        long time = System.currentTimeMillis() - startedMillis;

        if (time < 5000L) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    applyFortune();
                }
            }, 5000L - time);
        } else {
            applyFortune();
        }
    }

    private void applyFortune() {
        wheelView.close();
    }
}
