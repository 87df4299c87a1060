/*
 * Scans a parking ticket barcode with the camera and stores its text. A ZXingScannerView is
 * created in code, limited to ITF barcodes and added to the layoutScanner container. Each onResume
 * checks for camera permission, asking for it when needed, and starts the camera once it is
 * granted; onPause stops the camera. A decoded text of exactly 18 characters is saved under
 * "ticket" and the preview stays stopped; any other result restarts the preview for another try.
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
import com.allator.logic.VmTransactions;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ParkingScanFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    private static final String TAG = ParkingScanFragment.class.getName();
    private final int RC_CAMERA_PERM = 11111;

    private Unbinder unbinder;
    private NavController navController;
    //Вью модель...
    private VmTransactions vmTransactions;
    private String QR;
    private ZXingScannerView mScannerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_parking_scan, container, false);
        unbinder = ButterKnife.bind(this, view);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        mScannerView = new ZXingScannerView(getContext());   // Programmatically initialize the scanner view
        // This fragment receives each decoded barcode in handleResult.
        mScannerView.setResultHandler(this);
        List<BarcodeFormat> list = new ArrayList<>();
        list.add(BarcodeFormat.ITF);
        // Only ITF barcodes are decoded; other formats are not reported.
        mScannerView.setFormats(list);

        ViewGroup contentFrame = (ViewGroup) view.findViewById(R.id.layoutScanner);
        contentFrame.addView(mScannerView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume because onPause stops the camera.
        requestPermissions();
        vmTransactions = new ViewModelProvider(parentActivity).get(VmTransactions.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the camera on pause releases it while the screen is hidden.
        if (mScannerView != null)
            mScannerView.stopCamera();  // Stop camera on pause
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.buttonPassScan)
    public void passScan() {
        // Skipping the scan returns to menuFragment and keeps it on the stack.
        navController.popBackStack(R.id.menuFragment, false);
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.popBackStack();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The preview is stopped first so no further results arrive while this one is handled.
        mScannerView.stopCameraPreview();
        String ticket = rawResult.getText();
        // Only an 18-character text counts as a ticket; for example, a 17-character or null result
        // goes to the else branch.
        if (ticket != null && ticket.length() == 18) {
            Log.i(TAG, "----- ticket------   " + ticket);
            // Saved through Utils.storeString under the key "ticket".
            Utils.storeString(requireContext(), "ticket", ticket);
        } else {
            // Restarting the preview with this handler lets the next barcode be delivered.
            mScannerView.resumeCameraPreview(this);
            Log.i(TAG, "----- wrong ticket------   " + ticket);
        }
    }

    /**
     * Начитываем QR, запрашиваем разрешения на камеру.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            // Camera permission is already held, so scanning starts at once.
            mScannerView.startCamera();
        } else {
            // Asks the user, showing the cam_not_availabled text as the reason.
            EasyPermissions.requestPermissions(this, getString(R.string.cam_not_availabled), RC_CAMERA_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call the @AfterPermissionGranted method
        // once access is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
