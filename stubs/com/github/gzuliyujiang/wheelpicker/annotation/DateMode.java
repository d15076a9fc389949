package com.github.gzuliyujiang.wheelpicker.annotation;

/** Stand-in for WheelPicker's DateMode: which wheels a date picker shows. */
public interface DateMode {
    int YEAR_MONTH_DAY = 0;
}
