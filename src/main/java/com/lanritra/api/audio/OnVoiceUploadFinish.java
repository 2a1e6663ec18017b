/*
 * Reports an upload's outcome with a success flag, local path, resulting address and message.
 */
package com.lanritra.api.audio;

/**
 * 语音上传完成监听器
 */

public interface OnVoiceUploadFinish {

    void onVoiceUploadFinish(boolean succeed, String path, String address, String message);

}
