/*
 * Reports a download's outcome with a success flag, local path, voice address and message.
 */
package com.lanritra.api.audio;

/**
 * 监听语音下载完成
 */

public interface OnVoiceDownloadFinish {

    void onVoiceDownloadFinish(boolean succeed, String path, String voiceAddress, String message);

}
