/*
 * Eleven factors, one per entry of R.array.length in order. For example, 1 of entry 0 becomes 1000
 * of entry 1.
 */
package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Lengths in metres. */
public class LengthStrategy extends FactorStrategy {
    public LengthStrategy(Context context) {
        super(context, R.array.length, 1000, 1, 0.1, 0.01, 0.001, 1e-6, 1609.344, 0.9144, 0.3048, 0.0254, 1852);
    }
}
