package com.prilania.tranmission.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps for the names of saved files. */
public class VTBTimeUtils {
    public static String getNowDate() {
        // Locale.US keeps the digits ASCII; calls within one second return equal names.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
