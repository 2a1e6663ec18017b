/*
 * Finish callback whose result is narrowed to a Download.
 */
package com.lanritra.core.file;

import com.lanritra.api.OnFinish;

public interface OnDownloadFinish extends OnFinish<Download> {

    void onFinish(int code, String note, Download file);

}
