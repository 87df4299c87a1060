/*
 * Selects the mall and opens the database before any view is inflated, then attaches the splash
 * and a blank refresh layout to the root layout. Bottom-bar taps and the centre button both go
 * through setNavTab, which keeps home at the root of the back stack. A VmStart view model, kept
 * across recreation, hides the splash on READY or DONE and is started only while its state is
 * START. Bus events show or hide the bar and report a stage error.
 */
package com.allator.ui.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.allator.R;
import com.allator.data.MallsKt;
import com.allator.data.events.BaseEvent;
import com.allator.databinding.ActivityMainBinding;
import com.allator.databinding.LayoutSplashBlankBinding;
import com.allator.databinding.LayoutSplashStartBinding;
import com.allator.logic.VmStart;
import com.allator.repo.local.DaoUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher activity: it opens the mall's data, starts the load and hosts the navigation graph
 * under the bottom tabs. The splash stays until the start reaches READY.
 */
public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private LayoutSplashStartBinding splash;
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mall comes first: the database name and every request are made from it.
        MallsKt.setSelectedMall(MallsKt.mallFromSettings(getResources()));
        DaoUtils.initDataBaseHelper(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        splash = LayoutSplashStartBinding.inflate(getLayoutInflater(), binding.rootLayout, true);
        // Only the swipe refresh view of the blank layout is kept, in the swipeRefreshLayout field
        // inherited from BaseActivity.
        swipeRefreshLayout = LayoutSplashBlankBinding.inflate(getLayoutInflater(), binding.rootLayout, true).swipeRefresh;

        // findFragmentById finds the host only because setContentView has already inflated the
        // layout holding it.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        binding.navigation.setOnItemSelectedListener(item -> {
            setNavTab(item.getItemId());
            return true;
        });
        binding.tabCenter.setOnClickListener(v -> setNavTab(R.id.scanFragment));

        VmStart vmStart = new ViewModelProvider(this).get(VmStart.class);
        vmStart.getStartLife().observe(this, state -> {
            if (state == VmStart.StartState.READY || state == VmStart.StartState.DONE) {
                splash.getRoot().setVisibility(View.GONE);
                hideProgress();
            }
        });
        // ViewModelProvider returns the same VmStart after a configuration change, so init runs
        // only while its state is still START.
        if (vmStart.getState() == VmStart.StartState.START) {
            showProgress();
            vmStart.init(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }

    /**
     * Opens a tab's root screen by its destination id (the bottom menu's item ids are the same)
     * and marks the tab. The home screen stays at the bottom of the back stack.
     */
    public void setNavTab(int destinationId) {
        // findItem returns null for ids with no bottom-menu entry; those destinations are opened
        // without changing the checked tab.
        if (binding.navigation.getMenu().findItem(destinationId) != null) {
            binding.navigation.getMenu().findItem(destinationId).setChecked(true);
        }
        // Popping back to mainFragment non-inclusively removes every screen above home instead of
        // stacking a second home screen.
        if (destinationId == R.id.mainFragment) {
            navController.popBackStack(R.id.mainFragment, false);
            return;
        }
        // popUpTo mainFragment drops the screens above home before the push, and single top avoids
        // a second copy of the same tab on top; e.g. home, map, scan and then the map tab leaves
        // home, map.
        navController.navigate(destinationId, null, new NavOptions.Builder()
                .setPopUpTo(R.id.mainFragment, false)
                .setLaunchSingleTop(true)
                .build());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // The base handler sees every event first; this switch adds only the cases this activity
        // handles, and other types do nothing more here.
        super.onEvent(event);
        switch (event.getType()) {
            case HIDE_NAVBAR:
                binding.navigation.setVisibility(View.GONE);
                binding.tabCenter.setVisibility(View.GONE);
                break;
            case SHOW_NAVBAR:
                binding.navigation.setVisibility(View.VISIBLE);
                binding.tabCenter.setVisibility(View.VISIBLE);
                break;
            case STAGE_ERROR:
                showError(getString(R.string.stage_error), false);
                break;
        }
    }
}
