/*
 * Factors follow R.array.volume in order. For example, 1 of entry 0 becomes 1000 of entry 1, whose
 * factor is 0.001.
 */
package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Volumes in cubic metres. */
public class VolumeStrategy extends FactorStrategy {
    public VolumeStrategy(Context context) {
        super(context, R.array.volume, 1, 0.001, 1e-6, 1e-6, 0.003785411784, 0.00454609, 0.028316846592);
    }
}
