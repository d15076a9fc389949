package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;
import java.util.List;

/** Converts through a base unit: each unit of the array is its factor times the base unit. */
public class FactorStrategy implements Strategy {
    private final List<String> units;
    private final double[] factors;

    FactorStrategy(Context context, int array, double... factors) {
        units = Arrays.asList(context.getResources().getStringArray(array));
        this.factors = factors;
    }

    /**
     * A unit of -1, from a name not in the array, throws ArrayIndexOutOfBoundsException.
     */
    double toBase(int unit, double value) {
        return value * factors[unit];
    }

    double fromBase(int unit, double value) {
        return value / factors[unit];
    }

    @Override
    public String Convert(String fromUnit, String toUnit, double value) {
        // Through the base: 1 at factor 1000 to factor 1 is 1 × 1000 / 1 = 1000. An infinite or
        // NaN result makes new BigDecimal throw NumberFormatException.
        double result = fromBase(units.indexOf(toUnit), toBase(units.indexOf(fromUnit), value));
        // 15 significant digits drop the binary rounding noise, e.g. 3.5999999999999996 shows 3.6
        return new BigDecimal(result).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }
}
