/*
 * Checks SaveScreen, reached through the whole chain of ApplyFrames, BorderActivity and Next.
 * Saving is tested against the write permission and a MediaStore insert, and sharing only once
 * something is saved. Back is tested to ask for confirmation only while nothing is saved. The
 * tests read the activity's saved and savedImageUri fields directly.
 */
package seldevan.hoardingboardphotoframescollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.hoardingboardphotoframescollage.Screens.*;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.GalleryImages.class)
public class SaveScreenTest {

    /**
     * border() has already granted the storage permissions, so a save here succeeds unless a test
     * denies them first.
     */
    private static SaveScreen saveScreen() throws Exception {
        BorderActivity border = border();
        border.binding.nextScreenBtn.performClick();
        return next(border, SaveScreen.class);
    }

    @Test
    public void showsTheImageHandedOn() throws Exception {
        SaveScreen activity = saveScreen();
        assertSame(MyBitmap.getBitmap_transfer(), shown(activity.binding.imageToSave));
    }

    @Test
    public void saveAsksForStorageThenInsertsIntoTheMediaStore() throws Exception {
        SaveScreen activity = saveScreen();
        // With write permission denied, Save requests code 1002 and leaves saved false.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.binding.saveImgBtn.performClick();
        assertEquals(1002, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.saved);

        // Granting again re-grants what denyPermissions removed, so the second press saves.
        grant();
        activity.binding.saveImgBtn.performClick();
        assertEquals("Photo Saved!", ShadowToast.getTextOfLatestToast());
        Uri saved = Uri.parse(activity.savedImageUri);
        assertEquals(MediaStore.AUTHORITY, saved.getAuthority());
        // The first insert's DISPLAY_NAME is the SaveFolderName string.
        assertEquals(activity.getString(R.string.SaveFolderName), shadowOf(activity.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            Bitmap jpeg = BitmapFactory.decodeStream(in);
            // The JPEG keeps the layout's 300-pixel width. At (5,150) it shows frame 1's blue of
            // 160, within 8 for JPEG loss.
            assertEquals(300, jpeg.getWidth());
            assertEquals(160, Color.blue(jpeg.getPixel(5, 150)), 8);
        }
    }

    @Test
    public void shareNeedsASavedImageThenSendsItsUri() throws Exception {
        SaveScreen activity = saveScreen();
        // Before any save, Share shows not_saved and starts nothing.
        activity.binding.shareImgBtn.performClick();
        assertEquals(activity.getString(R.string.not_saved), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.binding.saveImgBtn.performClick();
        activity.binding.shareImgBtn.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Share sends the same URI that Save recorded.
        assertEquals(Uri.parse(activity.savedImageUri), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAsksUntilSavedThenFinishes() throws Exception {
        SaveScreen activity = saveScreen();
        activity.binding.backBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button dismisses the dialog and keeps the activity.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        activity = saveScreen();
        activity.binding.saveImgBtn.performClick();
        // Once the image is saved, back finishes at once, with no dialog button pressed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
