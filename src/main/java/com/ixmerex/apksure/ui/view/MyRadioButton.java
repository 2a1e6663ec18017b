package com.ixmerex.apksure.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** The action buttons of the game's bottom sheets ("join the group chat"): a radio button that does not stay checked, it acts on each tap. */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        // an action, not a choice: the tap reaches the click listener, the button stays unchecked
    }
}
