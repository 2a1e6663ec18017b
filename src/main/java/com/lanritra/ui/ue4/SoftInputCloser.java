/*
 * Hides the soft keyboard for whichever view holds focus under the given view, and returns false
 * when nothing is focused.
 */
package com.lanritra.ui.ue4;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputCloser {

    /**
     * 关闭软键盘
     *
     * @param view 当前视图，用于获取获取焦点视图对象。
     * @param tag  调用者标识
     * @return boolean true - 找到焦点视图并已请求关闭软键盘。false - 没有焦点视图
     */
    public boolean close(final View view, final String tag) {
        // findFocus searches the given view and its children, so passing a root view finds a
        // focused field anywhere inside it.
        View focus = view != null ? view.findFocus() : null;
        if (focus != null) {
            InputMethodManager imm =
                    (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The flag 0 asks the input method manager to hide with no extra conditions.
            imm.hideSoftInputFromWindow(focus.findFocus().getWindowToken(), 0);
            return true;
        }
        return false;
    }

}
