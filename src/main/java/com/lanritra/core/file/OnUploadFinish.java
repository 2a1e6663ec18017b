/*
 * Upload completion callback that passes the note, the message and the resulting Upload.
 */
package com.lanritra.core.file;

import com.lanritra.api.OnSendFinish;

public interface OnUploadFinish extends OnSendFinish<Upload> {
    @Override
    void onFinish(int note, String message, Upload upload);
}
