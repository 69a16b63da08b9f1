/*
 * Checks BorderActivity as it opens from ApplyFrames' Next, using Screens.border(), so it starts
 * with the framed grey photo. Tests add stickers from the sticker strip, text from the add-text
 * dialog, and a border from the border editor. They then draw views to bitmaps and find stickers,
 * icons and text by colour. Coordinates take the layout as 300 pixels wide with its centre at
 * (150,150). The ink, inkColumns and width helpers turn drawn pixels into a bounding box,
 * per-column counts of dark text and a horizontal extent.
 */
package seldevan.hoardingboardphotoframescollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static seldevan.hoardingboardphotoframescollage.Screens.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.GalleryImages.class)
public class BorderActivityTest {
    /**
     * RED and GREEN are the colours of stickers 0 and 1. HANDLE is the colour seen at a selected
     * sticker's corner icon, and FLIP is the colour checked where a text sticker's flip icon would
     * be.
     */
    private static final int RED = Color.RED, GREEN = Color.GREEN, HANDLE = Color.rgb(176, 0, 32),
            FLIP = Color.rgb(170, 0, 255);

    @Test
    public void showsTheImageHandedOn() throws Exception {
        BorderActivity activity = border();
        // The same bitmap instance that ApplyFrames handed on is shown, not a copy.
        assertSame(MyBitmap.getBitmap_transfer(), shown(activity.binding.frame));
    }

    private static void addStickers(BorderActivity activity, int... positions) {
        tap(activity.binding.showAllButton, 1);
        RecyclerView strip = activity.binding.stickerRv;
        assertEquals(View.VISIBLE, strip.getVisibility());
        for (int position : positions) {
            strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // The main looper is run so that any work the clicks posted is done before the tests draw
        // or touch.
        idle();
    }

    @Test
    public void stickersMoveScaleTakeTheEditAndDelete() throws Exception {
        BorderActivity activity = border();
        RelativeLayout layout = activity.binding.frameLayout;
        addStickers(activity, 0, 1);
        // Each sticker adds one child, so two stickers give 5 and the deletion below gives 4.
        assertEquals(5, layout.getChildCount());
        assertEquals(GREEN, drawn(layout).getPixel(150, 150));

        // Sticker 1 was added last and lies on top. Dragging 60 to the right moves it and uncovers
        // red sticker 0 at the centre.
        touch(layout, MotionEvent.ACTION_DOWN, 150, 150);
        touch(layout, MotionEvent.ACTION_MOVE, 210, 150);
        touch(layout, MotionEvent.ACTION_UP, 210, 150);
        assertEquals(RED, drawn(layout).getPixel(150, 150));
        assertEquals(GREEN, drawn(layout).getPixel(210, 150));

        // Green now spans 178 to 242, so (242,182) is its corner handle. Dragging it 32 further
        // out on each axis doubles the size to 146..274, and x 265 turns green.
        touch(layout, MotionEvent.ACTION_DOWN, 242, 182);
        touch(layout, MotionEvent.ACTION_MOVE, 274, 214);
        touch(layout, MotionEvent.ACTION_UP, 274, 214);
        assertEquals(GREEN, drawn(layout).getPixel(265, 150));

        // x 125 lies on red (118..182) but left of green (146..274), so this tap selects red and
        // shows its handle at its corner (118,118).
        touch(layout, MotionEvent.ACTION_DOWN, 125, 150);
        touch(layout, MotionEvent.ACTION_UP, 125, 150);
        assertEquals(HANDLE, drawn(layout).getPixel(118, 118));
        // Touching the handle deletes red at once, on ACTION_DOWN alone.
        touch(layout, MotionEvent.ACTION_DOWN, 118, 118);
        assertEquals(4, layout.getChildCount());
        assertNotEquals(RED, drawn(layout).getPixel(150, 150));
    }

    @Test
    public void borderWidthAndColourSetTheStroke() throws Exception {
        BorderActivity activity = border();
        tap(activity.binding.showAllButton, 2);
        assertEquals(View.VISIBLE, activity.binding.borderEditor.getVisibility());
        activity.binding.borderWidthBar.setProgress(20);
        // Bar progress 20 gives 10 pixels of padding. The black stroke covers x 5 but not x 25.
        assertEquals(10, activity.binding.frame.getPaddingLeft());
        assertEquals(Color.BLACK, drawn(activity.binding.border).getPixel(5, 150));
        assertEquals(Color.TRANSPARENT, drawn(activity.binding.border).getPixel(25, 150));
        activity.binding.borderColorBtn.performClick();
        int colour = pickColour();
        assertNotEquals(Color.BLACK, colour);
        assertEquals(colour, drawn(activity.binding.border).getPixel(5, 150));
    }

    /**
     * Button 3 shows the add-text dialog, which is then the latest dialog.
     */
    private static Dialog openAddText(BorderActivity activity) {
        tap(activity.binding.showAllButton, 3);
        return ShadowDialog.getLatestDialog();
    }

    private static void add(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.etText)).setText(text);
        dialog.findViewById(R.id.tvAddText).performClick();
    }

    /** Left, top, right and bottom of the pixels of one colour; right is -1 where there are none. */
    private static int[] ink(Bitmap drawn, int colour) {
        // The box starts inverted, so any matching pixel replaces it and a right edge of -1 is
        // left only when none match.
        int[] box = {drawn.getWidth(), drawn.getHeight(), -1, -1};
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == colour) {
                    box = new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        return box;
    }

    @Test
    public void addTextPutsColouredTextInTheCentreAndNothingWhenEmpty() throws Exception {
        BorderActivity activity = border();
        Dialog dialog = openAddText(activity);
        add(dialog, "");
        // Empty text keeps the dialog open and adds nothing.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_select_color).performClick();
        int colour = pickColour();
        assertEquals(colour, ((EditText) dialog.findViewById(R.id.etText)).getCurrentTextColor());
        add(dialog, "Hello");
        assertFalse(dialog.isShowing());
        int[] box = ink(drawn(activity.binding.stickerView), colour);
        // The text's ink box is centred on the layout, within 4 pixels horizontally and 6
        // vertically.
        assertEquals(150, (box[0] + box[2]) / 2, 4);
        assertEquals(150, (box[1] + box[3]) / 2, 6);
    }

    /** How many dark pixels of text each column of the view holds. */
    private static int[] inkColumns(View view) {
        Bitmap drawn = drawn(view);
        int[] columns = new int[drawn.getWidth()];
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Alpha above 128 skips the transparent ground. Red under 128 keeps dark text but
                // leaves out the icons, whose reds are 176 and 170.
                columns[x] += Color.alpha(drawn.getPixel(x, y)) > 128 && Color.red(drawn.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        return columns;
    }

    private static int width(int[] columns) {
        int first = -1, last = -1;
        for (int x = 0; x < columns.length; x++) {
            if (columns[x] > 0) {
                first = first < 0 ? x : first;
                last = x;
            }
        }
        // With no ink, first and last both stay -1 and the width is 0.
        return last - first;
    }

    @Test
    public void textStickerDragsFlipsZoomsAndDeletesThroughItsIcons() throws Exception {
        BorderActivity activity = border();
        add(openAddText(activity), "Hello");
        View layout = activity.binding.frameLayout, stickers = activity.binding.stickerView;
        // Dragging from the centre moves the text 50 pixels down, to a centre of (150,200).
        touch(layout, MotionEvent.ACTION_DOWN, 150, 150);
        touch(layout, MotionEvent.ACTION_MOVE, 150, 200);
        touch(layout, MotionEvent.ACTION_UP, 150, 200);
        int[] moved = ink(drawn(stickers), Color.BLACK);
        assertEquals(200, (moved[1] + moved[3]) / 2, 6);

        int[] before = inkColumns(stickers);
        // The tap at (50,170) hits the flip icon. Each column of the result is compared with the
        // old one and with the old one read backwards (299 - x). A smaller mirrored difference
        // means the text was flipped horizontally.
        touch(layout, MotionEvent.ACTION_DOWN, 50, 170);
        touch(layout, MotionEvent.ACTION_UP, 50, 170);
        int[] after = inkColumns(stickers);
        int same = 0, mirrored = 0;
        for (int x = 0; x < 300; x++) {
            same += Math.abs(after[x] - before[x]);
            mirrored += Math.abs(after[x] - before[299 - x]);
        }
        assertTrue(mirrored < same);

        // The zoom icon sits at offset (100,30) from the text's centre (150,200). Moving it to
        // offset (50,15) halves the text, and the ink width halves with it.
        touch(layout, MotionEvent.ACTION_DOWN, 250, 230);
        touch(layout, MotionEvent.ACTION_MOVE, 200, 215);
        touch(layout, MotionEvent.ACTION_UP, 200, 215);
        assertEquals(width(after) / 2f, width(inkColumns(stickers)), 3);

        // After the halving, (200,185) is the delete icon at offset (50,-15). Deleting removes
        // both the text and its icons.
        touch(layout, MotionEvent.ACTION_DOWN, 200, 185);
        touch(layout, MotionEvent.ACTION_UP, 200, 185);
        assertEquals(-1, ink(drawn(stickers), Color.BLACK)[2]);
        assertEquals(-1, ink(drawn(stickers), HANDLE)[2]);
    }

    @Test
    public void backFinishes() throws Exception {
        BorderActivity activity = border();
        activity.binding.backBtn.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextHandsOnStickersAndBorderWithoutHandles() throws Exception {
        BorderActivity activity = border();
        add(openAddText(activity), "Hello");
        addStickers(activity, 0);
        // Red sticker 0 is on top of the text, so the drag moves red to (150,230). No ACTION_UP is
        // sent, so the sticker stays selected when Next is pressed.
        touch(activity.binding.frameLayout, MotionEvent.ACTION_DOWN, 150, 150);
        touch(activity.binding.frameLayout, MotionEvent.ACTION_MOVE, 150, 230);
        activity.binding.borderWidthBar.setProgress(20);
        activity.binding.nextScreenBtn.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveScreen.class.getName(), started.getComponent().getClassName());
        Bitmap composed = MyBitmap.getBitmap_transfer();
        assertEquals(Color.BLACK, composed.getPixel(5, 150));
        assertEquals(RED, composed.getPixel(150, 230));
        // Neither red's handle at (118,198) nor the text's flip icon at (50,120) appears in the
        // composed bitmap, while the text itself does.
        assertNotEquals(HANDLE, composed.getPixel(118, 198));
        assertNotEquals(FLIP, composed.getPixel(50, 120));
        assertTrue(ink(Bitmap.createBitmap(composed, 100, 135, 100, 30), Color.BLACK)[2] >= 0);
    }
}
