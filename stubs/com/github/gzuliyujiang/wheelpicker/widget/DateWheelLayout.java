package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.DatePicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

/** Stand-in for WheelPicker's DateWheelLayout: Android's date picker, kept within a range. */
public class DateWheelLayout extends DatePicker {
    public DateWheelLayout(Context context) {
        super(context);
    }

    /** Year, month and day always show: YEAR_MONTH_DAY is the only mode the app sets. */
    public void setDateMode(int dateMode) {
    }

    public void setRange(DateEntity startValue, DateEntity endValue) {
        setMaxDate(endValue.toTimeInMillis());
        setMinDate(startValue.toTimeInMillis());
    }
}
