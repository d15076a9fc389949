/*
 * Finds the date offset page's views: a pick trigger with its start date text, a field for the
 * number of days, a calculate trigger and the result text.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for fra_calender.xml, written by hand as the data-binding generator would name it. */
public class FraCalenderBinding {
    public final TextView datePick, txtStartDate, calculate, txtResultDate;
    public final EditText editDays;

    /**
     * editDays is the only EditText and the rest are TextViews, so the number of days can only be
     * read from editDays.
     */
    private FraCalenderBinding(View root) {
        datePick = root.findViewById(R.id.date_pick);
        txtStartDate = root.findViewById(R.id.txt_start_date);
        calculate = root.findViewById(R.id.calculate);
        txtResultDate = root.findViewById(R.id.txt_result_date);
        editDays = root.findViewById(R.id.edit_days);
    }

    public static FraCalenderBinding bind(View root) {
        return new FraCalenderBinding(root);
    }
}
