/*
 * Collects the SMS code sent to the msisdn passed in the arguments and registers the user once
 * both consent boxes are ticked. Service data loaded through VmCommon supplies the user-agreement
 * and personal-data links. Those links are shown as HTML anchors and also opened in webFragment
 * when tapped. enter validates the form and calls login. The SEND_CODE event then shows an error,
 * or after a short delay pops back past the registration screens.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.allator.data.beans.ServiceData;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmUser;
import com.allator.ui.activities.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendRegCodeFragment extends BaseFragment {
	@BindView(R.id.textViewInputCode)
	TextView textViewInputCode;
	@BindView(R.id.editTextPassword)
	EditText editTextPassword;
	@BindView(R.id.cbConfirmEula)
	CheckBox cbConfirmEula;
	@BindView(R.id.tvConfirmEula)
	TextView tvConfirmEula;
	@BindView(R.id.tvConfirmPd)
	TextView tvConfirmPd;
	@BindView(R.id.cbConfirmPd)
	CheckBox cbConfirmPd;
	@BindView(R.id.cbSubscriptions)
	CheckBox cbSubscriptions;
	@BindView(R.id.etEmail)
	EditText etEmail;
	private NavController navController;
	private VmUser vmUser;
	private long msisdn;
	private Unbinder unbinder;
	/**
	 * Null until service data arrives; until then taps on either consent text do nothing.
	 */
	private ServiceData sd;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_reg_sendcode, container, false);
		unbinder = ButterKnife.bind(this, view);
		parentActivity = (BaseActivity) getActivity();
		// Read without a null check, so the arguments must be set; a missing key yields 0.
		msisdn = getArguments().getLong("msisdn");
		textViewInputCode.setText(String.format(getString(R.string.sms_sent_text), msisdn));
		navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
		vmUser = new ViewModelProvider(this).get(VmUser.class);
		VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
		vmCommon.getSdLife().observe(getViewLifecycleOwner(), sd -> {
			this.sd = sd;
			String eulaLink = sd == null ? "" : sd.getRulesLink();
			if (eulaLink != null && !eulaLink.startsWith("http")) {
				eulaLink = "http://" + eulaLink;
			}
			String pdLink = sd == null ? "" : sd.getPdLink();
			if (pdLink != null && !pdLink.startsWith("http")) {
				pdLink = "http://" + pdLink;
			}
			String eulaText = "Принимаю условия " +
					"<a href=\"" + eulaLink + "\">Пользовательского соглашения и правил,</a>";
			String pdText = "Cогласен на обработку моих персональных данных на условиях, " +
					"указанных в <a href=\"" + pdLink + "\">политике в отношении персональных данных</a>";
			// Html.fromHtml turns the anchor into a link span inside the text.
			tvConfirmEula.setText(Html.fromHtml(eulaText));
			tvConfirmPd.setText(Html.fromHtml(pdText));
		});
		vmCommon.loadServiceData();
		// Unchecking subscriptions clears the email, so an address typed earlier is not sent with
		// sub = 0.
		cbSubscriptions.setOnCheckedChangeListener((compoundButton, isChecked) -> {
			if (!isChecked) {
				etEmail.setText("");
			}
		});
		return view;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(final BaseEvent event) {
		parentActivity.hideProgress();
		if (event.getType() == EventEnum.SEND_CODE) {
			// A bundle means failure, and its "error" text is shown if present; a null bundle
			// means success.
			if (event.getBundle() != null) {
				String error = event.getBundle().getString("error");
				if (error != null) {
					parentActivity.showError(error, true);
				}
			} else {
				Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.REG);
				// After 100 ms, getBackStackEntry throws if unauthorizedFragment is not on the
				// stack, and the catch then pops through getRegCodeFragment instead.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						parentActivity.hideProgress();
						try {
							navController.getBackStackEntry(R.id.unauthorizedFragment);
							navController.popBackStack(R.id.unauthorizedFragment, true);
						} catch (Exception ne) {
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

	@OnClick(R.id.buttonResendSms)
	public void resendSms() {
		parentActivity.showProgress();
		// Resending asks VmUser's restorePassword for the same msisdn.
		vmUser.restorePassword(msisdn);
	}

	@OnClick(R.id.buttonEnter)
	public void enter() {
		String password = editTextPassword.getText().toString();
		// Checks run in order and stop at the first failure, e.g. "1234" shows please_enter_code
		// even with both boxes ticked.
		if (password.length() < 5) {
			parentActivity.showMessage(getString(R.string.notify), getString(R.string.please_enter_code));
		} else if (!cbConfirmEula.isChecked()) {
			parentActivity.showMessage(getString(R.string.notify), getString(R.string.please_get_agreement));
		} else if (!cbConfirmPd.isChecked()) {
			parentActivity.showMessage(getString(R.string.notify), getString(R.string.please_get_pd));
		} else {
			parentActivity.showProgress();
			// The subscription choice is sent as 1 or 0.
			int sub = cbSubscriptions.isChecked() ? 1 : 0;
			vmUser.login(msisdn, password, null, sub, etEmail.getText().toString(), 0, "1.0.42");
		}
	}

	@OnClick(R.id.imageViewBack)
	public void back() {
		Utils.hideKeyboardFrom(getContext(), editTextPassword);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				navController.popBackStack();
			}
		}, 100);
	}


	@OnClick(R.id.tvConfirmPd)
	public void pd() {
		Utils.hideKeyboardFrom(getContext(), editTextPassword);
		if (sd == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// Opens the raw link from service data, not the http-prefixed one used in the text.
		bundle.putString("url", sd.getPdLink());
		navController.navigate(R.id.webFragment, bundle);
	}

	@OnClick(R.id.tvConfirmEula)
	public void eula() {
		Utils.hideKeyboardFrom(getContext(), editTextPassword);
		if (sd == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// Same as pd but with the rules link.
		bundle.putString("url", sd.getRulesLink());
		navController.navigate(R.id.webFragment, bundle);
	}
}
