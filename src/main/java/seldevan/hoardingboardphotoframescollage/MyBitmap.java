/*
 * A static slot that passes one Bitmap between screens: BorderActivity reads it on entry and
 * overwrites it with its snapshot for SaveScreen.
 */
package seldevan.hoardingboardphotoframescollage;

import android.graphics.Bitmap;

import java.io.Serializable;

public class MyBitmap implements Serializable {
    public static Bitmap bitmap_transfer;
    public MyBitmap() {
    }

    public static Bitmap getBitmap_transfer() {
        return bitmap_transfer;
    }

    public static void setBitmap_transfer(Bitmap bitmap_transfer) {
        MyBitmap.bitmap_transfer = bitmap_transfer;
    }
}
