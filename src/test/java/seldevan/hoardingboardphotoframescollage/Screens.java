package seldevan.hoardingboardphotoframescollage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.flask.colorpicker.ColorPickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** How a user drives the app: taps, touches, and a photo that the gallery hands over. */
class Screens {
    /** Reads a picked image as MediaStore does on a device, where Robolectric's own shadow gives a blank one. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryImages {
        /**
         * Decodes the stream the Uri really holds, so the picked colour reaches the activity.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Grey 100 stays 100 in every channel through PNG, so tests can compare whole pixels.
     */
    static final int PHOTO = Color.rgb(100, 100, 100);

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the expandable button and taps its button at index. */
    static void tap(AllAngleExpandableButton button, int index) {
        // The stub adds each button at child index 0, so list index i ends up as child count - 1 -
        // i, and the main button is the last child. Its click expands the list before the chosen
        // button is clicked.
        int main = button.getChildCount() - 1;
        button.getChildAt(main).performClick();
        button.getChildAt(main - index).performClick();
    }

    static void writePng(OutputStream out, int color) throws IOException {
        // PNG is lossless, so every pixel keeps the exact colour. The stream is closed here.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    static ApplyFrames start() {
        return Robolectric.buildActivity(ApplyFrames.class).setup().get();
    }

    /** ApplyFrames with a grey photo picked from the gallery. */
    static ApplyFrames withPhoto() throws IOException {
        grant();
        ApplyFrames activity = start();
        pick(activity, PHOTO);
        return activity;
    }

    /** Picks a photo of one colour from the gallery. */
    static void pick(ApplyFrames activity, int color) throws IOException {
        tap(activity.binding.retakeImage, 2);
        File file = new File(activity.getCacheDir(), "picked.png");
        writePng(new FileOutputStream(file), color);
        // getNextStartedActivity hands back, and removes, the intent that the gallery tap started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** Starts the activity that the last one started, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Builds the activity from that intent, so its extras reach it.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** BorderActivity as ApplyFrames' Next opens it, with the grey photo under frame 1. */
    static BorderActivity border() throws IOException {
        ApplyFrames frames = withPhoto();
        frames.binding.nextScreenBtn.performClick();
        return next(frames, BorderActivity.class);
    }

    /** In the colour picker that is showing, touches a colour and presses "ok"; returns the colour picked. */
    static int pickColour() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView picker = (ColorPickerView) shadowOf(dialog).getView();
        // The dialog lays nothing out here, so the picker is given a size for the touch at (30,
        // 50) to land inside it.
        picker.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), 0);
        picker.layout(0, 0, 240, 240);
        touch(picker, MotionEvent.ACTION_DOWN, 30, 50);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker.getSelectedColor();
    }

    static Bitmap shown(ImageView view) {
        // Throws if the view shows no drawable or one that is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap drawn(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    static void touch(View view, int action, float x, float y) {
        // Each event has one pointer and a down time of 0.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
