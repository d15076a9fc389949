package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for StickerView's DeleteIconEvent: a touch removes the chosen sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
