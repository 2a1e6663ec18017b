/*
 * Callback for play-state changes; the state argument is one of the four constants, which lie
 * between -1231 and -1234 but not in declaration order.
 */
package com.lanritra.api.audio;

import com.lanritra.api.voice.AudioObject;

/**
 * 音频播放更新事件监听器
 */
public interface OnAudioPlayUpdate {

    int AUDIO_PREPARE = -1233;

    int AUDIO_PLAY = -1231;

    int AUDIO_STOP = -1232;

    int AUDIO_STOPPING = -1234;

    /**
     * 播放状态变化时调用
     */
    void onAudioPlayUpdate(int callbackPlayState, String currentPlayAddress, boolean isAutoPlayEnable,
                           AudioObject lastPlayObject);

}
