package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.RadioGroup;

import com.prilania.tranmission.R;

/** Binding for activity_calender_calculate.xml, written by hand as the data-binding generator would name it. */
public class ActivityCalenderCalculateBinding {
    public final RadioGroup tabs;

    private ActivityCalenderCalculateBinding(View root) {
        // This is null if the layout has no view with this id, and bind checks nothing.
        tabs = root.findViewById(R.id.tabs);
    }

    public static ActivityCalenderCalculateBinding bind(View root) {
        return new ActivityCalenderCalculateBinding(root);
    }
}
