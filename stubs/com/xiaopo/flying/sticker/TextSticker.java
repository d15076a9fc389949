package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

/** Stand-in for StickerView's TextSticker: lines of text in one colour, sized to the text by resizeText. */
public class TextSticker extends Sticker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] lines = {""};
    private int width, height;

    public TextSticker(Context context) {
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        lines = text.split("\n");
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Centres the lines: ALIGN_CENTER is the only alignment the app sets. */
    public void setTextAlign(Layout.Alignment alignment) {
        // The argument is ignored and the text is always centred; the library's TextSticker lays
        // the text out with the alignment it is given.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void resizeText() {
        width = 1;
        for (String line : lines) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        height = (int) Math.ceil(paint.getFontSpacing() * lines.length);
    }

    @Override
    int width() {
        return width;
    }

    @Override
    int height() {
        return height;
    }

    @Override
    void draw(Canvas canvas) {
        float x = paint.getTextAlign() == Paint.Align.CENTER ? width / 2f : 0;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, (i + 1) * paint.getFontSpacing() - paint.descent(), paint);
        }
    }
}
