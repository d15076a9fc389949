/*
 * Factors follow R.array.velocity in order. For example, 1 of entry 0 becomes 3.6 of entry 1,
 * whose factor is 1 / 3.6.
 */
package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Speeds in metres per second. */
public class VelocityStrategy extends FactorStrategy {
    public VelocityStrategy(Context context) {
        super(context, R.array.velocity, 1, 1 / 3.6, 0.44704, 1852 / 3600.0, 0.3048);
    }
}
