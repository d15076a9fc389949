package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for StickerView's ZoomIconEvent: dragging the icon scales the chosen sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        // Scales only; the library's ZoomIconEvent also rotates.
        view.zoomCurrentSticker(event);
    }
}
