package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Power in watts; 马力 is the metric horsepower. */
public class PowerStrategy extends FactorStrategy {
    public PowerStrategy(Context context) {
        // Watts per unit, in the same order as R.array.power's names.
        super(context, R.array.power, 1, 1000, 1e6, 735.49875, 745.69987158227022);
    }
}
