// Stand-in for WheelDayPicker of the WheelPicker library (com.aigestudio.wheelpicker), which no
// registry here serves: a WheelPicker whose items are the days 1 to 31 (Integer), with today's
// day selected at first, or the days of the month that setYearAndMonth names (month 1 to 12).
// Only the members the app calls are added.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDayPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= 31; d++) days.add(d);
        setData(days);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        List<Integer> days = new ArrayList<>();
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(d);
        setData(days);
    }

    public int getSelectedDay() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
