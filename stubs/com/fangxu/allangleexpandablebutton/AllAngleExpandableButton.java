// Replacement for the AllAngleExpandableButton library, which no registry serves. The first button is the main
// one and always shows, at the bottom; a tap on it shows the others above it (onExpand), a second tap hides them
// (onCollapse); a tap on another button reports its index in the list (1 and up) and hides them again.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
            ImageView button = new ImageView(getContext());
            button.setImageDrawable(data.icon);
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
