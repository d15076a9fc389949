package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Times in seconds; a year is 365 days. */
public class TimeStratery extends FactorStrategy {
    public TimeStratery(Context context) {
        // 365 * 86400 = 31,536,000 fits an int before becoming a double.
        super(context, R.array.time, 365 * 86400, 7 * 86400, 86400, 3600, 60, 1, 0.001);
    }
}
