package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for StickerView's icon event: what a touch on a sticker's corner icon does. */
public interface StickerIconEvent {
    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }
}
