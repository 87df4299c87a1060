/*
 * Lets the user pick a birth date on three wheels and sends it as a day.month.year string to the
 * ResultReceiver passed under "receiver". The day, month and year fields mirror the wheels: each
 * wheel's listener updates its field, the month and year listeners also re-bound the day wheel,
 * and every change rebuilds the stored result string. onCreateView seeds all three fields from the
 * wheels' starting positions, so OK sends a date even if no wheel was moved. The year wheel ends
 * at the current year minus 18.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.allator.R;
import com.allator.Utils;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {
    private int day;
    private int month;
    private int year;
    /**
     * Last formatted date, kept in step with the fields by each listener and by onCreateView; this
     * is what OK sends.
     */
    private String result;
    private ResultReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        receiver = args.getParcelable("receiver");

        View view = inflater.inflate(R.layout.dialog_date_picker, null, false);
        final View.OnClickListener onOKButtonClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned string is not kept; the bundle carries the result field as last set
                // by a listener or by onCreateView.
                calcDate();
                Bundle result = new Bundle();
                result.putString("date", DatePickerDialog.this.result);
                receiver.send(0, result);
                dismiss();
            }
        };

        ((TextView)view.findViewById(R.id.buttonOK)).setOnClickListener(onOKButtonClick);
        WheelPicker wheelPickerMonth = (WheelPicker) view.findViewById(R.id.pickerMonth);
        final WheelDayPicker wheelPickerDay = (WheelDayPicker) view.findViewById(R.id.pickerDay);
        WheelYearPicker wheelPickerYear = (WheelYearPicker) view.findViewById(R.id.pickerYear);

        final String[] months = getResources().getStringArray(R.array.months);

        // Calendar.MONTH counts from 0, which matches a zero-based wheel position when the wheel
        // lists months in calendar order.
        wheelPickerMonth.setSelectedItemPosition(Calendar.getInstance().get(Calendar.MONTH));
        wheelPickerMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                String month = (String) data;
                // The month number is the selected name's index in the months resource plus 1, so
                // the first entry gives 1.
                DatePickerDialog.this.month = Utils.getPosByValue(months, month) + 1;
                // The number of days depends on month and year, so the day wheel is re-bounded and
                // the stored day clamped before the string is rebuilt.
                updateDays(wheelPickerDay);
                result = calcDate();
            }
        });

        wheelPickerDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The day wheel delivers its items as integers, so the value is the day number
                // itself.
                DatePickerDialog.this.day = (int) data;
                result = calcDate();
            }
        });

        wheelPickerYear.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                year = (int) data;
                updateDays(wheelPickerDay);
                result = calcDate();
            }
        });

        // If the current year is Y, the last selectable and preselected year is Y - 18.
        int latestBirthYear = Calendar.getInstance().get(Calendar.YEAR) - 18;
        wheelPickerYear.setYearEnd(latestBirthYear);
        wheelPickerYear.setSelectedYear(latestBirthYear);

        int monthPosition = wheelPickerMonth.getSelectedItemPosition();

        // The month is read back by name, giving the same mapping as the month listener.
        month = Utils.getPosByValue(months, (String) wheelPickerMonth.getData().get(monthPosition)) + 1;
        day = wheelPickerDay.getSelectedDay();
        year = wheelPickerYear.getSelectedYear();
        // Clamps the starting day to the starting month's length before the first result is built.
        updateDays(wheelPickerDay);
        result = calcDate();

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
        // Only the width is set here, to three quarters of the shorter screen side; no rounded
        // outline is applied in this dialog.
        int deviceWidth = Math.min(size.x,size.y);
        // set dialog dimensions
        dialog.getWindow().setLayout(deviceWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // round corners
        return dialog;
    }

    private void updateDays(WheelDayPicker picker) {
        picker.setYearAndMonth(year, month);
        // The picker's item count serves as the last valid day: with day 31 and a month whose list
        // holds 30 entries, day becomes 30, while a smaller day is unchanged.
        day = Math.min(day, picker.getData().size());
    }

    private String calcDate() {
        String result = "";
        // Pads day and month to two digits and leaves the year as is, so day 5, month 3, year 1990
        // gives "05.03.1990".
        result += ((day < 10) ? "0" : "") + day + ".";
        result += ((month < 10) ? "0" : "") + month + ".";
        result += year;

        return result;
    }
}
