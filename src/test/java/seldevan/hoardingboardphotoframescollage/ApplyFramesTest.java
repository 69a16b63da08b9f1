/*
 * Drives the ApplyFrames screen under Robolectric the way a user would and checks the result by
 * reading pixels back from the bitmaps its image views show. Each test builds a fresh activity:
 * start() has no photo and no granted permissions, while withPhoto() grants them and picks the
 * grey PHOTO through the gallery result path. Actions go through the helpers in Screens, which tap
 * the stub expandable buttons, click adapter rows, move seek bars and send touch events. The
 * GalleryImages shadow decodes the picked file, so pixel checks see its real colour. The last test
 * follows Next into BorderActivity and reads the framed bitmap from MyBitmap.getBitmap_transfer().
 */
package seldevan.hoardingboardphotoframescollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.hoardingboardphotoframescollage.Screens.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.GalleryImages.class)
public class ApplyFramesTest {

    @Test
    public void startsWithFrameOneOverAnEmptyPhoto() {
        ApplyFrames activity = start();
        Bitmap frame = shown(activity.binding.frame);
        // Frame 1 has this blue near its corner and is transparent in the middle, which is where
        // the photo shows through.
        assertEquals(Color.rgb(30, 60, 160), frame.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        assertNull(activity.binding.imageFromUser.getDrawable());
        // The stub button adds one child per ButtonData, the main button included. retakeImage
        // therefore has two actions (1 camera, 2 gallery), and showAllButton has five (1 to 5 are
        // used below).
        assertEquals(3, activity.binding.retakeImage.getChildCount());
        assertEquals(6, activity.binding.showAllButton.getChildCount());
    }

    @Test
    public void galleryAsksForPermissionsThenShowsThePickedPhoto() throws Exception {
        ApplyFrames activity = start();
        // tap() opens the menu through the last child, the main one, and then clicks child main
        // minus index. Here main is 2, so index 2 clicks child 0, the button added last.
        tap(activity.binding.retakeImage, 2);
        // With nothing granted, the gallery tap requests permissions with code 1002 instead of
        // opening a picker.
        assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1002, new String[]{"android.permission.CAMERA"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Grant Permissions", ShadowToast.getTextOfLatestToast());

        // Only after the permissions are granted does the gallery path reach the picker. The
        // decoded PNG then shows as exactly PHOTO.
        activity = withPhoto();
        assertEquals(PHOTO, shown(activity.binding.imageFromUser).getPixel(20, 20));
    }

    @Test
    public void cameraWritesToAProviderFileThenShowsIt() throws Exception {
        // The permissions must be granted before start, or the camera tap would stop at a
        // permission request as the gallery tap did above.
        grant();
        ApplyFrames activity = start();
        // The camera activity and its IMAGE_CAPTURE filter are registered so that the capture
        // intent resolves in Robolectric's package manager.
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
        tap(activity.binding.retakeImage, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("seldevan.hoardingboardphotoframescollage.provider", output.getAuthority());
        // The red PNG is written to the EXTRA_OUTPUT content URI of the app's provider, which is
        // the camera's part.
        writePng(activity.getContentResolver().openOutputStream(output), Color.RED);
        // The result carries no data Intent, so the red pixel can only have come from the output
        // URI.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Color.RED, shown(activity.binding.imageFromUser).getPixel(20, 20));
    }

    @Test
    public void frameGridPutsTheChosenFrameOverThePhoto() {
        ApplyFrames activity = start();
        tap(activity.binding.showAllButton, 1);
        RecyclerView grid = activity.binding.frameRv;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        // Position 2 in the grid is a frame with a green corner. The grid is hidden after the
        // click with INVISIBLE, not GONE.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Color.rgb(20, 120, 40), shown(activity.binding.frame).getPixel(5, 5));
        assertEquals(View.INVISIBLE, grid.getVisibility());
    }

    @Test
    public void frameFitTogglesBetweenFitXyAndCenterCrop() {
        ApplyFrames activity = start();
        tap(activity.binding.showAllButton, 2);
        // The frame starts as FIT_XY. The first tap switches it to CENTER_CROP and the second
        // switches it back.
        assertEquals(ImageView.ScaleType.CENTER_CROP, activity.binding.frame.getScaleType());
        tap(activity.binding.showAllButton, 2);
        assertEquals(ImageView.ScaleType.FIT_XY, activity.binding.frame.getScaleType());
    }

    @Test
    public void flipMirrorsOnlyAChosenPhoto() throws Exception {
        ApplyFrames activity = start();
        tap(activity.binding.showAllButton, 3);
        // Flipping with no photo chosen leaves scaleX at 1.
        assertEquals(1f, activity.binding.imageFromUser.getScaleX(), 0);
        activity = withPhoto();
        tap(activity.binding.showAllButton, 3);
        assertEquals(-1f, activity.binding.imageFromUser.getScaleX(), 0);
        tap(activity.binding.showAllButton, 3);
        assertEquals(1f, activity.binding.imageFromUser.getScaleX(), 0);
    }

    @Test
    public void seekBarsRecomputeThePhoto() throws Exception {
        ApplyFrames activity = withPhoto();
        tap(activity.binding.showAllButton, 4);
        assertEquals(View.VISIBLE, activity.binding.imageAdjustment.getVisibility());
        // Worked numbers on grey 100: brightness 120 gives red about 151, and then contrast 50
        // brings it to about 101.
        activity.binding.brightnessBar.setProgress(120);
        assertEquals(151, Color.red(shown(activity.binding.imageFromUser).getPixel(20, 20)), 1);
        activity.binding.contrastBar.setProgress(50);
        assertEquals(101, Color.red(shown(activity.binding.imageFromUser).getPixel(20, 20)), 1);
        // Both bars are set back to 100 so that only saturation acts on the pixel below.
        activity.binding.brightnessBar.setProgress(100);
        activity.binding.contrastBar.setProgress(100);
        Bitmap photo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 100, 0));
        // UserImage is replaced directly. The next bar change recomputes from it, so the shown 1x1
        // bitmap comes from this orange pixel.
        activity.UserImage = photo;
        activity.binding.saturationBar.setProgress(0);
        int grey = shown(activity.binding.imageFromUser).getPixel(0, 0);
        // Saturation 0 turns the orange grey, with red equal to blue within 1.
        assertEquals(Color.red(grey), Color.blue(grey), 1);
    }

    @Test
    public void effectBlendsOverThePhotoAndZeroRestoresIt() throws Exception {
        ApplyFrames activity = withPhoto();
        tap(activity.binding.showAllButton, 5);
        RecyclerView strip = activity.binding.effectRv;
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Effect 1 blends red at alpha 90 over the photo. Red is 100 + 155*90/255 = 154 and blue
        // is 100 - 100*90/255 = 65.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        int blended = shown(activity.binding.imageFromUser).getPixel(20, 20);
        assertEquals(100 + (255 - 100) * 90 / 255, Color.red(blended), 1);
        assertEquals(100 - 100 * 90 / 255, Color.blue(blended), 1);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PHOTO, shown(activity.binding.imageFromUser).getPixel(20, 20));
        // Contrast 50 alone takes grey 100 to 50. The effect then blends over the adjusted pixel:
        // 50 + 205*90/255 = 122.
        activity.binding.contrastBar.setProgress(50);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(50 + (255 - 50) * 90 / 255, Color.red(shown(activity.binding.imageFromUser).getPixel(20, 20)), 1);

        activity.binding.brightnessBar.setProgress(120);
        // Brightness 120 with contrast 50 gives 101. Effect 2 blends blue over that value, not
        // over the previous red blend, so the red is 101 - 35 = 66 and the blue is 101 + 54 = 155.
        // Switching effects therefore replaces the old one rather than stacking on it.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        int switched = shown(activity.binding.imageFromUser).getPixel(20, 20);
        assertEquals(101 - 101 * 90 / 255, Color.red(switched), 1);
        assertEquals(101 + (255 - 101) * 90 / 255, Color.blue(switched), 1);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clearing the effect leaves the adjusted grey 101, not the raw PHOTO.
        assertEquals(Color.rgb(101, 101, 101), shown(activity.binding.imageFromUser).getPixel(20, 20));

        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A new pick is made while effect 1 is still selected. The red of 0 below shows that no
        // red tint carried over, and contrast 50 takes the blue from 255 to about 127.
        pick(activity, Color.BLUE);
        activity.binding.brightnessBar.setProgress(100);
        int fresh = shown(activity.binding.imageFromUser).getPixel(20, 20);
        assertEquals(0, Color.red(fresh));
        assertEquals(127, Color.blue(fresh), 1);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing no effect changes nothing, which confirms that the pick left no effect applied.
        assertEquals(fresh, shown(activity.binding.imageFromUser).getPixel(20, 20));
    }

    @Test
    public void oneFingerMovesTwoFingersZoomAndRotate() throws Exception {
        ApplyFrames activity = withPhoto();
        ImageView photo = activity.binding.imageFromUser;
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        // A one-finger drag from (10,10) to (60,40) translates the image matrix by (50,30).
        touch(photo, MotionEvent.ACTION_MOVE, 60, 40);
        touch(photo, MotionEvent.ACTION_UP, 60, 40);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(50, values[Matrix.MTRANS_X], 0.01);
        assertEquals(30, values[Matrix.MTRANS_Y], 0.01);

        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // The second finger goes down as pointer index 1, shifted into the action bits. The
        // fingers sit 50 pixels apart along x.
        activity.onTouch(photo, pinch(ids, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        // The second finger moves so that the fingers are 100 pixels apart along y. The span
        // doubles and the line turns from 0 to 90 degrees, so the matrix gains scale 2 and
        // rotation 90.
        activity.onTouch(photo, pinch(ids, MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        photo.getImageMatrix().getValues(values);
        float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        assertEquals(2, scale, 0.01);
        assertEquals(90, Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 0.1);
    }

    /**
     * Both pointers share the ids array, whose entries carry ids 0 and 1. The trailing arguments
     * are meta state, button state, x and y precision, device id, edge flags, source and flags.
     */
    private static MotionEvent pinch(MotionEvent.PointerProperties[] ids, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
        a.x = x0; a.y = y0; b.x = x1; b.y = y1;
        return MotionEvent.obtain(0, 0, action, 2, ids, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void backOffersMoreAppsThenRatingThenExit() {
        ApplyFrames activity = start();
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The exit dialog's positive button opens the developer page after the looper runs.
        idle();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Seldevan"),
                shadowOf(activity).getNextStartedActivity().getData());

        // From here on, startActivity throws ActivityNotFoundException for any intent no activity
        // resolves. The rating launch therefore fails, and the activity shows errorRateApp
        // instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The exit dialog's neutral button opens a second dialog, the rating one.
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(exit, rate);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.errorRateApp), ShadowToast.getTextOfLatestToast());
        // The rating dialog's neutral button finishes the activity.
        rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextHandsTheFramedPhotoToBorderActivity() throws Exception {
        ApplyFrames activity = withPhoto();
        activity.binding.nextScreenBtn.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BorderActivity.class.getName(), started.getComponent().getClassName());
        Bitmap framed = MyBitmap.getBitmap_transfer();
        // Next draws the whole frameLayout into the bitmap that is handed on. Its corner is frame
        // 1's blue and its centre is the photo.
        assertEquals(activity.binding.frameLayout.getWidth(), framed.getWidth());
        assertEquals(Color.rgb(30, 60, 160), framed.getPixel(2, 2));
        assertEquals(PHOTO, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
    }
}
