/*
 * Takes a photo of a receipt with the camera and uploads it through VmTransactions, using the
 * qrdata and receiptId passed in the arguments. makePhoto checks permissions: the camera, plus
 * READ_MEDIA_IMAGES on Android 13 and later. Then chooseReceiptImage creates a temp file and
 * starts the camera with request code 112. onActivityResult takes the image's URI and calls
 * sendReceiptAndStartRecognize, which shrinks, rotates and PNG-encodes the image and sends it.
 * Server results come back through onEvent on the main thread, which hides progress and shows a
 * message, or a thanks dialog that returns past scanFragment. The decoded bitmap is held in a
 * field until recycle() frees it.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.appmetrica.Event;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.RecWrapper;
import com.allator.data.events.BaseEvent;
import com.allator.logic.VmCommon;
import com.allator.logic.VmTransactions;
import androidx.core.content.FileProvider;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.AppmallDialog;

import io.appmetrica.analytics.AppMetrica;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoTutorialFragment extends BaseFragment {
    private final static String TAG = "PhotoTutorialFragment";

    /**
     * The last decoded and rotated image, held from upload until recycle() runs on SEND_RECEIPT or
     * when the view is destroyed.
     */
    private Bitmap bitmap;
    private String qrdata;
    /**
     * Read from the arguments at first, then replaced by the id carried in a SEND_RECEIPT event.
     */
    private String receiptId;
    private NavController navController;
    private VmTransactions vmTransactions;

    @BindView(R.id.imageViewCheck)
    ImageView imageViewCheck;

    private Unbinder unbinder;

    /**
     * Set before the camera starts, because the camera writes to this URI. getPickImageResultUri
     * falls back to it when the result carries no data.
     */
    private Uri outputFileUri;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_photo_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);

        Glide.with(this).load(R.drawable.check).into(imageViewCheck);

        // Without arguments, qrdata and receiptId stay null and are sent as null.
        Bundle args = getArguments();
        if (args != null) {
            qrdata = args.getString("qrdata");
            receiptId = args.getString("receiptId");
        }

        VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        // Scoped to this fragment, so each new fragment gets its own instance.
        vmTransactions = new ViewModelProvider(this).get(VmTransactions.class);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Progress is hidden and the bitmap freed while the views are still bound; unbinding comes
        // last, just before the superclass call.
        parentActivity.hideProgress();
        recycle();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).popBackStack();
    }

    @OnClick(R.id.buttonPhoto)
    public void makePhoto() {
        // No photo is taken directly: the camera starts only after the permission checks pass.
        requestPermissions();
    }

    /**
     * Get URI to image received from capture by camera.
     *
     * @param data the returned data of the activity result
     */
    public Uri getPickImageResultUri(Intent data) {
        // Defaults to the camera case, so a null intent or an intent without data returns
        // outputFileUri. Example: data with a URI and action ACTION_IMAGE_CAPTURE still gives
        // outputFileUri; any other action gives data.getData().
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? outputFileUri : data.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle result of camera capture
        if (resultCode == Activity.RESULT_OK) {
            // 112 matches the request code passed to startActivityForResult in chooseReceiptImage.
            // Cancelled or failed captures are ignored.
            if (requestCode == 112) {

                outputFileUri = getPickImageResultUri(data);
                sendReceiptAndStartRecognize();
            }
        }
    }

    String mCurrentPhotoPath;

    private File createImageFile() throws IOException {
        // The app's own external pictures folder; createTempFile makes a unique name that starts
        // with "temp" and ends in ".jpg".
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile("temp", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Сделать фото чека камерой
     *
     */
    private void chooseReceiptImage() {

        AppMetrica.reportEvent(Event.MAKE_BILL_PHOTO_CLICK.getTitle());

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (captureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            try {
                File imageFile = createImageFile();
                // The authority must match a FileProvider declared for packageName +
                // ".fileprovider", or getUriForFile throws and the catch below reports it.
                outputFileUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", imageFile);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                outputFileUri = null;
                parentActivity.showMessage(getString(R.string.error), e.getMessage());
            }

            // After a failure the URI is null, so the camera is not launched.
            if (outputFileUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(captureIntent, 112);
            }
        }
    }

    /**
     * Отправляем фото чека на бэк
     */
    private void sendReceiptAndStartRecognize() {
        parentActivity.showProgress();

        try {
            // The image is scaled with the smaller display size as the bound.
            Bitmap thumbnail = Utils.getThumbnail(getContext(), outputFileUri, Utils.getMinDisplaySize(getContext()));
            Bitmap fixedBmp = Utils.rotateImageIfRequired(getContext(), thumbnail, outputFileUri);
            // The original thumbnail is freed only when rotation returned a different bitmap, so
            // the bitmap still in use is never recycled.
            if (!fixedBmp.equals(thumbnail) && thumbnail != null) {
                thumbnail.recycle();
            }
            bitmap = fixedBmp;

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect here; the whole image is
            // encoded into memory before sending.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            ByteArrayInputStream bs = new ByteArrayInputStream(byteArray);
            // Progress stays visible until onEvent receives the server's answer.
            vmTransactions.sendReceipt(receiptId, qrdata, bs);

            // The preview is posted to run later, so it checks that the fragment is visible and
            // the view is still bound before loading into it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isVisible() && imageViewCheck != null)
                        GlideApp.with(getContext()).load(outputFileUri).into(imageViewCheck);
                }
            });
        } catch (Exception e) {
            // Failures are printed, the progress is hidden and an error message is shown.
            e.printStackTrace();
            parentActivity.hideProgress();
            parentActivity.showMessage(getString(R.string.error), getString(R.string.bill_sending_error));
        }
    }

    private void recycle() {
        // The field is nulled after recycling, so later calls do nothing; it runs on SEND_RECEIPT
        // and again in onDestroyView.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Any event hides progress, including event types this switch does not handle.
        parentActivity.hideProgress();
        switch (event.getType()) {
            case VALIDATE_RECEIPT: {
                RecWrapper data = event.getBundle().getParcelable("data");
                if (data != null) {
                    // Only needConfirm values 0 and 2 show a message; any other value just ends
                    // the progress.
                    switch (data.getNeedConfirm()) {
                        case 0: {
                            parentActivity.showMessage(getString(R.string.message), getString(R.string.photo_sent));
                            break;
                        }
                        case 2: {
                            parentActivity.showMessage(getString(R.string.error), getString(R.string.rec_nothing_2));
                            break;
                        }
                    }
                }
                break;
            }

            case SEND_RECEIPT: {
                // Once the receipt has been sent the bitmap is no longer needed, so its memory is
                // freed here.
                recycle();

                Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.RECEIPT);
                receiptId = event.getBundle().getString("id");

                // A null id in the event counts as a failed send: an error is shown and reported
                // to AppMetrica.
                if (receiptId != null) {
                    AppmallDialog thanksDialog = new AppmallDialog();
                    Bundle args = new Bundle();
                    args.putString("caption", getString(R.string.message));
                    args.putString("description", getString(R.string.bill_sent_message));
                    thanksDialog.setArguments(args);
                    // OK closes the dialog at once. After 1000 ms the back stack is popped up to
                    // and including scanFragment.
                    thanksDialog.setOkListener(v -> {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navController.popBackStack(R.id.scanFragment, true);
                            }
                        }, 1000);
                        thanksDialog.dismiss();
                    });
                    thanksDialog.show(getChildFragmentManager(), "dialog");
                } else {
                    parentActivity.showMessage(getString(R.string.error), getString(R.string.bill_sending_error));
                    AppMetrica.reportEvent(Event.ERROR_CANNOT_SEND_BILL.getTitle());
                }
                break;
            }
        }
    }

    // ----- PERMISSIONS

    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // A granted camera permission goes straight to chooseReceiptImage from here.
                if (isGranted) {
                    chooseReceiptImage();
                } else {
                    // Explain to the user that the feature is unavailable because the
                    // features requires a permission that the user has denied.
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            // On Android 13 and later, a granted camera permission is not enough:
            // READ_MEDIA_IMAGES is checked as well before capture.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions13();
            } else {
                chooseReceiptImage();
            }

        } else {
            // When a rationale is due, a message is shown and the request is launched as well.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                requestPermissionLauncher.launch(Manifest.permission.CAMERA);
            } else {
                requestPermissionLauncher.launch(
                        Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Registered when the field is set up, since result launchers must be registered before the
     * fragment starts; this one handles the media permission request.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher13 =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    chooseReceiptImage();
                } else {
                    // Explain to the user that the feature is unavailable because the
                    // features requires a permission that the user has denied.
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    private void requestPermissions13() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            chooseReceiptImage();
        } else {
            // Mirrors the camera branch: with or without a rationale, the request is launched; the
            // rationale only adds a message first.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                requestPermissionLauncher13.launch(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                requestPermissionLauncher13.launch(
                        Manifest.permission.READ_MEDIA_IMAGES);
            }
        }
    }

}
