/*
 * Callback given a CSDKView and a type string, returning a boolean.
 */
package com.lanritra.api.ui;

import com.lanritra.api.CSDKView;

public interface OnOpenCSDKView {

    boolean onOpenCSDKView(CSDKView view, String type);
}
