/*
 * A plain Dialog subclass whose three constructors only pass their arguments on to Dialog, adding
 * no fields or behaviour.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class TimePickerDialog extends Dialog {
    public TimePickerDialog(Context context) {
        super(context);
    }

    public TimePickerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Takes the cancelable flag and cancel listener that Dialog's protected constructor expects.
     */
    protected TimePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
