/*
 * Shows a camera scanner for signed-in users and hands each scanned code to a confirmation,
 * verification and sending flow. Users without an auth key are sent to the unauthorized screen,
 * and no scanner is created for them. A result stops the preview. Users with vtype 1 see a dialog
 * that goes straight to the photo screen. Everyone else triggers verifyQR, whose answer arrives as
 * a VERIFY_QR event and may lead to sendQR and a SEND_QR event. The QR field carries the scanned
 * text into those later event handlers. The sendConfirmed and cameraStopped flags, together with
 * the dialogClosed callback and the lifecycle methods, decide when the preview or camera restarts.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.appmetrica.Event;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmTransactions;
import com.allator.ui.activities.BaseActivity;
import com.allator.ui.dialogs.AppmallDialog;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanFragment extends BaseFragment implements ZXingScannerView.ResultHandler {
	private static final String TAG = ScanFragment.class.getName();
	VmTransactions vmTrans;
	private Unbinder unbinder;
	private final int RC_CAMERA_PERM = 11111;
	private ZXingScannerView mScannerView;
	private NavController navController;
	private VmCommon vmCommon;
	/**
	 * Last scanned text; the VERIFY_QR dialog's OK listener reads it because that event's bundle
	 * carries only "res".
	 */
	private String QR;
	/**
	 * Set only when onPause stopped the camera; onResume restarts the camera only while this is
	 * true, so it never starts it twice.
	 */
	private boolean cameraStopped;
	/** Set when OK sends the code: the closing of that dialog leaves the preview stopped. */
	private boolean sendConfirmed;
	/**
	 * A result stops the preview. It is resumed when a dialog over this screen closes and the
	 * screen stays: after a refusal or an error, or a result dialog closed without OK.
	 */
	private final FragmentManager.FragmentLifecycleCallbacks dialogClosed = new FragmentManager.FragmentLifecycleCallbacks() {
		@Override
		public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
			// Dialogs from the child fragment manager reach this callback because it is registered
			// recursively; when not resumed, onResume restarts the camera instead.
			if (!(f instanceof AppmallDialog) || !isResumed()) return;
			// Consumes the flag once, so only the dialog dismissed right after sending skips the
			// resume.
			if (sendConfirmed) sendConfirmed = false;
			else mScannerView.resumeCameraPreview(ScanFragment.this);
		}
	};

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_scan, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Asks the activity, through the bus, to hide the navigation bar while scanning.
		EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
		navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
		// VmCommon is scoped to the activity, so the locally stored user is shared with other
		// screens; VmTransactions is scoped to this fragment.
		vmCommon = new ViewModelProvider(parentActivity).get(VmCommon.class);
		// In this branch mScannerView stays null, which is why onPause and onResume check it
		// before use.
		if (UserInfo.AUTH_KEY == null) {
			Bundle bundle = new Bundle();
			navController.navigate(R.id.unauthorizedFragment, bundle);
		} else {
			vmTrans = new ViewModelProvider(this).get(VmTransactions.class);
			mScannerView = new ZXingScannerView(getContext());
			mScannerView.setResultHandler(this);
			// Restricts decoding to these four 2D symbologies; other barcode formats produce no
			// result.
			List<BarcodeFormat> formats = new ArrayList<>();
			formats.add(BarcodeFormat.QR_CODE);
			formats.add(BarcodeFormat.AZTEC);
			formats.add(BarcodeFormat.DATA_MATRIX);
			formats.add(BarcodeFormat.MAXICODE);
			mScannerView.setFormats(formats);
			ViewGroup layout = view.findViewById(R.id.layoutScanner);
			layout.addView(mScannerView);
			// Starts the camera now if permission is held, otherwise asks and starts it from the
			// granted callback.
			requestPermissions();
			// Registered on the activity's manager with recursive true so dialogs shown via
			// getChildFragmentManager are also reported.
			parentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(dialogClosed, true);
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mScannerView != null) {
			mScannerView.stopCamera();
			cameraStopped = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The permission check keeps onResume from opening the camera after the user declined
		// access.
		if (mScannerView != null && cameraStopped
				&& EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
			cameraStopped = false;
			mScannerView.startCamera();
		}
	}

	@Override
	public void onDestroyView() {
		// Matches the registration in onCreateView so the callback stops referring to this
		// fragment once its view is gone.
		parentActivity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(dialogClosed);
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void handleResult(Result result) {
		// The preview is stopped so no more results arrive while the dialog or verification is
		// pending. It is resumed if verification throws, or when a dialog closes (dialogClosed).
		mScannerView.stopCameraPreview();
		// A null text opens no dialog and starts no verification.
		final String qrdata = result.getText();
		if (qrdata != null) {
			QR = qrdata;
			AppmallDialog dialog = new AppmallDialog();
			Bundle bnd = new Bundle();
			bnd.putString("caption", getString(R.string.message));
			bnd.putString("description", getString(R.string.scan_success));
			dialog.setArguments(bnd);
			// For vtype 1, OK goes directly to the photo screen without server verification; other
			// types verify first and continue in onEvent.
			if (vmCommon.loadUserLocal().getVtype() == 1) {
				dialog.setOkListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startPhotoFragment(qrdata);
					}
				});
				dialog.show(getChildFragmentManager(), "dialog");
			} else {
				((BaseActivity) getActivity()).showProgress();
				// On failure the progress is hidden and the preview resumed here, so the scanner
				// works again without waiting for an event.
				try {
					vmTrans.verifyQR(qrdata);
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
					parentActivity.hideProgress();
					mScannerView.resumeCameraPreview(this);
				}
			}
		}
		Log.i(TAG, result.getText());
		Log.i(TAG, result.getBarcodeFormat().toString());
	}

	/**
	 * Unlike passScan, this passes the scanned data and afterScan=true to the photo tutorial.
	 */
	private void startPhotoFragment(String qrData) {
		Bundle bundle = new Bundle();
		bundle.putString("qrdata", qrData);
		bundle.putBoolean("afterScan", true);
		navController.navigate(R.id.photoTutorialFragment, bundle);
	}

	@OnClick(R.id.buttonPassScan)
	public void passScan() {
		navController.navigate(R.id.photoTutorialFragment);
	}

	@OnClick(R.id.tvElBill)
	public void openElBill() {
		navController.navigate(R.id.elScanFragment);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(final BaseEvent event) {
		// Progress is hidden for every event type before dispatching on it.
		parentActivity.hideProgress();
		switch (event.getType()) {
			case VERIFY_QR:
				final int res = event.getBundle().getInt("res", 0); // 0-отправка фото, 1-отправка QR
				AppmallDialog d = new AppmallDialog();
				Bundle bnd = new Bundle();
				bnd.putString("caption", getString(R.string.message));
				bnd.putString("description", res == 0 ? getString(R.string.scan_success_w_confirm) : getString(R.string.scan_success_wout_confirm));
				d.setArguments(bnd);
				d.setOkListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (res == 0) {
							startPhotoFragment(QR);
						} else {
							parentActivity.showProgress();
							// Must be set before d.dismiss(), because the dismissal fires
							// dialogClosed and the flag tells it not to resume the preview.
							sendConfirmed = true;
							vmTrans.sendQR(QR);
						}
						// Dismissed explicitly in both branches, so dialogClosed runs after the
						// choice is made.
						d.dismiss();
					}
				});
				d.show(getChildFragmentManager(), "dialog");
				AppMetrica.reportEvent(Event.QR_CODE_SCANNED_SUCCESS.getTitle());
				break;
			case SEND_QR:
				// A present "id" is treated as a successful send; its absence shows an error and
				// reports an unrecognised-code event.
				String txt = event.getBundle().getString("id");
				if (txt != null) {
					Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.SCAN);
					AppmallDialog dialog = new AppmallDialog();
					Bundle bundle = new Bundle();
					bundle.putString("caption", getString(R.string.message));
					bundle.putString("description", getString(R.string.qr_sent_message));
					dialog.setArguments(bundle);
					dialog.setOkListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							parentActivity.hideProgress();
							// Closing this confirmation leaves the scan screen for the previous
							// one.
							navController.popBackStack();
						}
					});
					dialog.show(getChildFragmentManager(), "dialog");
				} else {
					parentActivity.showError(getString(R.string.qr_sent_error), true);
					AppMetrica.reportEvent(Event.ERROR_CANNOT_RECOGNIZE_QR.getTitle());
				}
				break;
		}
	}

	@OnClick(R.id.imageViewBack)
	public void back() {
		navController.popBackStack();
	}

	/**
	 * EasyPermissions calls this method again after the camera permission is granted with
	 * RC_CAMERA_PERM, so the camera starts then.
	 */
	@AfterPermissionGranted(RC_CAMERA_PERM)
	private void requestPermissions() {
		if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
			// Have permission, do the thing!
			cameraStopped = false;
			mScannerView.startCamera();
			AppMetrica.reportEvent(Event.SCAN_CHECK_OPENED.getTitle());
		} else {
			// Ask for the camera permission
			EasyPermissions.requestPermissions(this, getString(R.string.cam_not_availabled), RC_CAMERA_PERM,
					Manifest.permission.CAMERA);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding lets EasyPermissions match the request code and invoke the
		// @AfterPermissionGranted method.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}
}
