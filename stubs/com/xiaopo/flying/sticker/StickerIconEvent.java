// Replacement for the sticker library com.xiaopo.flying.sticker, which no registry serves: what a touch on an icon does.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
