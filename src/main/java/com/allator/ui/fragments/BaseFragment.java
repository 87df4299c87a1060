package com.allator.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.ui.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens in the navigation graph. It gives subclasses the hosting activity,
 * the nav host's controller and a main-thread handler, and receives EventBus events while
 * started.
 */
public class BaseFragment extends Fragment {

    protected BaseActivity parentActivity;
    protected NavController navController;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            parentActivity = (BaseActivity) context;
        }
    }

    /**
     * Subclasses call this first and ignore the result. The nav host lives in the activity's
     * layout, so its controller can be found here; subclasses navigate right after this call.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentActivity = (BaseActivity) getActivity();
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Registered after the view exists, so sticky events reach bound views, and unregistered in
     * onStop, before the view of a fragment on the back stack is destroyed.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Does nothing here. EventBus finds a subclass's annotated override first and skips this one,
     * and a fragment without an override still has a subscriber method to register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }
}
