/*
 * Shows and edits the signed-in user's profile (balance, phone, email, name, gender, birth date,
 * avatar) and a menu leading to related screens. onStart asks VmUser for the account, and the
 * LOAD_ACCOUNT event delivered to onEvent runs init. init reads the local UserInfo, observes
 * VmCommon's service-data, deletion and push-count LiveData, and fills the views once service data
 * arrives. Edits flow into the shared userInfo field through text watchers, focus listeners, the
 * save button and the back button, each ending in vmUser.updateUserInfo. Its UPDATE_ACCOUNT answer
 * reloads the account and so reruns init.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.ProfileRecord;
import com.allator.data.ProfileRecordType;
import com.allator.data.beans.FBAEnum;
import com.allator.data.beans.UserInfo;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.logic.VmCommon;
import com.allator.logic.VmUser;
import com.allator.ui.adapters.ProfileAdapter;
import androidx.core.content.FileProvider;
import com.allator.ui.components.GlideApp;
import com.allator.ui.dialogs.AppmallDialog;
import com.allator.ui.dialogs.DatePickerDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment {
    @SuppressWarnings("unused")
    private static String TAG = "com.allator.ui.fragments.ProfileFragment";
    @SuppressWarnings("unused")
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;
    @SuppressWarnings("unused")
    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;
    @SuppressWarnings("unused")
    @BindView(R.id.tvRules)
    TextView tvRules;
    @SuppressWarnings("unused")
    @BindView(R.id.textViewBalls)
    TextView textViewBalls;
    @SuppressWarnings("unused")
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @SuppressWarnings("unused")
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @SuppressWarnings("unused")
    @BindView(R.id.textViewSave)
    TextView textViewSave;
    @SuppressWarnings("unused")
    @BindView(R.id.editTextName)
    EditText editTextName;
    @SuppressWarnings("unused")
    @BindView(R.id.editTextName2)
    EditText editTextName2;
    @SuppressWarnings("unused")
    @BindView(R.id.textViewSex)
    TextView textViewSex;
    @SuppressWarnings("unused")
    @BindView(R.id.spinnerDate)
    TextView spinnerDate;
    @SuppressWarnings("unused")
    @BindView(R.id.recyclerViewAdd)
    RecyclerView recyclerView;
    @SuppressWarnings("unused")
    @BindView(R.id.rootLayout)
    View rootLayout;
    private NavController navController;
    private ListPopupWindow listPopupWindow;
    /**
     * Working copy of the account, replaced from local storage on each init. Every listener
     * mutates it in place before handing it to vmUser; entry points that can run before the first
     * LOAD_ACCOUNT guard on null.
     */
    private UserInfo userInfo;
    private VmUser vmUser;
    private VmCommon vmCommon;
    private ArrayAdapter<String> adapter;
    /**
     * Menu rows built by the service-data observer; the push-count observer edits them in place,
     * so both this list and menuAdapter must exist before a count arrives.
     */
    private List<ProfileRecord> profileRecords;
    private ProfileAdapter menuAdapter;
    /**
     * Kept as fields so init can remove the very instances it added earlier; otherwise filling the
     * views in code would fire an upload on every load.
     */
    private ProfileTextWatcher sexWatcher;
    private ProfileTextWatcher birthWatcher;
    private Unbinder unbinder;
    /**
     * Temp file the camera app writes into; set to null when the chooser returned a picked
     * document instead.
     */
    private File mPhotoFile;
    /**
     * Image to upload: first the FileProvider URI of mPhotoFile handed to camera apps, then
     * whatever onActivityResult received; save reads it to build the avatar stream.
     */
    private Uri outputFileUri;
    /**
     * Bitmap compressed for the upload; it is recycled when UPDATE_ACCOUNT arrives, after the
     * bytes have already been copied into a stream.
     */
    private Bitmap rotatedBitmap;
    private int rot;
    private String link;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. A grant continues straight to chooseAvatar; a denial only
     * shows the permission message.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
                if (result)
                    // Permission is granted.
                    chooseAvatar();
                else
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_profile, container,
                false);
        unbinder = ButterKnife.bind(this, view);

        // Popup listing the sex array; choosing an item writes it into textViewSex, which, once
        // init has attached sexWatcher, triggers an upload.
        listPopupWindow = new ListPopupWindow(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.sex));
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener((parent, v, position, id) -> {
            textViewSex.setText(adapter.getItem(position));
            listPopupWindow.dismiss();
        });

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        // This progress indicator is hidden by onEvent, which hides progress for every event it
        // receives.
        parentActivity.showProgress();

        GlideApp.with(this).load(R.drawable.bonus_title).into(imageViewTitle);

        // Both ViewModels are scoped to this fragment, not to the activity.
        vmUser = new ViewModelProvider(this).get(VmUser.class);
        vmCommon = new ViewModelProvider(this).get(VmCommon.class);

        // Announces HIDE_NAVBAR on the default bus for whatever subscribers react to it.
        EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
        // Each watcher carries the view id it serves; afterTextChanged switches on that id to
        // decide which userInfo field to update.
        sexWatcher = new ProfileTextWatcher(R.id.textViewSex);
        birthWatcher = new ProfileTextWatcher(R.id.spinnerDate);

        return view;
    }

    /**
     * The account is asked for once this screen is registered for events (BaseFragment.onStart),
     * so its LOAD_ACCOUNT, which fills the screen, cannot arrive before.
     */
    @Override
    public void onStart() {
        super.onStart();
        parentActivity.showProgress();
        vmUser.loadAccount();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings; bound views must not be touched afterwards, which is
        // why the LiveData observers use the view lifecycle owner.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Runs on every LOAD_ACCOUNT. It first detaches the listeners it attaches at the end, so that
     * writing loaded values into the fields does not send updates and reloads do not stack
     * duplicate watchers.
     */
    private void init() {
        textViewSex.removeTextChangedListener(sexWatcher);
        spinnerDate.removeTextChangedListener(birthWatcher);
        editTextEmail.setOnFocusChangeListener(null);
        editTextName2.setOnFocusChangeListener(null);

        userInfo = vmCommon.loadUserLocal();

        vmCommon.getSdLife().observe(getViewLifecycleOwner(), serviceData -> {
            if(serviceData == null) {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.something_wrong));
                return;
            }
            // Any exception while filling the views shows a developer error instead of crashing; a
            // null email or emailNew, for example, ends up here.
            try {
                // The flag is stored by onEvent after the first successful save, switching the
                // button label to the save string.
                if (Utils.loadBoolean(getContext(), "profileSaved"))
                    textViewSave.setText(R.string.save);

                if (userInfo.getAvatar() != null) {
                    MultiTransformation multiTransformation = new MultiTransformation<>(new FitCenter(), new CircleCrop());
                    GlideApp.with(this).load(userInfo.getAvatar()).transform(multiTransformation).into(imageViewAvatar);
                }
                // Non-numeric or null bonus text counts as 0; the number only chooses the word
                // form returned by Utils.getBalls.
                int bonusEmail;
                try {
                    bonusEmail = Integer.parseInt(serviceData.getBonusEmail());
                } catch (Exception e) {
                    bonusEmail = 0;
                }

                TransitionManager.beginDelayedTransition((ViewGroup) rootLayout);
                textViewBalls.setText(String.format("%d", userInfo.getBalance()));
                textViewPhone.setText(userInfo.getMsisdn() > 0L ? userInfo.getMsisdn() + "" : "");
                // For a bonus of "50" the hint becomes "+50 " followed by Utils.getBalls' word for
                // 50; a missing or "0" bonus keeps the layout hint.
                if (serviceData.getBonusEmail() != null && !serviceData.getBonusEmail().equals("0")) {
                    String hint = String.format("+%s %s", serviceData.getBonusEmail(), Utils.getBalls(getContext(), bonusEmail));
                    editTextEmail.setHint(hint);
                }
                // An unconfirmed address (flag 0 with either a current or a pending email) leaves
                // the field empty with the confirm hint; otherwise a confirmed, non-empty address
                // is shown.
                if (userInfo.getEmailConfirm() == 0 && (!userInfo.getEmail().isEmpty() || !userInfo.getEmailNew().isEmpty())) {
                    editTextEmail.setText("");
                    editTextEmail.setHint(getString(R.string.confirm_email));
                } else if (!userInfo.getEmail().isEmpty())
                    editTextEmail.setText(userInfo.getEmail());

                String name = userInfo.getFullname();
                // The literal text "null" is treated like a missing name, so it never appears in
                // either field.
                editTextName.setText(name == null || name.equals("null") ? "" : name);
                editTextName2.setText(name == null || name.equals("null") ? "" : name);

                // Gender is stored 1-based with 0 meaning unset: gender 2 selects adapter item 1,
                // and 0 leaves the field text untouched.
                int sex = 0;
                if (userInfo.getGender() > 0)
                    sex = userInfo.getGender() - 1;

                if (userInfo.getGender() > 0)
                    textViewSex.setText(adapter.getItem(sex));
                // Email is editable only when the mailing-confirm value is exactly 1; null counts
                // as not confirmed.
                editTextEmail.setEnabled(userInfo.getMailingConfirm() != null && userInfo.getMailingConfirm() == 1);
                // Without a birthday the current date is shown. The pattern gives day without
                // leading zero, full month name and four-digit year in the default locale;
                // birthWatcher parses this text back.
                Calendar calendar = Calendar.getInstance();
                if (userInfo.getBirthday() != null)
                    calendar.setTime(userInfo.getBirthday());
                spinnerDate.setText(String.format("%te %tB %tY", calendar, calendar, calendar));

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                profileRecords = ProfileRecord.createMenu(getContext(), serviceData, userInfo.getBonusNew(),
                        userInfo.getBalance());
                // The adapter reports the tapped row index through this receiver, which runs on
                // mHandler; indexes 0 to 6 map to the destinations below and any other code is
                // ignored.
                menuAdapter = new ProfileAdapter(profileRecords, new ResultReceiver(mHandler) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        // Result code is the index of the selected menu item
                        switch (resultCode) {
                            case 0:
                                navController.navigate(R.id.myBonusesFragment);
                                break;
                            case 1:
                                navController.navigate(R.id.transactionsFragment);
                                break;
                            case 2:
                                navController.navigate(R.id.pushNotificationsFragment);
                                break;
                            case 3:
                                navController.navigate(R.id.placesFavFragment);
                                break;
                            case 4:
                                navController.navigate(R.id.inviteFragment);
                                break;
                            case 5:
                                navController.navigate(R.id.settingsFragment);
                                break;
                            case 6:
                                navController.navigate(R.id.feedbackFragment);
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(menuAdapter);

                // Listeners are attached only after all fields are filled, so the population above
                // triggers no uploads.
                editTextEmail.setOnFocusChangeListener(new ProfileFocusChangeListener());
                editTextName2.setOnFocusChangeListener(new ProfileFocusChangeListener());

                textViewSex.addTextChangedListener(sexWatcher);
                spinnerDate.addTextChangedListener(birthWatcher);

                link = serviceData.getRulesLink();
                if (link != null && !link.startsWith("http")) link = "http://" + link;

                // The resulting unread count arrives through getPushCountLife and is merged into
                // the menu.
                vmCommon.loadPushNotifications();
            } catch (Exception e) {
                parentActivity.showError(getString(R.string.request_to_developer), true);
            }
        });

        // After account deletion the back stack is popped to mainFragment, which itself stays on
        // the stack.
        vmCommon.getDeleteLife().observe(getViewLifecycleOwner(), deleted -> {
            if (deleted) navController.popBackStack(R.id.mainFragment, false);
        });

        // A null count is ignored; a non-null one updates the Notifications row and redraws the
        // whole list.
        vmCommon.getPushCountLife().observe(getViewLifecycleOwner(), count -> {
            if (count != null) {
                ProfileRecord.addNotificationsData(profileRecords, count, ProfileRecordType.Notifications);
                menuAdapter.notifyDataSetChanged();
            }
        });

        // Triggers the getSdLife observer above, which does the actual filling.
        vmCommon.loadServiceData();
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        save();
        Utils.hideKeyboardFrom(getContext(), editTextEmail);
        Utils.hideKeyboardFrom(getContext(), editTextName);
        Utils.hideKeyboardFrom(getContext(), editTextName2);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                parentActivity.hideProgress();
                navController.popBackStack();
            }
        }, 100);
    }

    @OnClick(R.id.buttonExit)
    public void quit() {
        vmUser.clearUserInfo(userInfo);
        navController.popBackStack();
    }

    @OnClick(R.id.textViewSex)
    public void setSex(View anchor) {
        // The tapped view is the anchor, so the list opens under the sex field.
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.show();
    }

    @OnClick(R.id.spinnerDate)
    public void setBirthDate() {
        if (userInfo == null) return;
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putLong("date", userInfo.getBirthday() != null ? userInfo.getBirthday().getTime() : 0L);
        args.putParcelable("receiver", new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                String birth = resultData.getString("date");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
                try {
                    Date birthDate = simpleDateFormat.parse(birth);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(birthDate);
                    spinnerDate.setText(String.format("%te %tB %tY", calendar, calendar, calendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        datePickerDialog.setArguments(args);
        datePickerDialog.show(getChildFragmentManager(), "dialog");
    }

    @OnClick(R.id.textViewSave)
    public void saveProfile() {
        Log.i(TAG, "proceed saveProfile");
        parentActivity.showProgress();
        save();
    }

    /**
     * Copies pending edits into userInfo and uploads them. An unset gender becomes 1, the first
     * sex item. An empty name keeps the stored one. An email change marks it unconfirmed, except
     * when an unconfirmed account's empty field stays empty, so the blanked field init shows never
     * wipes the stored address.
     */
    private void save() {
        if (userInfo == null) return;
        if (userInfo.getGender() == 0) userInfo.setGender(1);
        String name = editTextName2.getText().toString();
        editTextName.setText(name);
        if (name.length() > 0 && !name.equals(userInfo.getFullname()))
            userInfo.setFullname(name);

        if (!editTextEmail.getText().toString().equals(userInfo.getEmail())
                && !(userInfo.getEmailConfirm() == 0 && editTextEmail.getText().toString().isEmpty())) {
            userInfo.setEmailConfirm(0);
            editTextEmail.setHint(getString(R.string.confirm_email));
            userInfo.setEmail(editTextEmail.getText().toString());
        }
        try {
            ByteArrayInputStream is = null;

            // With a chosen image, a thumbnail sized to the avatar view's width is rotated by its
            // stored orientation and compressed as JPEG at quality 100 into memory. Without an
            // image the stream stays null and only the text fields are sent.
            if (outputFileUri != null) {
                Bitmap thumbnail = Utils.getThumbnail(getContext(), outputFileUri, imageViewAvatar.getWidth());
                rot = Utils.getOrientation(getContext(), outputFileUri);
                rotatedBitmap = TransformationUtils.rotateImage(thumbnail, rot);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                is = new ByteArrayInputStream(os.toByteArray());
                // When rotation produced a new bitmap the source thumbnail is no longer needed.
                // rotatedBitmap itself is freed after the update answer in onEvent.
                if (!rotatedBitmap.equals(thumbnail)) thumbnail.recycle();
            }
            parentActivity.showProgress();
            vmUser.updateUserInfo(userInfo, is);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            parentActivity.showError(getString(R.string.request_to_developer), true);
            parentActivity.hideProgress();
        }
    }

    @OnClick(R.id.imageViewAvatar)
    public void onAvatar() {
        requestPermissions();
    }

    @OnClick(R.id.tvDelete)
    public void onDelete() {
        AppmallDialog dialog = new AppmallDialog();
        Bundle args = new Bundle();
        args.putString("caption", getString(R.string.attention));
        args.putString("okTitle", getString(R.string.yes));
        args.putString("cancelTitle", getString(R.string.cancel));
        args.putString("description", getString(R.string.delete_account_text));
        dialog.setArguments(args);
        dialog.setOkListener(v -> {
            vmCommon.deleteAccount();
            dialog.dismiss();
        });
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show(getChildFragmentManager(), "dialog");
    }

    @OnClick(R.id.tvRules)
    public void onRules() {
        if (link == null) return;
        Uri uri = Uri.parse(link);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }

    /**
     * Creates a uniquely named temp file, "temp" plus a generated part plus ".jpg", in the app's
     * external Pictures directory and remembers it in mPhotoFile.
     */
    private File createImageFile() throws IOException {
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile("temp", ".jpg", storageDir);

        mPhotoFile = image;
        return image;
    }

    /**
     * Granted permission goes straight to chooseAvatar; if a rationale is due the permission
     * message is shown and then the request made; otherwise the request is made directly. The
     * answer lands in requestPermissionLauncher.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            chooseAvatar();
        else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
            requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else
            requestPermissionLauncher.launch(Manifest.permission.CAMERA);
    }

    /**
     * Builds one chooser offering a document picker plus every camera app. If file creation fails
     * an error is shown and mPhotoFile keeps its previous value; with no file nothing opens.
     */
    private void chooseAvatar() {
        try {
            createImageFile();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            parentActivity.showError(e.getMessage(), true);
        }

        if (mPhotoFile != null) {
            try {
                // The authority must match a FileProvider declared for the package name plus
                // ".fileprovider"; a failure leaves outputFileUri as it was.
                outputFileUri = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".fileprovider", mPhotoFile);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                parentActivity.showError(e.getMessage(), true);
            }

            List<Intent> allIntents = new ArrayList<>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getContext().getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Each camera activity gets its own explicit intent with the output URI; the two
            // camera-facing extras ask for the front camera, which camera apps may ignore.
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                allIntents.add(intent);
            }
            // Document picker for a single local image with read and persistable permission flags.
            Intent intent = new Intent(
                    Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(
                    Intent.EXTRA_ALLOW_MULTIPLE, false
            );
            intent.addFlags(
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            );
            intent.putExtra(
                    Intent.EXTRA_LOCAL_ONLY,
                    true
            );
            intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            );
            intent.setType("image/*");

            Intent chooserIntent = Intent.createChooser(intent, "Выберите изображение");
            // Camera intents are shown alongside the picker as extra chooser entries; request code
            // 112 is the one onActivityResult accepts.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

            startActivityForResult(chooserIntent, 112);
        }
    }

    /**
     * A result counts as camera when it has no data URI or its action is ACTION_IMAGE_CAPTURE; the
     * camera wrote into outputFileUri. A picked document clears mPhotoFile and its URI is
     * returned.
     */
    private Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (!isCamera) mPhotoFile = null;
        return isCamera ? outputFileUri : data.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 112) {
                Uri imageUri = getPickImageResultUri(data);
                outputFileUri = imageUri;
                MultiTransformation multiTransformation = new MultiTransformation<>(new FitCenter(), new CircleCrop());
                GlideApp.with(this).load(imageUri).transform(multiTransformation).into(imageViewAvatar);
                saveProfile();
            }
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(BaseEvent evt) {
        parentActivity.hideProgress();
        switch (evt.getType()) {
            case LOAD_ACCOUNT:
                init();
                break;
            case UPDATE_ACCOUNT:
                // Recycled on success and on failure alike, since its bytes were already copied
                // into the upload stream.
                if (rotatedBitmap != null) rotatedBitmap.recycle();
                if (evt.isSuccess()) {
                    try {
                        Utils.storeBoolean(getContext(), "profileSaved", true);
                        textViewSave.setText(R.string.save);
                        vmUser.loadAccount();
                        Utils.sendFAMessage(parentActivity.mFirebaseAnalytics, FBAEnum.PROFILE);
                        parentActivity.showMessage(getString(R.string.thanks), getString(R.string.changes_stored));
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        parentActivity.showMessage(getString(R.string.error), getString(R.string.request_to_developer));
                    }
                } else {
                    parentActivity.showError(getString(R.string.changes_not_stored), true);
                }
                parentActivity.hideProgress();
                break;
        }
    }

    /**
     * Applies the same email rule as save, but also empties the field. Every watcher calls it
     * before its text changes, so an email typed but not yet sent joins the upload that a sex or
     * date change triggers.
     */
    private void handleEmail() {
        if (userInfo == null) return;
        if (!editTextEmail.getText().toString().equals(userInfo.getEmail())
                && !(userInfo.getEmailConfirm() == 0 && editTextEmail.getText().toString().isEmpty())) {
            userInfo.setEmail(editTextEmail.getText().toString());
            userInfo.setEmailConfirm(0);
            editTextEmail.setText("");
            editTextEmail.setHint(getString(R.string.confirm_email));
        }
    }

    /**
     * Turns a text change in the view named by id into a userInfo change followed by an upload.
     */
    private class ProfileTextWatcher implements TextWatcher {
        private int id;

        public ProfileTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            handleEmail();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (id) {
                case R.id.editTextEmail:
                    if (!editTextEmail.getText().toString().equals(userInfo.getEmail())) {
                        userInfo.setEmailConfirm(0);
                        editTextEmail.setHint(getString(R.string.confirm_email));
                    }
                    userInfo.setEmail(editTextEmail.getText().toString());
                    break;
                case R.id.editTextName2:
                    userInfo.setFullname(editTextName2.getText().toString());
                    editTextName.setText(editTextName2.getText());
                    break;
                case R.id.spinnerDate:
                    String birth = spinnerDate.getText().toString();
                    // Parses the "%te %tB %tY" display text; a parse failure leaves the stored
                    // birthday unchanged, yet the upload below still runs.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                    Date birthDate = null;
                    try {
                        birthDate = simpleDateFormat.parse(birth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (birthDate != null) userInfo.setBirthday(birthDate);
                    break;
                case R.id.textViewSex:
                    // The stored gender is the item position plus one, so the second sex item
                    // gives 2; text not found in the adapter gives -1 + 1 = 0, meaning unset.
                    int sex = adapter.getPosition(textViewSex.getText().toString()) + 1;
                    userInfo.setGender(sex);
                    break;
            }
            // Every watched change uploads, even when the value equals the stored one.
            parentActivity.showProgress();
            vmUser.updateUserInfo(userInfo, null);
        }
    }

    /**
     * Reacts only when a field loses focus while the fragment is resumed, so focus changes during
     * pause or teardown send nothing.
     */
    private class ProfileFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!isResumed()) return;
            if (!hasFocus) {
                switch (v.getId()) {
                    case R.id.editTextEmail:
                        // Same email rule as handleEmail, followed by an upload of the new
                        // unconfirmed address.
                        if (!editTextEmail.getText().toString().equals(userInfo.getEmail())
                                && !(userInfo.getEmailConfirm() == 0 && editTextEmail.getText().toString().isEmpty())) {
                            userInfo.setEmail(editTextEmail.getText().toString());
                            userInfo.setEmailConfirm(0);
                            editTextEmail.setText("");
                            editTextEmail.setHint(getString(R.string.confirm_email));
                            parentActivity.showProgress();
                            vmUser.updateUserInfo(userInfo, null);
                        }
                        break;
                    case R.id.editTextName2:
                        String name = editTextName2.getText().toString();
                        editTextName.setText(name);
                        // The name is uploaded only when non-empty and different from the stored
                        // one, though the display copy in editTextName is updated either way.
                        if (name.length() > 0 && !name.equals(userInfo.getFullname())) {
                            userInfo.setFullname(name);
                            parentActivity.showProgress();
                            vmUser.updateUserInfo(userInfo, null);
                        }
                        break;
                }
            }
        }
    }
}
