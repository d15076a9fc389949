package com.prilania.tranmission.utils;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public class DimenUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
