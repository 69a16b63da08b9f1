/*
 * Touches drive the sticker's matrix. ACTION_DOWN tests the delete handle, then the zoom handle,
 * then the bitmap. For the last two it stores the matrix, the touch point and the mapped centre.
 * Each ACTION_MOVE rebuilds the matrix from that stored copy, so offsets and angles are measured
 * from the down point rather than added up. Any other action ends the gesture, and setInEdit
 * decides whether handles are drawn and can be hit.
 */
package seldevan.hoardingboardphotoframescollage.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import seldevan.hoardingboardphotoframescollage.R;

/**
 * A bitmap sticker laid over the photo. It draws its bitmap through its own matrix, starting centred, and takes
 * only the touches on its bitmap or its handles. In edit mode it draws an outline, a delete handle at the top
 * left and a scale-and-rotate handle at the bottom right.
 */
public class StickerView extends View {

    /**
     * Called from onTouchEvent without a null check, so a listener must be set before the first
     * touch lands on the sticker.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * Gesture state: set on ACTION_DOWN, and reset to NONE by any action other than DOWN or MOVE.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken at ACTION_DOWN; every move starts again from it.
     */
    private final Matrix savedMatrix = new Matrix();
    private final Paint outlinePaint = new Paint();
    private final Bitmap deleteHandle;
    private final Bitmap zoomHandle;
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * Touch point and mapped bitmap centre in view coordinates, fixed at ACTION_DOWN; the centre
     * is the pivot for scale and rotation.
     */
    private float downX, downY, centreX, centreY;

    public StickerView(Context context) {
        super(context);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_ic_close_white_18dp);
        zoomHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_ic_scale_white_18dp);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is centred only on the first size change, when the old size is zero, so later
        // size changes keep the user's placement. Example: a 1080 by 1920 view and a 200 by 100
        // bitmap give a translation of (440, 910). A bitmap must already be set by then.
        if (oldw == 0 && oldh == 0) {
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    /** The bitmap's corners through the matrix: left-top, right-top, right-bottom, left-bottom, then the centre. */
    private float[] mappedPoints() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = mappedPoints();
            // Joins corners 0-1, 1-2, 2-3 and 3-0; the modulo 8 wraps the last edge back to the
            // left-top corner.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], outlinePaint);
            }
            // Handles are centred on the mapped left-top and right-bottom corners, so they follow
            // the sticker's rotation and scale.
            canvas.drawBitmap(deleteHandle, p[0] - deleteHandle.getWidth() / 2f, p[1] - deleteHandle.getHeight() / 2f, null);
            canvas.drawBitmap(zoomHandle, p[4] - zoomHandle.getWidth() / 2f, p[5] - zoomHandle.getHeight() / 2f, null);
        }
    }

    /**
     * Axis-aligned box the size of the handle bitmap, centred on the handle point; the box does
     * not rotate with the sticker.
     */
    private boolean onHandle(Bitmap handle, float x, float y, float handleX, float handleY) {
        return Math.abs(x - handleX) <= handle.getWidth() / 2f && Math.abs(y - handleY) <= handle.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        // Maps the touch back into bitmap coordinates, so a rotated or scaled sticker is
        // hit-tested against its own rectangle rather than its bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] < bitmap.getWidth() && point[1] >= 0 && point[1] < bitmap.getHeight();
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - centreX, y - centreY);
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = mappedPoints();
                // Delete is tested first, so where both handles overlap, delete wins; it returns
                // without setting a mode.
                if (inEdit && onHandle(deleteHandle, x, y, p[0], p[1])) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && onHandle(zoomHandle, x, y, p[4], p[5])) {
                    mode = ZOOM;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    bringToFront();
                    operationListener.onTop(this);
                    if (!inEdit) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Returning false on ACTION_DOWN lets the touch go to views underneath, such
                    // as other stickers.
                    return false;
                }
                savedMatrix.set(matrix);
                downX = x;
                downY = y;
                // The centre comes from points mapped before any change, so it stays the pivot for
                // the whole gesture.
                centreX = p[8];
                centreY = p[9];
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM) {
                    matrix.set(savedMatrix);
                    // Scale is the finger's distance from the centre now divided by its distance
                    // at ACTION_DOWN: a distance of 50 pixels growing to 100 doubles the size.
                    float scale = distance(x, y) / distance(downX, downY);
                    matrix.postScale(scale, scale, centreX, centreY);
                    // Rotation is the change in the finger's angle around the centre. With y
                    // pointing down, going from 0 to 90 degrees turns the sticker 90 degrees
                    // clockwise on screen.
                    matrix.postRotate(angle(x, y) - angle(downX, downY), centreX, centreY);
                }
                invalidate();
                return true;
            // ACTION_UP, ACTION_CANCEL and pointer actions end the gesture; later moves then only
            // redraw.
            default:
                mode = NONE;
                return true;
        }
    }
}
