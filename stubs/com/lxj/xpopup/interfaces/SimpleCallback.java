// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a callback that does
// nothing unless overridden.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override public void onCreated(BasePopupView popupView) {}

    @Override public void beforeShow(BasePopupView popupView) {}

    @Override public void onShow(BasePopupView popupView) {}

    @Override public void beforeDismiss(BasePopupView popupView) {}

    @Override public void onDismiss(BasePopupView popupView) {}

    @Override public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override public void onClickOutside(BasePopupView popupView) {}
}
