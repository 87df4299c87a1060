// Stand-in for WheelYearPicker of the WheelPicker library (com.aigestudio.wheelpicker), which no
// registry here serves: a WheelPicker whose items are the years (Integer) from 1900 to the year
// end (the current year unless set), with the last one selected at first. Only the members the
// app calls are added.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private static final int YEAR_START = 1900;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelYearPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setYearEnd(year);
        setSelectedYear(year);
    }

    /** Rebuilds the years up to {@code end}, keeping the selected year when it is still offered. */
    public void setYearEnd(int end) {
        Integer kept = getData().isEmpty() ? null : getSelectedYear();
        List<Integer> years = new ArrayList<>();
        for (int y = YEAR_START; y <= Math.max(end, YEAR_START); y++) years.add(y);
        setData(years);
        if (kept != null) setSelectedYear(Math.min(kept, years.get(years.size() - 1)));
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - YEAR_START);
    }

    public int getSelectedYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
