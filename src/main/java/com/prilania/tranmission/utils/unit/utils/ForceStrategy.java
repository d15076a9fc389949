/*
 * Factors follow R.array.force in order. For example, 1 of entry 2 becomes 9.80665 of entry 0.
 */
package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Forces in newtons. */
public class ForceStrategy extends FactorStrategy {
    public ForceStrategy(Context context) {
        super(context, R.array.force, 1, 1000, 9.80665, 4.4482216152605, 1e-5);
    }
}
