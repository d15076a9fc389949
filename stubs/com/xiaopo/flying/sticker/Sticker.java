package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Stand-in for StickerView's sticker: something of its own size, placed on the view by its matrix. */
public abstract class Sticker {
    final Matrix matrix = new Matrix();

    abstract int width();

    abstract int height();

    abstract void draw(Canvas canvas);

    /** The corners on the view, clockwise from the top left, as x, y pairs. */
    float[] corners() {
        float[] points = {0, 0, width(), 0, width(), height(), 0, height()};
        matrix.mapPoints(points);
        return points;
    }

    float[] center() {
        float[] point = {width() / 2f, height() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= width() && point[1] <= height();
    }
}
