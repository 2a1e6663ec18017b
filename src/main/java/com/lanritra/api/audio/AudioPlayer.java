/*
 * Contract for an audio player that plays or stops AudioObject targets, reports the one now
 * playing and notifies registered OnAudioPlayUpdate listeners.
 */
package com.lanritra.api.audio;

import com.lanritra.api.voice.AudioObject;

/**
 * 音频播放器
 */
@SuppressWarnings("unused")
public interface AudioPlayer {

    boolean add(OnAudioPlayUpdate listener);

    AudioObject getPlaying();

    boolean playOrStop(final AudioObject target);

    boolean remove(OnAudioPlayUpdate listener);

    boolean stop(final AudioObject target);

}
