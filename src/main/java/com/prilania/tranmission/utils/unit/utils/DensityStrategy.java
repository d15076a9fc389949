/*
 * Factors follow R.array.density in order. For example, 1 of entry 1 (factor 1000) becomes 1000 of
 * entry 0.
 */
package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Densities in kilograms per cubic metre. */
public class DensityStrategy extends FactorStrategy {
    public DensityStrategy(Context context) {
        super(context, R.array.density, 1, 1000, 1e6, 0.45359237 / 0.028316846592, 0.45359237 / 0.000016387064);
    }
}
