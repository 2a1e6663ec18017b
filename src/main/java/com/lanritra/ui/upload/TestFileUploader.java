/*
 * Stub uploader: five seconds later, on the main thread, it reports code 2000 with the upload
 * marked uploaded at its own target path; a null upload gets code 2001 at once.
 */
package com.lanritra.ui.upload;

import android.os.Handler;
import android.os.Looper;

import com.lanritra.api.Canceler;
import com.lanritra.core.file.FileUploader;
import com.lanritra.core.file.OnUploadFinish;
import com.lanritra.core.file.Upload;

public final class TestFileUploader implements FileUploader {
    @Override
    public Canceler upload(Upload upload, OnUploadFinish onUploadFinish) {
        if(onUploadFinish != null) {
            if(upload != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onUploadFinish.onFinish(2000, null, upload.setUploaded( upload.getTargetPath())),5000);
            } else {
                onUploadFinish.onFinish(2001,null, upload);
            }
        }
        // The canceler cancels nothing and returns false.
        return aBoolean -> false;
    }
}
