/*
 * Asks the user for a code and hands it back through a ResultReceiver taken from the arguments
 * under "receiver", showing an optional price title and, when fromInfoDesk is set, a different
 * description. The window is set up in the same order as the other bonus dialog: onCreateDialog
 * makes a title-less transparent window, onCreateView fills the layout, and onResume sizes it and
 * rounds its corners. Cancel dismisses unless a listener from setCancelListener, set before the
 * view is created, replaces that.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.allator.R;
import com.allator.Utils;

public class BonusConfirmAppmallDialog extends DialogFragment {
    private View.OnClickListener cancelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appdialog_bonus_paid, null, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        Bundle bundle = getArguments();
        // Missing keys read as false and 0, so without them the layout's description stays and the
        // title row is hidden.
        boolean fromInfoDesk = bundle.getBoolean("fromInfoDesk");
        int price = bundle.getInt("price");
        // Used only when OK is pressed with a non-empty code, and it is dereferenced there without
        // a check, so that path needs a receiver in the arguments.
        final ResultReceiver resultReceiver = bundle.getParcelable("receiver");

        if (fromInfoDesk) {
            ((TextView) view.findViewById(R.id.textViewDescription)).setText(getString(R.string.info_desk_text));
        }

        Button buttonCancel = (Button) view.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(listener);

        Button buttonOK = (Button)view.findViewById(R.id.buttonOK);

        // A price of 0 hides the whole title layout instead of showing a zero amount; any other
        // value, such as 50, is formatted into paid_title_1.
        if (price != 0) {
            ((TextView) view.findViewById(R.id.textViewTitle)).setText(String.format(getString(R.string.paid_title_1), price));
        } else {
            view.findViewById(R.id.titleLayout).setVisibility(View.GONE);
        }

        final EditText editTextCode = (EditText) view.findViewById(R.id.editTextCode);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the length check, so it closes even when the code
                // is empty.
                Utils.hideKeyboardFrom(getContext(), editTextCode);

                String code = editTextCode.getText().toString();

                // An empty field leaves the dialog open and sends nothing; otherwise the text goes
                // out as typed, spaces included, under "code" with result code 0 and the dialog
                // closes.
                if (code.length() > 0) {
                    Bundle result = new Bundle();
                    result.putString("code", code);
                    resultReceiver.send(0, result);
                    dismiss();
                }
            }
        });

        // Replaces the default dismiss listener, so cancel closes the dialog only if that listener
        // calls dismiss.
        if (cancelListener != null) {
            buttonCancel.setOnClickListener(cancelListener);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        // retrieve display dimensions
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // On a 1080 x 1920 display this gives 1080 * 5 / 6 = 900 px, wider than the three-quarter
        // width used by the other dialogs.
        int deviceWidth = Math.min(size.x,size.y);
        // set dialog dimensions
        dialog.getWindow().setLayout(deviceWidth * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(final View view, final Outline outline) {
                final int cornerRadius = getResources().getDimensionPixelSize(R.dimen.pad24);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        cornerRadius);
            }
        };
        getView().setOutlineProvider(viewOutlineProvider);
        getView().setClipToOutline(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // round corners
        return dialog;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }
}
