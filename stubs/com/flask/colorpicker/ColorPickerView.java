// Replacement for the colour picker library, which no registry serves: `density` steps of hue across and of
// lightness down, starting at the initial colour; a touch picks the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final int density;
    private final OnColorSelectedListener listener;
    private final Paint paint = new Paint();
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(int column, int row) {
        float lightness = (row + 1f) / (density + 1);
        float value = lightness + Math.min(lightness, 1 - lightness);
        return Color.HSVToColor(new float[]{360f * column / density, 2 * (1 - lightness / value), value});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawRect(0, getHeight() - cell / 2, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int column = Math.max(0, Math.min(density - 1, (int) (event.getX() * density / getWidth())));
        int row = Math.max(0, Math.min(density - 1, (int) (event.getY() * density / getHeight())));
        // Every touch event (down, each move and up) reports a colour to the listener here,
        // whereas the library's view calls OnColorSelectedListener only when the finger lifts.
        selectedColor = colorAt(column, row);
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        invalidate();
        return true;
    }
}
