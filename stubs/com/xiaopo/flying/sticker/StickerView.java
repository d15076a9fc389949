package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for StickerView: stickers drawn over the view's children; a touch picks the top sticker
 * under it and drags it, the chosen sticker's corner icons act on it; save writes the view as a PNG.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint frame = new Paint();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker current;
    private BitmapStickerIcon touchedIcon;
    private boolean locked, constrained;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setColor(Color.GRAY);
        frame.setStrokeWidth(2);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Adds the sticker in the middle, at most half the view's size, and chooses it. */
    public void addSticker(Sticker sticker) {
        // The scale is capped at 1, so small stickers keep their own size; the library scales
        // every sticker to half the view, enlarging small ones too.
        float scale = Math.min(1, Math.min(getWidth() / 2f / sticker.width(), getHeight() / 2f / sticker.height()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.width() * scale) / 2, (getHeight() - sticker.height() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void save(File file) {
        Sticker chosen = current;
        current = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        current = chosen;
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
    }

    /**
     * Scales only, by the ratio of the touch's distance from the centre now to its distance at the
     * last event; the library's zoom icon also rotates the sticker.
     */
    void zoomCurrentSticker(MotionEvent event) {
        float[] c = current.center();
        float scale = (float) (Math.hypot(event.getX() - c[0], event.getY() - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
        current.matrix.postScale(scale, scale, c[0], c[1]);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (current != null && !locked) {
            float[] c = current.corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], frame);
            }
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, c[2 * icon.position], c[2 * icon.position + 1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Only the first pointer is followed; the library also zooms and rotates the chosen
        // sticker with a two-finger pinch.
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchedIcon = null;
            if (current != null) {
                float[] c = current.corners();
                for (BitmapStickerIcon icon : icons) {
                    if (Math.hypot(x - c[2 * icon.position], y - c[2 * icon.position + 1]) <= icon.radius()) {
                        touchedIcon = icon;
                    }
                }
            }
            if (touchedIcon != null) {
                touchedIcon.event.onActionDown(this, event);
            } else {
                current = null;
                for (Sticker sticker : stickers) {
                    if (sticker.contains(x, y)) {
                        current = sticker;
                    }
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && current != null) {
            if (touchedIcon != null) {
                touchedIcon.event.onActionMove(this, event);
            } else {
                current.matrix.postTranslate(x - lastX, y - lastY);
                if (constrained) {
                    float[] c = current.center();
                    current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0], Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                }
            }
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
