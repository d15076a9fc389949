/*
 * Holds one shared image engine for the photo picker, created at class load and returned by
 * getInstance().
 */
package com.prilania.tranmission.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The album's image engine. */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine getInstance() {
        return instance;
    }
}
