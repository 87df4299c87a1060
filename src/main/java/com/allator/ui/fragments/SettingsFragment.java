/*
 * Shows and edits four notification preferences with switches. On resume it asks VmCommon to load
 * the current values, and a SUBSCR event from the bus fills the four boolean fields and the
 * switches. Each user toggle updates the matching field and at once saves all four values through
 * VmCommon. The UPD_SUBSCR result event then shows a thanks dialog or an error. The mailingConfirm
 * flag gates the other three: when it is off, the email, sms and push switches are disabled and,
 * on toggling it off, forced to false.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmCommon;
import com.allator.ui.dialogs.AppmallDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.switchPush) SwitchCompat switchPush;
    @BindView(R.id.switchSMS) SwitchCompat switchSms;
    @BindView(R.id.switchEmail) SwitchCompat switchEmail;
    @BindView(R.id.switchSubscription) SwitchCompat switchSubscription;

    /**
     * Local copy of the last loaded or toggled values; doSave always sends all four together.
     */
    private boolean email;
    private boolean sms;
    private boolean push;
    private boolean mailingConfirm;

    private NavController navController;
    private Unbinder unbinder;

    private VmCommon vmCommon;


    /**
     * Pushes the four fields into the switches. The listener is removed around setChecked so these
     * updates do not re-enter onCheckedChanged and trigger another save. Both lists must keep the
     * same order: switchEmail pairs with email, switchSms with sms, switchPush with push, and
     * switchSubscription with mailingConfirm.
     */
    private void setSwitchState(){
        List<SwitchCompat> switches = List.of(switchEmail, switchSms, switchPush, switchSubscription);
        List<Boolean> values = List.of(email, sms, push, mailingConfirm);
        int i=0;
        for (SwitchCompat switchCompat: switches){
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(values.get(i));
            switchCompat.setOnCheckedChangeListener(this);
            i++;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass call, so the switch fields are null once the view is gone.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder= ButterKnife.bind(this, view);

        // The controller is looked up through the activity's navigation host, not this fragment's
        // own view.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        vmCommon=new ViewModelProvider(this).get(VmCommon.class);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen replaces the local fields with the
        // loaded values.
        parentActivity.showProgress();
        vmCommon.loadUserSubscriptions2();
    }

    private void doSave(){
        parentActivity.showProgress();
        vmCommon.updateUserSubscriptions2(email, sms, push, mailingConfirm);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(BaseEvent event){
        // Hides the progress for every event type, including ones the switch below does not
        // handle.
        parentActivity.hideProgress();
        switch (event.getType()){
            case UPD_SUBSCR:
                if (event.isSuccess()){
                    AppmallDialog dialogFrag = new AppmallDialog();
                    Bundle bundle = new Bundle();
                    // The bundle is attached before it is filled. Because the dialog receives the
                    // same Bundle object, the later puts still reach it.
                    dialogFrag.setArguments(bundle);
                    bundle.putString("caption", getString(R.string.thanks));
                    bundle.putString("description", getString(R.string.settings_stored));
                    dialogFrag.setOkListener(v -> {
                        dialogFrag.dismiss();
                    });
                    dialogFrag.show(getChildFragmentManager(), "dialog");
                } else {
                    parentActivity.showError(getString(R.string.settings_not_stored), true);
                }
                break;
            case SUBSCR:
                Bundle b = event.getBundle();
                this.email = b.getBoolean("email");
                this.sms = b.getBoolean("sms");
                this.push = b.getBoolean("push");
                this.mailingConfirm = b.getBoolean("mailingConfirm");
                setSwitchState();

                // Disables the three channel switches whenever the loaded mailingConfirm is false.
                switchPush.setEnabled(mailingConfirm);
                switchEmail.setEnabled(mailingConfirm);
                switchSms.setEnabled(mailingConfirm);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()){
            // While mailingConfirm is false, the channel fields keep their values even if a switch
            // event arrives.
            case R.id.switchEmail:if (this.mailingConfirm) this.email = isChecked;break;
            case R.id.switchPush:if (this.mailingConfirm) this.push = isChecked;break;
            case R.id.switchSMS:if (this.mailingConfirm) this.sms = isChecked;break;
            case R.id.switchSubscription: {
                this.mailingConfirm = isChecked;
                // Turning the subscription off clears all three channels and redraws the switches.
                // For example, toggling it off with email=true, sms=false and push=true saves all
                // four values as false.
                if (!isChecked) {
                    this.email = this.push = this.sms = false;
                    setSwitchState();
                }
                switchPush.setEnabled(mailingConfirm);
                switchEmail.setEnabled(mailingConfirm);
                switchSms.setEnabled(mailingConfirm);
            }
            break;
        }
        // Every handled change, including the subscription toggle, triggers a save of all four
        // values.
        doSave();
    }


    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }
}
