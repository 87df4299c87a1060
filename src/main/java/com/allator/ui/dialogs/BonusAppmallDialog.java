/*
 * Shows a titled offer with a description, a price and OK/Cancel buttons, all read from the
 * fragment's arguments under the keys caption, description, okTitle, cancelTitle and price.
 * onCreateDialog builds a title-less window with a transparent background, onCreateView fills the
 * layout, and onResume then sizes the window and rounds the view's corners. Both buttons dismiss
 * the dialog by default; listeners given through setOkListener or setCancelListener before the
 * view is created replace that behaviour.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.allator.R;
import com.allator.Utils;

public class BonusAppmallDialog extends DialogFragment {
    /**
     * Only stored by setOkListener and applied in onCreateView, so setting it after the view
     * exists does not change the button.
     */
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private Button buttonOK;
    private Button buttonCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appdialog_bonus, null, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        // getArguments is used without a check, so the dialog must be created with an arguments
        // bundle; missing keys read as null strings and a price of 0.
        Bundle bundle = getArguments();

        String title = bundle.getString("caption");
        String description = bundle.getString("description");
        String okTitle = bundle.getString("okTitle");
        String cancelTitle = bundle.getString("cancelTitle");
        int price = bundle.getInt("price");

        // With no cancelTitle the cancel button keeps its layout text and gets no listener, and
        // the buttonCancel field stays null.
        if (cancelTitle != null) {
            buttonCancel = (Button)view.findViewById(R.id.buttonCancel);
            buttonCancel.setText(cancelTitle);
            buttonCancel.setOnClickListener(listener);
        }

        buttonOK = (Button)view.findViewById(R.id.buttonOK);
        // Removes every " - " sequence, so "Buy - 50" becomes "Buy50"; a hyphen without spaces on
        // both sides is left as it is.
        if (okTitle != null && okTitle.contains("-")) {
            okTitle = okTitle.replace(" - ", "");
        }
        // Falls back to the app's ok string when no okTitle was passed.
        buttonOK.setText(okTitle != null ? okTitle : getString(R.string.ok));
        buttonOK.setOnClickListener(listener);

        ((TextView) view.findViewById(R.id.textViewCaption)).setText(title);
        ((TextView) view.findViewById(R.id.textViewDescription)).setText(description);
        ((TextView) view.findViewById(R.id.textViewPrice)).setText(price + " " + Utils.getBalls(getContext(), price));

        // Set after the default listener so a caller's handler replaces the plain dismiss; the
        // dialog then closes only if that handler calls dismiss.
        if (okListener != null) {
            buttonOK.setOnClickListener(okListener);
        }

        // the cancel button is only bound when a cancel title was given
        if (cancelListener != null && buttonCancel != null) {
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
        // Uses the shorter screen side so the width does not change with orientation; on a 1080 x
        // 1920 display the window is 1080 * 3 / 4 = 810 px wide and as tall as its content.
        int deviceWidth = Math.min(size.x,size.y);
        // set dialog dimensions
        dialog.getWindow().setLayout(deviceWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The root view gets a rounded rectangle of the pad24 radius as its outline, and clipping
        // to it cuts the content at those corners; the transparent window background from
        // onCreateDialog keeps the square window edges from showing.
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

    public void setOkListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }
}
