/*
 * Phone entry screen for signing up or logging in: the field carries a Russian phone mask, and
 * getMsisdn turns its text into a number before each action. Register hashes the number with a
 * salt using SHA-256, hex-encodes it and calls VmUser.appregister; a later GET_CODE event moves on
 * to the code screen carrying the number. Enter goes to the login screen with the number instead.
 * Each navigation is posted 100 ms after the keyboard is hidden.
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
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmUser;
import com.allator.ui.activities.BaseActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class GetRegCodeFragment extends BaseFragment {

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;

    private NavController navController;
    private Unbinder unbinder;
    /**
     * Refreshed by getMsisdn before each use; 0 means no usable number.
     */
    private long msisdn;

    public GetRegCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_reg_getcode, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // A terminated mask stops taking input once every slot is filled.
        MaskImpl mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        MaskFormatWatcher mw = new MaskFormatWatcher(mask);
        // Fills in the mask's fixed characters as soon as it is installed.
        mw.installOnAndFill(editTextPhone);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        editTextPhone.requestFocus();
        // The keyboard is shown again on each resume.
        Utils.showKeyboardFrom(getContext(), editTextPhone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.buttonReg)
    public void doReg() {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        getMsisdn();

        if (msisdn > 0L) {
            try {

                VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);
                // The number in decimal is joined with the salt string: msisdn 9001234567 gives
                // "9001234567" followed by the salt.
                String hashInput = msisdn + getString(R.string.salt);

                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] encodedhash = digest.digest(hashInput.getBytes(StandardCharsets.UTF_8));
                // The 32-byte digest becomes a hex string passed as the hash argument.
                String hash = Utils.bytesToHex(encodedhash);
                vmUser.appregister(msisdn, null, hash, 0);
            } catch (Exception e) {
                // Failures are only printed; the user sees no message.
                e.printStackTrace();
            }
        } else {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.attention), getString(R.string.no_tel));
        }
    }

    @OnClick(R.id.buttonEnter)
    public void enter() {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        getMsisdn();
        // Navigation happens even when no number was read; msisdn is then 0.
        Bundle b = new Bundle();
        b.putLong("msisdn", msisdn);
        // The 100 ms delay puts the navigation after the keyboard hiding above.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navController.navigate(R.id.loginFragment, b);
            }
        }, 100);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // On GET_CODE the screen moves to code entry with the number read at the last tap.
        if (event.getType() == EventEnum.GET_CODE) {
            Utils.hideKeyboardFrom(getContext(), editTextPhone);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle b = new Bundle();
                    b.putLong("msisdn", msisdn);
                    navController.navigate(R.id.sendRegCodeFragment, b);
                }
            }, 100);
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        Utils.hideKeyboardFrom(getContext(), editTextPhone);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navController.popBackStack();
            }
        }, 100);
    }

    // Skips the country prefix of the masked phone and keeps only the digits
    private void getMsisdn() {
        String tel = this.editTextPhone.getText().toString();
        this.msisdn = 0L;
        if (tel.length() > 3) {
            // For text "+7 (900) 123-45-67" the first three characters are dropped and the digits
            // left give 9001234567.
            tel = tel.substring(3, tel.length()).replaceAll("[^0-9]", "");
            // msisdn stays 0 when the text has three characters or fewer, or no digits
            // after them.
            if (tel.length() > 0) this.msisdn = Long.valueOf(tel);
        }
    }

}
