/*
 * Back key callback that takes an untyped argument and returns a boolean.
 */
package com.lanritra.api.ui;

public interface OnBackKeyPressed {

    //Boolean用来表示是否需要上层屏蔽本次按键
    boolean onBackKeyPressed(Object object);

}
