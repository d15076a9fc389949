package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Areas in square metres; 1 亩 is 10000/15 square metres. */
public class AreaStrategy extends FactorStrategy {
    public AreaStrategy(Context context) {
        // Order follows R.array.area; 1e4 / 15 makes one unit at 1e4 equal 15 of it.
        super(context, R.array.area, 1e6, 1e4, 1e4 / 15, 1, 0.01, 1e-4, 0.09290304, 4046.8564224);
    }
}
