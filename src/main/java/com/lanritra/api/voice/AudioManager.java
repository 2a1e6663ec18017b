/*
 * Joins live-room control, recording and playback into one interface for implementers.
 */
package com.lanritra.api.voice;

public interface AudioManager extends LiveAudioManager, AudioRecorder, AudioPlayer {
}
