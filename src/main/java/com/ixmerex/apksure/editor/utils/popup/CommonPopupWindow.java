package com.ixmerex.apksure.editor.utils.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A popup shown at the bottom of the screen over its activity, dimmed to the given alpha while it shows. */
public class CommonPopupWindow extends PopupWindow {

    public void showBottom(View parent, float bgAlpha) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (parent.getContext() instanceof Activity) {
            Activity activity = (Activity) parent.getContext();
            setWindowAlpha(activity, bgAlpha);
            setOnDismissListener(() -> setWindowAlpha(activity, 1f));
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
