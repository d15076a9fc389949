package com.prilania.tranmission.utils.unit.utils;

import android.content.Context;

import com.prilania.tranmission.R;

/** 摄氏度, 华氏度, 开尔文, 兰氏度, through degrees Celsius by formula. */
public class TemperatureStrategy extends FactorStrategy {
    private static final double[] ZERO = {0, 32, 273.15, 491.67}, DEGREE = {1, 1.8, 1, 1.8};

    public TemperatureStrategy(Context context) {
        super(context, R.array.temp);
    }

    @Override
    double toBase(int unit, double value) {
        return (value - ZERO[unit]) / DEGREE[unit];
    }

    @Override
    double fromBase(int unit, double value) {
        return value * DEGREE[unit] + ZERO[unit];
    }
}
