// Replacement for the AllAngleExpandableButton library, which no registry serves: what a tap on the buttons tells.
package com.fangxu.allangleexpandablebutton;

public interface ButtonEventListener {
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
