package com.prilania.tranmission.utils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/** Picture helpers. */
public class BitmapUtil {
    /** The file's bytes, or null when it can't be read. */
    public static byte[] File2byte(File file) {
        // The whole file is held in memory at once.
        return FileIOUtils.readFile2BytesByStream(file);
    }
}
