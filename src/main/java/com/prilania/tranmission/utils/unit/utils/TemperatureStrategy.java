package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** 摄氏度, 华氏度, 开尔文, 兰氏度, through degrees Celsius by formula. */
public class TemperatureStrategy extends FactorStrategy {
    private static final double[] ZERO = {0, 32, 273.15, 491.67}, DEGREE = {1, 1.8, 1, 1.8};

    public TemperatureStrategy(Context context) {
        // No factors are given: toBase and fromBase are overridden, so none is read.
        super(context, R.array.temp);
    }

    @Override
    double toBase(int unit, double value) {
        // E.g. 212 华氏度 gives (212 − 32) / 1.8 = 100 摄氏度.
        return (value - ZERO[unit]) / DEGREE[unit];
    }

    @Override
    double fromBase(int unit, double value) {
        // where the offsets cancel, binary noise is left (0 开尔文 came out as 5.7e-14 兰氏度): 10 decimals drop it
        return new BigDecimal(value * DEGREE[unit] + ZERO[unit]).setScale(10, RoundingMode.HALF_EVEN).doubleValue();
    }
}
