/*
 * Factors follow R.array.weight in order. For example, 1 of entry 4 becomes 0.45359237 / 0.001 =
 * 453.59237 of entry 1.
 */
package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Weights in kilograms. */
public class WeightStrategy extends FactorStrategy {
    public WeightStrategy(Context context) {
        super(context, R.array.weight, 1, 0.001, 1e-6, 1000, 0.45359237, 0.028349523125, 0.5, 0.05);
    }
}
