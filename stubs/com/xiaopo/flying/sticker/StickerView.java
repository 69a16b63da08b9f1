// Replacement for the sticker library com.xiaopo.flying.sticker, which no registry serves. It draws its stickers
// over the views beneath; a touch on a sticker makes it current and drags it; while unlocked the current sticker
// shows its icons, and a touch on one runs its event. Locked, it takes no touches and draws no icons. A touch that
// hits no sticker and no icon passes through.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /** addSticker's position for the centre of the view; any other puts the sticker at the top left. */
    public static final int CENTER = 1;

    private final List<TextSticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Matrix downMatrix = new Matrix();
    private TextSticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private float downX;
    private float downY;
    private float centreX;
    private float centreY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void addSticker(TextSticker sticker, int position) {
        // Only a translation is set, and only for CENTER, whereas the library's addSticker also
        // scales the sticker to half of what fits the view.
        if (position == CENTER) {
            sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2, (getHeight() - sticker.getHeight()) / 2);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        currentSticker.flipped = !currentSticker.flipped;
        invalidate();
    }

    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        float scale = distance(event.getX(), event.getY()) / distance(downX, downY);
        matrix.postScale(scale, scale, centreX, centreY);
        matrix.postRotate(angle(event.getX(), event.getY()) - angle(downX, downY), centreX, centreY);
        invalidate();
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - centreX, y - centreY);
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Only the corner icons are drawn for the current sticker, whereas the library can also
        // draw a border round it.
        if (!locked && currentSticker != null) {
            float[] points = currentSticker.getMappedPoints();
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, points[2 * icon.getPosition()], points[2 * icon.getPosition() + 1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        // Only one finger is followed here, and a second pointer changes nothing, whereas the
        // library also zooms and rotates the current sticker with a two-finger pinch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = null;
                if (currentSticker != null) {
                    for (BitmapStickerIcon icon : icons) {
                        if (icon.contains(event.getX(), event.getY())) {
                            currentIcon = icon;
                        }
                    }
                }
                if (currentIcon == null) {
                    currentSticker = null;
                    for (TextSticker sticker : stickers) {
                        if (sticker.contains(event.getX(), event.getY())) {
                            currentSticker = sticker;
                        }
                    }
                    invalidate();
                    if (currentSticker == null) {
                        return false;
                    }
                }
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(currentSticker.getMatrix());
                float[] points = currentSticker.getMappedPoints();
                centreX = points[8];
                centreY = points[9];
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (currentSticker != null) {
                    currentSticker.getMatrix().set(downMatrix);
                    currentSticker.getMatrix().postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                    currentIcon = null;
                }
                return true;
        }
        return true;
    }
}
