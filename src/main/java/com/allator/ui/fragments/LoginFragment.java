/*
 * Completes login with a phone number and a code. The phone field is masked and prefilled from the
 * msisdn argument, and enter validates both values and calls VmUser.login. onEvent handles the
 * SEND_CODE reply. An error string in the reply bundle is shown to the user. A reply with no
 * bundle sends an analytics event and pops the back stack past the unauthorized screen, or past
 * the registration-code screen when the first entry is absent.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.FBAEnum;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmUser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class LoginFragment extends BaseFragment {

    private NavController navController;
    /**
     * Starts from the navigation argument and is replaced in enter by the digits typed after the
     * mask prefix.
     */
    private long msisdn;

    private Unbinder unbinder;
    private View view;

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;

    @BindView(R.id.editTextCode)
    EditText editTextCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater,parent,savedInstanceState);
        view = inflater.inflate(R.layout.fragment_login, parent, false);
        unbinder = ButterKnife.bind(this, view);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // getArguments must not be null here. A missing key yields 0, which leaves the field
        // unfilled.
        msisdn = getArguments().getLong("msisdn");
        MaskFormatWatcher mf = new MaskFormatWatcher(
                MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        );

        // The mask's fixed prefix is written into the field at once, and the stored number is then
        // typed in after it.
        mf.installOnAndFill(editTextPhone);
        if(msisdn!=0) {
            editTextPhone.setText(String.valueOf(msisdn));
        }
        return view;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent e) {
        // Only SEND_CODE is handled; other events leave the progress indicator as it is.
        if (e.getType() == EventEnum.SEND_CODE) {
            parentActivity.hideProgress();
            if(e.getBundle()!=null) {
                String err = e.getBundle().getString("error");
                if(err!=null) {
                    parentActivity.showMessage(getString(R.string.error), err);
                }
            } else {
                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.REG);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getBackStackEntry throws when the destination is not on the stack,
                            // and that exception selects the fallback pop below.
                            navController.getBackStackEntry(R.id.unauthorizedFragment);
                            navController.popBackStack(R.id.unauthorizedFragment, true);
                        } catch(Exception e) {
                            navController.popBackStack(R.id.getRegCodeFragment, true);
                        }
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.buttonReg)
    public void enter() {
        Utils.hideKeyboardFrom(getContext(), editTextCode);
        String code = editTextCode.getText().toString();
        String phone = editTextPhone.getText().toString();
        // A code shorter than five characters is rejected before the phone is looked at.
        if (code.length() < 5) {
            parentActivity.showMessage(getString(R.string.notify), getString(R.string.please_enter_code));
        } else {
            if (phone.length() > 3) {
                // Skips the first three characters (the mask prefix) and keeps digits. For
                // example, +7 (900) 111-22-33 gives 9001112233. If no digits remain, msisdn keeps
                // its argument value, and zero then shows no_tel.
                String enteredPhone = phone.substring(3, phone.length()).replaceAll("[^0-9]", "");
                if (enteredPhone.length() > 0) {
                    msisdn = Long.valueOf(enteredPhone);
                }
                if (msisdn == 0) {
                    parentActivity.showMessage(getString(R.string.notify), getString(R.string.no_tel));
                    return;
                }
            }
            parentActivity.showProgress();
            VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);
            vmUser.login(msisdn, code, null, null, null, 0, "1.0.42");
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        Utils.hideKeyboardFrom(getContext(), editTextCode);
        // The back navigation runs 100 ms after the keyboards are asked to hide.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navController.popBackStack();
            }
        }, 100);
    }

}
