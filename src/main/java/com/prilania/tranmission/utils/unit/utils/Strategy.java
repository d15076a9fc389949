package com.prilania.tranmission.utils.unit.utils;

/** Converts a value between two units of one family, named as in its string array, into the text shown. */
public interface Strategy {
    /**
     * Returns text, so each family decides how the result is rounded.
     */
    String Convert(String fromUnit, String toUnit, double value);
}
