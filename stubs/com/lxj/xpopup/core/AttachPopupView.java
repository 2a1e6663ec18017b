// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a popup placed just below
// the builder's atView, or above it when the view reaches the lower half (at the top when there is none).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams implLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            lp.leftMargin = at[0];
            int below = at[1] + popupInfo.atView.getHeight(), height = popupInfo.atView.getRootView().getHeight();
            if (below > height / 2) {
                // as XPopup does, a view in the lower half gets its popup above it
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.bottomMargin = height - at[1];
            } else {
                lp.topMargin = below;
            }
        }
        return lp;
    }
}
