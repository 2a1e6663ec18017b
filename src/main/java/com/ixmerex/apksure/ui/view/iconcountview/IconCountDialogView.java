package com.ixmerex.apksure.ui.view.iconcountview;

import android.content.Context;
import android.util.AttributeSet;

/** The like mark with its count in the ranking and comment dialogs (the same mark as IconCountView). */
public class IconCountDialogView extends IconCountView {

    public IconCountDialogView(Context context) {
        super(context);
    }

    public IconCountDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
