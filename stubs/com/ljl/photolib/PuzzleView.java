package com.ljl.photolib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for the puzzle library's view: a picture in each piece of its PuzzleLayout, borders
 * between them; a tap selects a piece, a drag moves the line between two pieces; save writes a PNG.
 */
public class PuzzleView extends ViewGroup {
    private final Paint border = new Paint(), selectedBorder = new Paint();
    private PuzzleLayout layout;
    private boolean drawBorder, drawOuterBorder, moveLine;
    private int extra, selected = -1, line = -1;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        border.setStyle(Paint.Style.STROKE);
        selectedBorder.setStyle(Paint.Style.STROKE);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        selected = -1;
        removeAllViews();
    }

    public void setNeedDrawBorder(boolean need) {
        drawBorder = need;
        invalidate();
    }

    public void setMoveLineEnable(boolean enable) {
        moveLine = enable;
    }

    public void setNeedDrawOuterBorder(boolean need) {
        drawOuterBorder = need;
        invalidate();
    }

    /** Space kept free around the pieces, in pixels. */
    public void setExtraSize(int size) {
        extra = size;
        requestLayout();
    }

    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        selectedBorder.setStrokeWidth(width);
        requestLayout();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    public void setSelectedBorderColor(int color) {
        selectedBorder.setColor(color);
        invalidate();
    }

    /** Puts the picture in the next empty piece; a full layout takes no more. */
    public void addPiece(Bitmap bitmap) {
        if (getChildCount() < layout.getBorderSize()) {
            ImageView piece = new ImageView(getContext());
            piece.setScaleType(ImageView.ScaleType.CENTER_CROP);
            piece.setImageBitmap(bitmap);
            addView(piece);
        }
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    /** Puts the picture in the selected piece. */
    public void replace(Bitmap bitmap) {
        if (selected >= 0) {
            ((ImageView) getChildAt(selected)).setImageBitmap(bitmap);
        }
    }

    /** Turns the selected piece's picture by the degrees, clockwise. */
    public void rotate(float degrees) {
        if (selected >= 0) {
            ImageView piece = (ImageView) getChildAt(selected);
            Bitmap bitmap = ((BitmapDrawable) piece.getDrawable()).getBitmap();
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            piece.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    public void save(File file) {
        selected = -1;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        invalidate();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private Rect area(int i) {
        int w = getWidth() - 2 * extra, h = getHeight() - 2 * extra, half = (int) border.getStrokeWidth() / 2;
        float from = layout.lines[i], to = layout.lines[i + 1];
        Rect area = layout.stacked ? new Rect(0, (int) (from * h), w, (int) (to * h)) : new Rect((int) (from * w), 0, (int) (to * w), h);
        area.offset(extra, extra);
        area.inset(half, half);
        return area;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            Rect area = area(i);
            View piece = getChildAt(i);
            piece.measure(MeasureSpec.makeMeasureSpec(area.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(area.height(), MeasureSpec.EXACTLY));
            piece.layout(area.left, area.top, area.right, area.bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float half = border.getStrokeWidth() / 2;
        if (drawOuterBorder) {
            canvas.drawRect(extra + half, extra + half, getWidth() - extra - half, getHeight() - extra - half, border);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View piece = getChildAt(i);
            if (drawBorder || i == selected) {
                canvas.drawRect(piece.getLeft() - half, piece.getTop() - half, piece.getRight() + half, piece.getBottom() + half, i == selected ? selectedBorder : border);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float at = layout.stacked ? (event.getY() - extra) / (getHeight() - 2 * extra) : (event.getX() - extra) / (getWidth() - 2 * extra);
        float[] lines = layout.lines;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            line = -1;
            for (int i = 1; moveLine && i < lines.length - 1; i++) {
                if (Math.abs(at - lines[i]) < 0.03f) {
                    line = i;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && line > 0) {
            lines[line] = Math.max(lines[line - 1] + 0.05f, Math.min(lines[line + 1] - 0.05f, at));
            requestLayout();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && line < 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (at >= lines[i] && at < lines[i + 1]) {
                    selected = i;
                }
            }
            invalidate();
        }
        return true;
    }
}
