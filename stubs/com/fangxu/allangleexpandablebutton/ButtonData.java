// Replacement for the AllAngleExpandableButton library, which no registry serves: one button's icon, and its word: the
// icon's resource name without "_open" and "_btn".
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ButtonData {
    final Drawable icon;
    final int padding;
    final String word;

    private ButtonData(Drawable icon, int padding, String word) {
        this.icon = icon;
        this.padding = padding;
        this.word = word;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        return new ButtonData(ContextCompat.getDrawable(context, iconResId),
                (int) (iconPaddingDp * context.getResources().getDisplayMetrics().density),
                context.getResources().getResourceEntryName(iconResId).replace("_open", "").replace("_btn", "")
                        .replace('_', ' '));
    }
}
