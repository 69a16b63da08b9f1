// Replacement for the AllAngleExpandableButton library, which no registry serves: one button's icon.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ButtonData {
    final Drawable icon;
    final int padding;

    private ButtonData(Drawable icon, int padding) {
        this.icon = icon;
        this.padding = padding;
    }

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        return new ButtonData(ContextCompat.getDrawable(context, iconResId),
                (int) (iconPaddingDp * context.getResources().getDisplayMetrics().density));
    }
}
