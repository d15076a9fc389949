package com.prilania.tranmission.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/** File helpers. */
public class VTBStringUtils {
    /** Tells the media scanner of a new file, so the gallery shows it. */
    public static void updateGallery(Context context, String path) {
        // The scan runs in the background; no MIME type is given and no result reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
