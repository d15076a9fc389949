/*
 * Returns the pixel count from the utility library's ConvertUtils.dp2px.
 */
package com.prilania.tranmission.utils;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;

/** Converts density-independent pixels to pixels. */
public class DimenUtil {
    public static int dp2px(Context context, float dp) {
        return ConvertUtils.dp2px(dp);
    }
}
