/*
 * Sets up the bottom navigation bar, with its profile and search buttons, a balance label and the
 * user's avatar. Each onResume asks for the bar to be shown, fetches the activity-scoped VmCommon,
 * starts an account load for a signed-in user and redraws the avatar. When a LOAD_ACCOUNT event
 * arrives, the avatar and balance are redrawn from the locally stored user. Because setAva reads
 * vmCommon, it needs onResume to have assigned that field first.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.allator.R;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmUser;
import com.allator.ui.components.GlideApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomNavFragment extends BaseFragment{
    private ImageView imageViewSearch;
    private ImageView imageViewProfile;
    private TextView textViewTopBalance;
    /**
     * Assigned only in onResume. Scoping to parentActivity gives every fragment of that activity
     * the same VmCommon instance.
     */
    private VmCommon vmCommon;

    @Override
    public void onResume() {
        super.onResume();
        // Shows the bar each time this fragment returns to the foreground, even if another screen
        // hid it while this one was away.
        EventBus.getDefault().post(new BaseEvent(EventEnum.SHOW_NAVBAR));
        vmCommon = new ViewModelProvider(parentActivity).get(VmCommon.class);

        // The account is loaded only when an auth key exists. The redraw that follows arrives as a
        // LOAD_ACCOUNT event and is handled in onEvent.
        if (UserInfo.AUTH_KEY != null) {
            VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);
            vmUser.loadAccount();
        }
        // Draws right away from whatever user is already stored locally, so the bar is not left
        // empty while the account loads.
        setAva();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageViewSearch = view.findViewById(R.id.imageButtonSearch);
        imageViewProfile = view.findViewById(R.id.imageViewProfile);
        textViewTopBalance = view.findViewById(R.id.textViewTopBalance);

        // The null checks let this fragment work with layouts that leave out the profile or search
        // view.
        if (imageViewProfile != null) {
            imageViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same button leads to the profile screen for a signed-in user and to the
                    // unauthorized screen otherwise. AUTH_KEY is read at click time, not at bind
                    // time.
                    navController.navigate(UserInfo.AUTH_KEY != null ? R.id.profileFragment : R.id.unauthorizedFragment);
                }
            });
        }

        if (imageViewSearch != null){
            imageViewSearch.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    navController.navigate(R.id.searchFragment);
                }
            });
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Other event types are ignored here.
        if (event.getType() == EventEnum.LOAD_ACCOUNT) {
            setAva();
        } 
    }

    /**
     * Does nothing unless a local user with an auth key exists and the layout has the balance
     * label. Without that label the avatar is not loaded either.
     */
    private void setAva() {
        UserInfo userLocal = vmCommon.loadUserLocal();
        if (userLocal != null) {
            if (userLocal.getAuthKey() != null) {
                if (textViewTopBalance != null) {
                    textViewTopBalance.setVisibility(View.VISIBLE);
                    // String concatenation turns the balance into text, so a balance of 150 is
                    // shown as "150".
                    textViewTopBalance.setText("" + userLocal.getBalance());
                    if (UserInfo.AVA != null) {
                        // FitCenter runs before CircleCrop, so the image is scaled to fit first
                        // and then cut to a circle.
                        MultiTransformation multi = new MultiTransformation<>(
                                new FitCenter(),
                                new CircleCrop());
                        GlideApp.with(this).load(UserInfo.AVA).transform(multi).into(imageViewProfile);
                    } else {
                        // With no avatar URL, a placeholder drawable fills the profile image.
                        GlideApp.with(this).load(R.drawable.balance_na_bg).into(imageViewProfile);
                    }
                }
            }
        }
    }
}
