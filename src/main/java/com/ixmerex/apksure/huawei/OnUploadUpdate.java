/*
 * Callback reporting an upload's type, progress, step label and extra data.
 */
package com.ixmerex.apksure.huawei;

public interface OnUploadUpdate {

    public void onUploadUpdate(int type, int progress, String step, Object extra);
}
