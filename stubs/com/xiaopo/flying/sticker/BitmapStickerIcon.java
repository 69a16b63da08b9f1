// Replacement for the sticker library com.xiaopo.flying.sticker, which no registry serves: an icon drawn at one
// corner of the current sticker (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    private final Drawable drawable;
    private final int position;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getPosition() {
        return position;
    }

    void draw(Canvas canvas, float x, float y) {
        this.x = x;
        this.y = y;
        int radius = drawable.getIntrinsicWidth() / 2;
        // Only the drawable is drawn, sized by its intrinsic width, whereas the library's icon
        // also fills a circle of its icon radius behind it.
        drawable.setBounds((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
        drawable.draw(canvas);
    }

    boolean contains(float touchX, float touchY) {
        float radius = drawable.getIntrinsicWidth() / 2f;
        return (touchX - x) * (touchX - x) + (touchY - y) * (touchY - y) <= radius * radius;
    }
}
