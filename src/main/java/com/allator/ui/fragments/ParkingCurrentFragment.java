/*
 * Shows a parking session that is in progress. When the view is created, it reads the stored
 * number and start time, prints the start date, and starts a single-thread scheduler. Once a
 * second, the scheduler posts an update of the elapsed-time label to the handler. onDestroyView
 * stops the scheduler and then releases the bindings. The click handlers either return to the
 * menu, after dropping the stored number when parking is finished, or go to payment, with the
 * target screen chosen by whether an auth key is present.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.UserInfo;
import com.allator.ui.components.GlideApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ParkingCurrentFragment extends BaseFragment {

    private static final String TAG = ParkingCurrentFragment.class.getName();
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @BindView(R.id.textViewPlace)
    TextView textViewPlace;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewTime)
    TextView textViewTime;
    private Unbinder unbinder;
    private NavController navController;
    private Future timerFuture;
    private ScheduledExecutorService timerExecutor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_parking_current, container, false);
        unbinder = ButterKnife.bind(this, root);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        String carNumber = Utils.loadString(getContext(), "parkingNumber");
        textViewPlace.setText(carNumber);
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd MMMM в HH:mm");
        // The elapsed milliseconds are formatted as a date in UTC, so a duration maps straight
        // onto the clock fields. For example, 125000 ms shows "02:05". The pattern has no hour
        // field, so only minutes and seconds are displayed.
        SimpleDateFormat sdfTime = new SimpleDateFormat("mm:ss");
        sdfTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        // start is read once here and captured by the timer task, so a later change to the stored
        // value does not affect this screen.
        long start = Utils.loadLong(getContext(), "parkingStart");
        // Refresh the elapsed parking time once per second on the UI thread
        timerExecutor = Executors.newSingleThreadScheduledExecutor();
        // With an initial delay of 0, the label is filled at once instead of staying empty for the
        // first second.
        timerFuture = timerExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The scheduler thread must not touch views, so each tick only posts the label
                // update to mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick that runs while the fragment is not visible is skipped, which
                        // leaves the label unchanged.
                        if (isVisible()) {
                            Date elapsed = new Date(System.currentTimeMillis() - start);
                            String strTime = sdfTime.format(elapsed);
                            textViewTime.setText(strTime);
                        }
                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);
        String strDate = sdfDate.format(new Date(start));
        textViewDate.setText(strDate);


        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideApp.with(this).load(R.drawable.parking_title).into(imageViewTitle);
    }

    @Override
    public void onDestroyView() {
        // timerFuture and timerExecutor are assigned together, so this one check covers both.
        // cancel(true) interrupts a running tick, and shutdownNow ends the thread.
        if (timerFuture != null) {
            timerFuture.cancel(true);
            timerExecutor.shutdownNow();
        }
        // This call comes after stopping the timer because unbind nulls textViewTime, which the
        // ticks write to.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.textViewParkFinish)
    public void finishParking() {
        // Only the number key is removed; the stored start time stays. popBackStack with false
        // returns to the menu screen and keeps it on the stack.
        Utils.removeKey(getContext(), "parkingNumber");
        navController.popBackStack(R.id.menuFragment, false);
    }

    @OnClick(R.id.textViewParkPay)
    public void pay() {
        // If no auth key has been set, pay opens the unauthorized screen instead of the scan
        // screen.
        navController.navigate(UserInfo.AUTH_KEY == null ? R.id.unauthorizedFragment : R.id.parkingScanFragment);
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.popBackStack(R.id.menuFragment,false);
    }
}
