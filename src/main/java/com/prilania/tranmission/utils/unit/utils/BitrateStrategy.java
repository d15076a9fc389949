package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Data sizes in bytes, 1024 to the next unit. */
public class BitrateStrategy extends FactorStrategy {
    public BitrateStrategy(Context context) {
        // 1024d keeps the products double; in int, 1024 to the fourth overflows to 0.
        super(context, R.array.bitrate, 0.125, 1, 1024, 1024d * 1024, 1024d * 1024 * 1024, 1024d * 1024 * 1024 * 1024);
    }
}
