// Replacement for the sticker library com.xiaopo.flying.sticker, which no registry serves: a text in its colour,
// drawn in a box through the sticker's own matrix.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.TypedValue;

public class TextSticker {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final float width;
    private final float height;
    private String text = "";
    private float maxTextSize;
    boolean flipped;

    public TextSticker(Context context) {
        this.context = context;
        width = sp(200);
        height = sp(60);
        maxTextSize = sp(20);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(maxTextSize);
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setMaxTextSize(float size) {
        maxTextSize = sp(size);
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker resizeText() {
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > 1 && (paint.measureText(text) > width || paint.descent() - paint.ascent() > height)) {
            paint.setTextSize(--size);
        }
        return this;
    }

    Matrix getMatrix() {
        return matrix;
    }

    float getWidth() {
        return width;
    }

    float getHeight() {
        return height;
    }

    /** The box's corners through the matrix: left-top, right-top, left-bottom, right-bottom, then the centre. */
    float[] getMappedPoints() {
        float[] points = {0, 0, width, 0, 0, height, width, height, width / 2, height / 2};
        matrix.mapPoints(points);
        return points;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1, 1, width / 2, height / 2);
        }
        // The text is drawn as a single line that never wraps, whereas the library's TextSticker
        // lays it out over several lines with a StaticLayout.
        canvas.drawText(text, width / 2, (height - paint.ascent() - paint.descent()) / 2, paint);
        canvas.restore();
    }
}
