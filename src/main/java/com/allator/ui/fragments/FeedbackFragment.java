/*
 * Runs the feedback screen, where the user enters an email, writes a message, picks a feedback
 * type from a popup list and attaches images. The email is prefilled from the stored profile when
 * signed in, and the types are loaded through VmCommon LiveData in onResume. Attached images are
 * kept as Uris in uriList, which FeedImageAdapter shares for display and reports removals back
 * into. Adding an image asks for the camera permission and then opens a chooser that offers camera
 * apps next to the document picker; the picks come back in onActivityResult under request code
 * 112. Sending checks the fields, opens every Uri as a stream and hands everything to VmUser; the
 * FEED_SEND event then shows a thank-you dialog with the case code and leaves the screen.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allator.R;
import com.allator.data.beans.FeedBackType;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmUser;
import com.allator.ui.adapters.FeedImageAdapter;
import androidx.core.content.FileProvider;
import com.allator.ui.dialogs.AppmallDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackFragment extends BaseFragment {

    /**
     * Log tag for the errors caught in chooseSource.
     */
    private final String TAG = FeedbackFragment.class.getSimpleName();

    @BindView(R.id.buttonSend)
    View buttonSend;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.textViewMessageType)
    TextView textViewMessageType;
    @BindView(R.id.textPickerType)
    TextView textPickerType;

    @BindView(R.id.recyclerViewImages)
    RecyclerView recyclerView;

    /**
     * Shows the Uris in uriList; each change to that list here is followed by a matching notify
     * call so the adapter stays in step.
     */
    private FeedImageAdapter imageAdapter;

    /**
     * The ArrayAdapter is built on this list, so it is refilled in place with clear and addAll
     * rather than replaced.
     */
    private List<FeedBackType> types;

    private ArrayAdapter<FeedBackType> adapter;
    private ListPopupWindow listPopupWindow;
    private Unbinder unbinder;
    private NavController navController;
    private UserInfo userInfo;
    /**
     * Stays 0 until the user picks a type or the first loaded type is taken as default in
     * onResume; it is sent as it is.
     */
    private int selectedFeedTypeId;
    /**
     * Attached images in display order, shared by reference with imageAdapter.
     */
    private List<Uri> uriList;

    /**
     * Content Uri of the temp photo file that camera apps are asked to write to;
     * getPickImageResultUri returns it for a capture result.
     */
    private Uri outputFileUri;

    @Override
    public void onDestroyView() {
        // Clears the bound views and click listeners, so the view fields are null from here on.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The controller is found through the activity's nav host, not through this fragment's own
        // view.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // Made before imageAdapter, which takes this same list.
        uriList = new ArrayList<>();
        // A failure anywhere below shows a generic error but the root view is still returned, so
        // anything set after the failing step stays unset.
        try {
            // Only a signed-in user has a stored profile. Otherwise userInfo stays null and the
            // feedback goes without user_id.
            if (UserInfo.AUTH_KEY != null && UserInfo.MSISDN > 0L) {
                // Uses the activity-scoped VmCommon to read the locally stored profile.
                userInfo = new ViewModelProvider(parentActivity).get(VmCommon.class).loadUserLocal();
                editTextEmail.setText(userInfo.getEmailNew());
            }
            listPopupWindow = new ListPopupWindow(getContext());

            types = new ArrayList<>();

            // Each FeedBackType is shown through its toString, the same text later copied into the
            // picker label.
            adapter = new ArrayAdapter<FeedBackType>(getContext(), android.R.layout.simple_list_item_1, types);
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the tapped row to its type id, which is what sendFeed sends.
                    FeedbackFragment.this.selectedFeedTypeId = adapter.getItem(position).getId();
                    textPickerType.setText(adapter.getItem(position).toString());
                    listPopupWindow.dismiss();
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter reports the position of a removed image as the result code
            imageAdapter = new FeedImageAdapter(uriList, new ResultReceiver(mHandler) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    // The int argument selects remove(int), so this removes by index: with three
                    // images, removing the second gives code 1 and leaves the first and third.
                    uriList.remove(resultCode);
                    imageAdapter.notifyItemRemoved(resultCode);
                    // The Send button is recolored with the accent color whenever the image list
                    // changes.
                    buttonSend.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                }
            });
            recyclerView.setAdapter(imageAdapter);


        } catch (Exception e) {
            parentActivity.showMessage(getString(R.string.error), getString(R.string.request_to_developer));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress stays up until the first type list arrives in the observer below.
        parentActivity.showProgress();
        // This VmCommon is scoped to the fragment, unlike the activity-scoped one used for the
        // profile.
        VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);

        // The observer is tied to the view lifecycle and replaces the list contents each time a
        // new value arrives.
        vmCommon.getFeedTypesLife().observe(getViewLifecycleOwner(), feedBackTypes -> {
            types.clear();
            types.addAll(feedBackTypes);
            adapter.notifyDataSetChanged();
            parentActivity.hideProgress();
            // A default is taken only while nothing is chosen, so a type the user already picked
            // survives a reload.
            if (!types.isEmpty() && selectedFeedTypeId == 0) {
                selectedFeedTypeId = types.get(0).getId();
            }
        });
        // Starts the load; the result comes back through the LiveData observed above.
        vmCommon.loadFeedBackTypes();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack() {
        navController.popBackStack();
    }

    @OnClick(R.id.textPickerType)
    public void onPicker(View anchor) {
        // The popup is anchored to the tapped view each time before it is shown.
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only FEED_SEND is handled; its bundle entry "code" is the case id placed into the
        // thank-you text.
        if (event.getType() == EventEnum.FEED_SEND) {
            parentActivity.hideProgress();
            String caseId = event.getBundle().getString("code");
            AppmallDialog d = new AppmallDialog();
            Bundle bundle = new Bundle();
            bundle.putString("caption", getString(R.string.thanks));
            bundle.putString("description", String.format(getString(R.string.feedback_uploaded_message), caseId));
            d.setArguments(bundle);
            // OK closes the dialog and pops back to the previous screen.
            d.setOkListener(view -> {
                d.dismiss();
                onBack();
            });
            d.show(getChildFragmentManager(), "dialog");
        }
    }

    @OnClick(R.id.buttonSend)
    public void sendFeed() {
        // Email is checked before the message, and for each only emptiness is tested, not format.
        String email = editTextEmail.getText().toString();
        String message = editTextMessage.getText().toString();
        if (email.length() == 0) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.feedback_email_empty));
        } else if (message.length() == 0) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.feedback_message_empty));
        } else {
            parentActivity.showProgress();

            VmUser vmUser = new ViewModelProvider(this).get(VmUser.class);
            try {
                // With no images the stream list is passed as null.
                if (uriList.size() == 0)
                    vmUser.sendFeedBack(userInfo, 0, selectedFeedTypeId, message, email, null);
                else {
                    // Streams are opened in uriList order and handed over still open. If any one
                    // fails to open, nothing is sent and the user is told.
                    List<InputStream> streamList = new ArrayList<>();
                    try {
                        for (Uri uri : uriList) {
                            streamList.add(getContext().getContentResolver().openInputStream(uri));
                        }
                    } catch (Exception e) {
                        // Closes the streams opened before the failure, then rethrows so the outer
                        // catch reports the error.
                        for (InputStream s : streamList) {
                            if (s != null) {
                                try {
                                    s.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        throw e;
                    }
                    vmUser.sendFeedBack(userInfo, 0, selectedFeedTypeId, message, email, streamList);
                }
            } catch (Exception e) {
                // Any failure hides the progress shown above and shows a generic error.
                e.printStackTrace();
                parentActivity.hideProgress();
                parentActivity.showMessage(getString(R.string.error), getString(R.string.request_to_developer));
            }
        }
    }

    //+++++++++++++++++++++++++++++++++++ Работа с камерой
    File mPhotoFile;
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created, before it starts, as the Activity Result API requires.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // Permission is granted, continue with choosing the image source.
                    chooseSource();
                } else {
                    // Tell the user that the feature is unavailable without the permission.
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    /**
     * With CAMERA already granted it goes straight to chooseSource; otherwise the launcher asks,
     * and a grant also ends in chooseSource.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            chooseSource();
        } // You can directly ask for the permission.

        else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Create temporary image file for shooting from camera.
     *
     * @return {@link File} temp image file.
     * @throws IOException create file failed
     */
    private File createImageFile() throws IOException {
        // createTempFile adds a generated part between prefix and suffix, so each call makes a new
        // file in the app's external Pictures directory.
        String imageFileName = "temp";
        mPhotoFile = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */);
        return mPhotoFile;
    }

    private void chooseSource() {
        try {
            mPhotoFile = createImageFile();
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage(), ex);
            parentActivity.showError(ex.getMessage(), true);
        }

        // Continue only if the File was successfully created
        if (mPhotoFile != null) {
            try {
                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared in the manifest; if this throws, outputFileUri keeps its
                // earlier value and the chooser still opens.
                this.outputFileUri = FileProvider.getUriForFile(this.getContext(), this.getContext().getPackageName() + ".fileprovider", mPhotoFile);

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                parentActivity.showError(e.getMessage(), true);
            }
            List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = this.getContext().getPackageManager();
            // One explicit intent is made per activity that handles image capture, each pointing
            // at outputFileUri.
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (final ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intent);
                // These extras still reach the chooser although they are put after add, since the
                // list holds the same Intent object.
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }

            // Filesystem.
            final Intent galleryIntent = new Intent();
            // With multiple selection allowed, several picked documents come back as ClipData,
            // handled first in onActivityResult.
            galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            galleryIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            galleryIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            galleryIntent.setType("image/*");

            // Chooser of filesystem options.
            final Intent chooserIntent = Intent.createChooser(galleryIntent, "Выберите изображение");

            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            // 112 is the request code matched in onActivityResult.
            startActivityForResult(chooserIntent, 112);
        }
    }

    /**
     * A capture is assumed when there is no data Uri or the action is image capture, and then
     * outputFileUri is returned; a single document pick gives a data Uri with another action, so
     * that Uri is returned and mPhotoFile is cleared.
     */
    private Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        if (!isCamera) mPhotoFile = null;
        return isCamera ? this.outputFileUri : data.getData();
    }

    @OnClick(R.id.buttonAddPhoto)
    public void addPhoto() {
        requestPermissions();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 112:
                    // Multiple picks append every non-null Uri in order: with 2 images attached
                    // and 3 picked, start is 2 and the adapter gets notifyItemRangeInserted(2, 3).
                    if (data != null && data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        mPhotoFile = null;
                        int start = uriList.size();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri item = clipData.getItemAt(i).getUri();
                            if (item != null) {
                                uriList.add(item);
                            }
                        }
                        if (uriList.size() > start) {
                            imageAdapter.notifyItemRangeInserted(start, uriList.size() - start);
                            buttonSend.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        }
                        break;
                    }
                    // A single pick or a camera capture adds one Uri at the end.
                    Uri uri = getPickImageResultUri(data);
                    if (uri != null) {
                        uriList.add(uri);
                        imageAdapter.notifyItemInserted(uriList.size() - 1);
                        buttonSend.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    }
                    break;
            }
        }
    }
}
