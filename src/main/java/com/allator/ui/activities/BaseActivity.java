/*
 * Base activity giving subclasses shared message and error dialogs, a swipe-refresh progress
 * indicator and reactions to events on the default EventBus. Events arrive only between onResume
 * and onPause and are handled on the main thread, which routes them to the dialog helpers; all of
 * these show an AppmallDialog with caption and description arguments. Network errors are mapped by
 * HTTP code either to dialogs or to navigation to an unauthorized screen. The static session
 * fields of UserInfo are saved to and restored from the instance state bundle, and setStarted
 * fetches the Firebase messaging token and forwards it through VmCommon.
 */
package com.allator.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.appmetrica.Event;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.NetworkErrorEvent;
import com.allator.logic.VmCommon;
import com.allator.ui.dialogs.AppmallDialog;

import io.appmetrica.analytics.AppMetrica;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Uses the runtime class name, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getName();

    /**
     * Created in onCreate; the throttled showMessage posts dialogs to it, and onDestroy clears its
     * queue.
     */
    protected Handler mHandler;
    /**
     * Not assigned here; the progress methods do nothing while it is null.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;

    private boolean started = false;
    /**
     * Non-null while the 30-second suppression window of the throttled showMessage runs; onFinish
     * resets it to null.
     */
    private CountDownTimer timer;

    public void showProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void hideProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            // GONE rather than INVISIBLE, so the layout stops taking space.
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always uses the tag "dialog" and goes through the throttled path.
     */
    public void showError(String text, boolean progress) {
        showMessage(getString(R.string.error), text, progress, "dialog");
    }

    /**
     * The tag lets each kind of network error be checked for an already visible dialog separately.
     */
    public void showNetworkError(String text, boolean progress, String tag) {
        showMessage(getString(R.string.error), text, progress, tag);
    }

    public void showMessage(String title, String text) {
        showMessage(title, text, "dialog");
    }

    public void showMessage(String text, View.OnClickListener clickListener) {
        showMessage(getString(R.string.message), text, clickListener);
    }

    /**
     * The OK listener calls clickListener before dismissing, without a null check, so a listener
     * must be supplied.
     */
    private void showMessage(String title, String text, View.OnClickListener clickListener) {
        AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption", title);
        bundle.putString("description", text);
        dialog.setArguments(bundle);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(),"dialog");
    }

    public void showError(String text, View.OnClickListener clickListener) {
        // Stops any running progress indicator before the error dialog appears.
        hideProgress();
        AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption", getString(R.string.error));
        bundle.putString("description", text);
        dialog.setArguments(bundle);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(),"dialog");
    }

    /**
     * Shows at once, with no duplicate check, no throttling and no OK listener.
     */
    public void showMessage(String title, String text, String tag) {
        AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption", title);
        bundle.putString("description", text);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), tag);
    }

    public void showMessage(String title, String text, boolean progress, String tag) {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(tag);
        // Returns early when a dialog with the same tag is already visible.
        if ((dialog!=null) && (dialog.isVisible())) return;

        // at most one such dialog per 30 seconds
        if (timer==null) {
            // The tick interval equals the whole duration, so onTick has nothing to do and only
            // onFinish matters.
            timer = new CountDownTimer(30*1000, 30*1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    timer = null;
                }
            };

            // Posted through mHandler instead of shown inline, so the dialog appears on a later
            // pass of the looper, and onDestroy can drop it if the activity dies first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    AppmallDialog dialog = new AppmallDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("caption", title);
                    bundle.putString("description", text);
                    dialog.setArguments(bundle);
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only dialogs raised with progress true stop the indicator when OK is
                            // pressed.
                            if (progress) hideProgress();
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), tag);
                }
            });
        }

        // Runs on every call, including calls that showed nothing. Each new request restarts the
        // 30 seconds, so a steady stream of errors keeps further dialogs suppressed until 30 quiet
        // seconds pass.
        timer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Restores the static session fields after recreation; a missing key gives null for
        // strings and 0 for the int and long.
        if (savedInstanceState != null) {
            UserInfo.AUTH_KEY = savedInstanceState.getString("authKey");
            UserInfo.APP_ID = savedInstanceState.getString("appId");
            UserInfo.MSISDN = savedInstanceState.getLong("msisdn");
            UserInfo.AVA = savedInstanceState.getString("ava");
            UserInfo.DEVICE_ID = savedInstanceState.getString("deviceId");
            UserInfo.GUEST_ID = savedInstanceState.getInt("guestId");
        }

        mHandler = new Handler();

    }

    /**
     * Writes the same keys onCreate reads; renaming a key on only one side would restore it as
     * null or 0.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("authKey", UserInfo.AUTH_KEY);
        outState.putString("appId", UserInfo.APP_ID);
        outState.putString("ava", UserInfo.AVA);
        outState.putLong("msisdn", UserInfo.MSISDN);
        outState.putInt("guestId", UserInfo.GUEST_ID);
        outState.putString("deviceId", UserInfo.DEVICE_ID);
    }

    @Override
    protected void onDestroy() {
        // Drops posted dialog runnables so none run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so only the resumed activity handles events and it is
        // never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Event types other than MESSAGE and RESPONSE_ERROR are ignored.
        switch (event.getType()) {
            case MESSAGE :
                Bundle bundle = event.getBundle();
                showMessage(bundle.getString("title"), bundle.getString("message"));
                break;
            case RESPONSE_ERROR :
                showError(getString(R.string.parsing_error), true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkErrorEvent event) {
        // Progress is stopped for every code, including 404, which shows nothing.
        hideProgress();
        int code = event.getHttpCode();
        switch (code) {
            case 0 :
                // Code 0 gets the bad-connection text, and its OK button leaves progress
                // untouched.
                showNetworkError(getString(R.string.bad_connection), false, "0");
                break;
            case 401 :
                // Reported to AppMetrica before deciding between navigation and a dialog.
                AppMetrica.reportEvent(Event.ERROR_UNAUTHORIZED.getTitle());
                // если уже имеем authKey, то он протух
                if (UserInfo.AUTH_KEY != null) Navigation
                        .findNavController(this, R.id.nav_host_fragment)
                        .navigate(R.id.unauthorizedFragment);
                        // если нет, то неудачная регистрация/авторизация
                else showNetworkError(event.getMessage()==null ? getString(R.string.err_auth) : event.getMessage(), true, "401");
                break;
            case 404 :
                break;
            case 502 :
                // Uses a fixed tag, so a second 502 is skipped while the first dialog is visible.
                showNetworkError(event.getMessage(), true, "404502");
                break;
            default:
                // The random suffix, for example "other523.7", gives each such error its own tag,
                // so only the 30-second window can block it, not the visible-dialog check.
                showNetworkError(event.getMessage(), true, "other"+Math.random()*1000);
                break;
        }
    }

    public void back(View view) {
        // Closes the activity directly, bypassing the navigation back stack used by onBackPressed.
        finish();
    }

    @Override
    public void onBackPressed() {
        NavController controller = null;
        try {
            // Throws when no nav_host_fragment controller can be found; the throwable is printed
            // and the default back handling is used.
            controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Falls back to system back handling only when no controller was found or nothing could be
        // popped.
        if (controller == null || !controller.popBackStack()) super.onBackPressed();
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
        // Every call, whether true or false, requests the token again; a failure is only logged
        // and nothing is sent.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }
                String token = task.getResult();
                sendTokenToServer(token);
            }
        });
    }

    protected void sendTokenToServer(String token) {
        try {
            // ViewModelProvider(this) returns the activity-scoped VmCommon, so repeated calls
            // reuse one instance.
            VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
            vmCommon.sendFcmToken(token);
            // The flag is set once sendFcmToken returns without throwing; an exception instead
            // shows an error dialog and leaves the flag unset.
            Utils.storeBoolean(this, "gcmUpdated", true);
        } catch (Exception e) {
            e.printStackTrace();
            showError(getString(R.string.request_to_developer), false);
        }
    }

}
