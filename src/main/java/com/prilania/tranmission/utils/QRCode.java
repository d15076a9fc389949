/*
 * Passes the text and pixel size straight to zxing-lite's CodeUtils.createQRCode.
 */
package com.prilania.tranmission.utils;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

/** Draws QR codes, through zxing-lite. */
public class QRCode {
    public static Bitmap createQRCode(String text, int size) {
        return CodeUtils.createQRCode(text, size);
    }
}
