package com.lanritra.api;

/**
 * Callback for csdk action change.
 */
public interface OnCSDKActionChange extends Listener {

    /**
     * Called when CSDK do any operation.
     * @param action {@link CSDKAction}
     */
    void onCsdkActionChange(CSDKAction action, String message);
}
