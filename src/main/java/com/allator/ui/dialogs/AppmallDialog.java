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

/**
 * Shows a caption and a description with an OK button, or with OK and cancel buttons when a cancel
 * title or a cancel listener is given. A button without a listener dismisses the dialog.
 */
public class AppmallDialog extends DialogFragment {
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        Bundle bundle = getArguments();

        String title = bundle.getString("caption");
        String description = bundle.getString("description");
        String okTitle = bundle.getString("okTitle");
        String cancelTitle = bundle.getString("cancelTitle");

        // The two-button layout is used for a question (cancel title or listener given), the
        // one-button layout for a plain message.
        boolean twoButtons = cancelTitle != null || cancelListener != null;
        // Inflated without a parent, so the width comes from the window layout set in onResume.
        View view = inflater.inflate(twoButtons ? R.layout.appdialog_two : R.layout.appdialog_one, null, false);

        if (twoButtons) {
            Button buttonCancel = (Button) view.findViewById(R.id.buttonCancel);
            if (cancelTitle != null) {
                buttonCancel.setText(cancelTitle);
            }
            buttonCancel.setOnClickListener(cancelListener != null ? cancelListener : listener);
        }

        Button buttonOK = (Button) view.findViewById(R.id.buttonOK);
        buttonOK.setText(okTitle != null ? okTitle : getString(R.string.ok));
        // A set okListener replaces the dismiss, so it must dismiss the dialog itself if that is
        // wanted.
        buttonOK.setOnClickListener(okListener != null ? okListener : listener);

        ((TextView) view.findViewById(R.id.textViewCaption)).setText(title);
        ((TextView) view.findViewById(R.id.textViewDescription)).setText(description);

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
        // The shorter side keeps the width the same in portrait and landscape.
        int deviceWidth = Math.min(size.x,size.y);
        // set dialog dimensions
        dialog.getWindow().setLayout(deviceWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);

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

    /**
     * Read only in onCreateView, so this must be called before the dialog is shown.
     */
    public void setOkListener(View.OnClickListener listener) {
        okListener = listener;
    }

    /**
     * Read only in onCreateView; setting it before show() also selects the two-button layout.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }
}
