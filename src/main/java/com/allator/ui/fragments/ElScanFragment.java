/*
 * Lets an authorized user pick an image of a receipt, reads a barcode from it with ZXing and sends
 * the barcode text through VmTransactions. Control runs from send to chooseImage, which opens the
 * document picker with request 112. onActivityResult stores the picked URI in outputFileUri, and
 * loadImage decodes and rotates the image. recognizeAndSend fills QR, sendData asks for
 * confirmation, and the SEND_RECEIPT event delivered to onEvent reports the outcome. The temporary
 * file in mPhotoFile is deleted when it is replaced and in onDestroyView.
 */
package com.allator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.appmetrica.Event;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmTransactions;
import androidx.core.content.FileProvider;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.AppmallDialog;

import io.appmetrica.analytics.AppMetrica;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElScanFragment extends BaseFragment {

    private static final String TAG = ElScanFragment.class.getName();
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    private VmTransactions vmTrans;
    /**
     * Holds the text of the last decoded barcode; it is reset for each image, and null or empty
     * means that nothing was recognized.
     */
    private String QR;

    private Uri outputFileUri;
    private File mPhotoFile;


    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_el_receipt, container, false);
        unbinder = ButterKnife.bind(this, v);
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        Bundle b = new Bundle();
        // An unauthorized user is routed to unauthorizedFragment, and vmTrans is then never
        // created.
        if (UserInfo.AUTH_KEY == null) {
            navController.navigate(R.id.unauthorizedFragment, b);
        } else {
            vmTrans = new ViewModelProvider(this).get(VmTransactions.class);
        }

        GlideApp.with(this).load(R.drawable.el_receipt).into(ivCheck);
        return v;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // Removes the temporary file made by createImageFile so that it does not outlive the view.
        if (mPhotoFile != null) {
            mPhotoFile.delete();
        }
        super.onDestroyView();
    }


    /**
     * Opens the picked URI, decodes the full bitmap, rotates it by the angle from
     * Utils.getOrientation and passes it on to recognition. An open or decode failure leaves the
     * bitmap null and shows the scan error, and with no URI nothing happens.
     */
    private void loadImage() {
        if (outputFileUri != null) {
            Bitmap imageBitmap = null;
            InputStream image_stream = null;
            try {
                image_stream = getContext().getContentResolver().openInputStream(outputFileUri);
                imageBitmap = BitmapFactory.decodeStream(image_stream, null, null);
            } catch (Exception e) {
                // imageBitmap stays null
                Log.e(TAG, "Cannot open or decode image", e);
            } finally {
                if (image_stream != null)
                    try {
                        image_stream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
            }
            if (imageBitmap != null) {
                try {
                    Bitmap rotatedBitmap = TransformationUtils.rotateImage(imageBitmap, Utils.getOrientation(getContext(), outputFileUri));
                    // rotateImage can return the same bitmap when no turn is needed, so the
                    // original is recycled only when a new one was produced; recycling it
                    // otherwise would destroy the image about to be scanned.
                    if (!rotatedBitmap.equals(imageBitmap)) {
                        imageBitmap.recycle();
                    }
                    recognizeAndSend(rotatedBitmap);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            } else {
                parentActivity.showMessage(getString(R.string.error), getString(R.string.err_scan));
            }
        }
    }

    private void recognizeAndSend(final Bitmap bitmap) {
        // forget the code of a previous image
        QR = null;
        // ZXing reads packed ARGB pixels from a flat width times height array; for example, a
        // 1000×800 image gives 800,000 ints.
        int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(),
                intArray);
        BinaryBitmap binaryBitmap = new BinaryBitmap(
                new HybridBinarizer(source));
        // MultiFormatReader tries every barcode format it supports, not only QR.
        Reader reader = new MultiFormatReader();
        try {
            // decode throws when no code is found, which is caught below, so QR stays null and the
            // error message is shown.
            Result result = reader.decode(binaryBitmap);
            QR = result.getText();
            Log.i(TAG, result.getText());
            Log.i(TAG, result.getBarcodeFormat().toString());
        } catch (Exception e) {
            Log.e("QrTest", "Error decoding barcode", e);
        }
        // The pixels have already been copied into intArray, so the bitmap can be freed before
        // sending.
        bitmap.recycle();
        if (QR != null && !QR.isEmpty()) {
            sendData();
        } else {
            parentActivity.showMessage(getString(R.string.error), getString(R.string.err_scan));
        }
    }

    private void sendData() {
        final AppmallDialog dialog = new AppmallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("caption", getString(R.string.message));
        bundle.putString("description", getString(R.string.scan_success));
        dialog.setArguments(bundle);

        // The receipt is sent only after the user presses OK, and the progress indicator stays up
        // until onEvent hides it.
        dialog.setOkListener(v -> {
            parentActivity.showProgress();
            vmTrans.sendReceipt(null, QR, null);
            dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), "dialog");
    }

    @OnClick(R.id.tvSend)
    public void send() {
        AppMetrica.reportEvent(Event.SCAN_CHECK_SEND_CLICK.getTitle());
        chooseImage();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Progress is hidden for every event type, not only SEND_RECEIPT.
        parentActivity.hideProgress();
        switch (event.getType()) {
            case SEND_RECEIPT:
                // A non-null "id" in the event bundle marks success; anything else shows the send
                // error.
                if (event.getBundle().getString("id") != null) {
                    Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.SCAN);

                    final AppmallDialog d = new AppmallDialog();
                    Bundle b = new Bundle();
                    b.putString("caption", getString(R.string.message));
                    b.putString("description", getString(R.string.qr_sent_message));
                    d.setArguments(b);
                    d.setOkListener(view -> {
                        // With inclusive set to true, scanFragment itself is popped as well as
                        // everything above it.
                        navController.popBackStack(R.id.scanFragment, true);
                    });
                    d.show(getChildFragmentManager(), "dialog");
                    AppMetrica.reportEvent(Event.QR_CODE_SENT_SUCCESS.getTitle());
                } else
                    parentActivity.showError(getString(R.string.qr_sent_error), true);
                break;
        }
    }


    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.navigateUp();
    }


    private File createImageFile() throws IOException {

        // At most one temporary image file is kept at a time.
        if (mPhotoFile != null) {
            mPhotoFile.delete();
        }
        // createTempFile adds a unique part between "temp" and ".jpg" and places the file in the
        // app's external pictures directory.
        mPhotoFile = File.createTempFile("temp", ".jpg",
                getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return mPhotoFile;
    }

    private void chooseImage() {
        try {
            createImageFile();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            parentActivity.showError(e.getMessage(), true);
        }
        // If the file could not be created, the picker is not opened.
        if (mPhotoFile != null) {
            try {
                // The authority must match a FileProvider declared as "<package>.fileprovider"; if
                // it fails, the error is shown and outputFileUri keeps its previous value.
                outputFileUri = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".fileprovider", mPhotoFile);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                parentActivity.showError(e.getMessage(), true);
            }
            // A single image is requested through ACTION_OPEN_DOCUMENT, and the URI the picker
            // returns replaces outputFileUri in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");

            // 112 is the request code that onActivityResult matches to handle the picked image.
            startActivityForResult(Intent.createChooser(intent, "Выберите изображение"), 112);

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick is ignored, leaving the earlier URI and QR untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 112:

                    outputFileUri = getPickImageResultUri(data);
                    loadImage();

                    break;

                default:
                    break;
            }
        }
    }

    private Uri getPickImageResultUri(Intent data) {
        return data.getData();

    }


}
