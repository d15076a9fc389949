/*
 * Finds the interval page's six text views: a pick trigger and a date text for both the start and
 * the end, a calculate trigger and the result text.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for fra_interval.xml, written by hand as the data-binding generator would name it. */
public class FraIntervalBinding {
    public final TextView startDatePick, txtStartDate, endDatePick, txtEndDate, calculate, txtResultDate;

    /**
     * All six fields are TextViews, so none accepts typed input. Values reach txtStartDate and
     * txtEndDate only when code sets them.
     */
    private FraIntervalBinding(View root) {
        startDatePick = root.findViewById(R.id.start_date_pick);
        txtStartDate = root.findViewById(R.id.txt_start_date);
        endDatePick = root.findViewById(R.id.end_date_pick);
        txtEndDate = root.findViewById(R.id.txt_end_date);
        calculate = root.findViewById(R.id.calculate);
        txtResultDate = root.findViewById(R.id.txt_result_date);
    }

    public static FraIntervalBinding bind(View root) {
        return new FraIntervalBinding(root);
    }
}
