// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here).
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
