package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** Energy in joules; 卡 is the thermochemical calorie. */
public class EnergyStrategy extends FactorStrategy {
    public EnergyStrategy(Context context) {
        // Joules per unit in the order of R.array.energy; 4184 is a thousand 4.184.
        super(context, R.array.energy, 1, 1000, 4.184, 4184, 3.6e6, 1.602176634e-19);
    }
}
