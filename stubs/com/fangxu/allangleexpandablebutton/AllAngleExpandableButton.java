// Replacement for the AllAngleExpandableButton library, which no registry serves. The first button is the main
// one and always shows, at the bottom; a tap on it shows the others above it (onExpand), a second tap hides them
// (onCollapse); a tap on another button reports its index in the list (1 and up) and hides them again. Each button
// shows its icon with its word below it, on a light ground that keeps the word readable over the picture.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AllAngleExpandableButton extends LinearLayout {
    private ButtonEventListener listener;
    private boolean expanded;

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setButtonDatas(List<ButtonData> buttonDatas) {
        removeAllViews();
        for (int i = 0; i < buttonDatas.size(); i++) {
            final int index = i;
            ButtonData data = buttonDatas.get(i);
            TextView button = new TextView(getContext());
            button.setCompoundDrawablesWithIntrinsicBounds(null, data.icon, null, null);
            button.setText(data.word);
            button.setGravity(Gravity.CENTER_HORIZONTAL);
            button.setTextSize(12);
            button.setTextColor(Color.BLACK);
            button.setBackgroundColor(0xDDFFFFFF);
            button.setPadding(data.padding, data.padding, data.padding, data.padding);
            button.setVisibility(i == 0 ? VISIBLE : GONE);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonTap(index);
                }
            });
            addView(button, 0);
        }
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    private void onButtonTap(int index) {
        if (index != 0 && listener != null) {
            listener.onButtonClicked(index);
        }
        setExpanded(index == 0 && !expanded);
    }

    private void setExpanded(boolean expand) {
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
        }
        if (listener != null) {
            if (expand) {
                listener.onExpand();
            } else {
                listener.onCollapse();
            }
        }
    }
}
