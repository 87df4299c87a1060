/*
 * Lets the user choose a friend's phone number, either by typing into a masked field or by picking
 * a contact, then checks and sends an invitation for it. A typed number goes through setNumber
 * once its digits are complete. A picked contact goes through the permission launcher, the contact
 * picker, onActivityResult and handleFromBook. Both paths end in check, which asks VmUser to check
 * the invite. Replies arrive in onEvent: CHECK_INVITE stores the message that invite needs, and
 * INVITE shows a result dialog. friendMsisdn and message are shared state, and setNumber clears
 * message, so invite does nothing until a new check answers.
 */
package com.allator.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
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
import com.allator.logic.VmCommon;
import com.allator.logic.VmUser;
import com.allator.ui.dialogs.AppmallDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class InviteFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.editTextPhone)
    EditText editTextPhone;

    @BindView(R.id.textViewInviteTitle)
    TextView textViewInviteTitle;

    @BindView(R.id.textViewRules)
    TextView textViewRules;

    private NavController navController;

    /**
     * Parsed number without its leading 7 or 8, set only by setNumber and passed to both
     * checkInvite and sendInvite.
     */
    private long friendMsisdn;
    /**
     * Text from the last CHECK_INVITE reply. It stays null until that reply arrives and is reset
     * by every setNumber call, so invite is a no-op in between.
     */
    private String message;

    private VmUser vmUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle saved) {
        super.onCreateView(inflater,parent,saved);
        View view = inflater.inflate(R.layout.fragment_invite, parent, false);
        unbinder = ButterKnife.bind(this, view);
        // Looked up through the activity's nav host, and used by back and by the dialog's cancel
        // button to leave this screen.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        FormatWatcher formatWatcher = new MaskFormatWatcher(
                MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        );

        vmUser = new ViewModelProvider(this).get(VmUser.class);
        formatWatcher.setCallback(new FormattedTextChangeListener() {
            @Override
            public boolean beforeFormatting(String oldValue, String newValue) {
                return false;
            }

            @Override
            public void onTextFormatted(FormatWatcher formatWatcher, String newValue) {
                // Only digits are counted, so the check fires once the mask is complete. For
                // example, +7 (900) 111-22-33 gives 79001112233, which is eleven digits.
                if (newValue.replaceAll("[^0-9]", "").length() == 11) {
                    // Stores the number and clears message before a fresh check is requested.
                    setNumber(newValue);
                    Utils.hideKeyboardFrom(getContext(), editTextPhone);
                    check();
                }
            }
        });
        formatWatcher.installOn(editTextPhone);

        // The observer is registered before loadServiceData runs, so the loaded data reaches it,
        // and it rebuilds the rules text and title each time the data emits.
        VmCommon vmCommon = new ViewModelProvider(this).get(VmCommon.class);
        vmCommon.getSdLife().observe(getViewLifecycleOwner(), sd -> {
            String link = sd == null?"":sd.getRulesLink();
            if (link!=null && !link.startsWith("http")) {
                link = "http://"+link;
            }
            String hlink = "<a href=\""+link+"\">Политике в отношении обработки\n" +
                    "персональных данных и Правилам программы</a>";
            // The anchor markup is inserted into the rules string as a format argument, and
            // Html.fromHtml turns it into a span. Without the movement method set below, tapping
            // it would do nothing.
            textViewRules.setText(Html.fromHtml(String.format(getString(R.string.invite_friends_rules),hlink)));
            textViewRules.setMovementMethod(LinkMovementMethod.getInstance());
            // The title needs the bonus value, so it is only filled when service data is present.
            if(sd!=null) {
                textViewInviteTitle.setText(String.format(getString(R.string.invite_text), sd.getBonusFriend()));
            }
        });
        vmCommon.loadServiceData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // After this the bound view fields are null, so nothing may touch them once the view is
        // gone.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which registerForActivityResult requires. A grant opens the picker with request code 57,
     * which onActivityResult matches; a denial shows the permission error.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI), 57);
                } else {
                    parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
                }
            });

    /**
     * There are three paths. If already granted, the contact picker opens. If a rationale is due,
     * a message is shown and the system prompt runs as well. Otherwise the system prompt runs
     * through the launcher.
     */
    private void requestPermissions() {
        // When permission is not granted by user, show them message why this permission is needed.
        if (ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI), 57);
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.perm_error));
            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
        } else {
            // Otherwise, directly request for permission.
            requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS);
        }
    }

    @OnClick(R.id.textViewFromContact)
    public void onContact() {
        requestPermissions();
    }

    @OnClick(R.id.textViewInvite)
    public void invite() {
        // A non-null message means a check has answered for the current number.
        if (message!=null) {
            parentActivity.showProgress();
            vmUser.sendInvite(friendMsisdn, message);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent e) {
        // Progress is hidden for every event type, including types that neither case handles.
        parentActivity.hideProgress();
        switch (e.getType()) {
            case CHECK_INVITE:
                // Storing the message is what enables the invite button.
                message = e.getBundle().getString("message");
                break;
            case INVITE:
                AppmallDialog dialog = new AppmallDialog();
                Bundle bundle = new Bundle();
                bundle.putString("caption", getString(R.string.thanks));
                bundle.putString("description", getString(R.string.invite_sent));
                bundle.putString("okTitle", getString(R.string.invite_again));
                bundle.putString("cancelTitle", getString(R.string.done));
                dialog.setArguments(bundle);
                // OK only closes the dialog so another invitation can be sent; cancel also pops
                // this screen.
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navController.popBackStack();
                        dialog.dismiss();
                    }
                });
                dialog.show(getChildFragmentManager(), "dialog");
                break;
        }
    }

    /**
     * Range is suppressed because getColumnIndex may return -1 for a missing column.
     */
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode,resultCode,intent);
        // Only picker results with request code 57 and RESULT_OK are handled, so a cancelled pick
        // is ignored.
        if (requestCode == 57 && resultCode == Activity.RESULT_OK) {
            List<String> phonesList = new ArrayList<>();
            Uri contactUri = intent.getData();
            // The first query reads the picked contact's id and HAS_PHONE_NUMBER flag. A second
            // query then collects every phone row whose CONTACT_ID equals that id.
            Cursor cursor = getContext().getContentResolver().query(contactUri, null, null, null, null);
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                // The flag is read as a string and compared with "1".
                if (cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {
                    Cursor phones = getContext().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null
                    );
                    while (phones.moveToNext()) {
                        phonesList.add(phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    }
                    phones.close();
                }
            }
            cursor.close();

            // Several numbers open a popup under the phone field, matching its width, and the
            // tapped entry is used. A single number is used directly, and no numbers shows the
            // no_number message.
            if(phonesList.size()>1) {
                final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
                listPopupWindow.setAnchorView(editTextPhone);
                listPopupWindow.setAdapter(new ArrayAdapter<>(
                        getContext(), R.layout.item_contact, phonesList));
                listPopupWindow.setContentWidth(editTextPhone.getWidth());
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(setNumber(phonesList.get(position))) {
                            handleFromBook();
                        }
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();
            } else if(phonesList.size()==1) {
                if(setNumber(phonesList.get(0))) {
                    handleFromBook();
                }
            } else {
                parentActivity.showMessage(getString(R.string.attention), getString(R.string.no_number));
            }
        }
    }

    /**
     * Writes the parsed digits back into the masked field and then requests the invite check. It
     * is only called after setNumber succeeded.
     */
    private void handleFromBook() {
        editTextPhone.setText(String.valueOf(friendMsisdn));
        parentActivity.showProgress();
        check();
    }

    private void check() {
        parentActivity.showProgress();
        vmUser.checkInvite(friendMsisdn);
    }

    private boolean setNumber(String number) {
        // Keeps digits only, then drops one leading 7 or 8. For example, 8 (900) 111-22-33 becomes
        // 89001112233, then 9001112233. message is cleared even if parsing fails.
        String phone = number.replaceAll("[^0-9]","");
        message = null;
        try {
            friendMsisdn = Long.valueOf(phone.startsWith("7")||phone.startsWith("8")?phone.substring(1,phone.length()):phone);
            return true;
        } catch (Exception e) {
            parentActivity.showMessage(getString(R.string.attention), getString(R.string.wrong_number));
            return false;
        }
    }

    @OnClick(R.id.imageViewBack)
    public void back() {
        navController.popBackStack();
    }

}
