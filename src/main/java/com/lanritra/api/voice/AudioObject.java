/*
 * Gives the player the file path of the audio it acts on.
 */
package com.lanritra.api.voice;

public interface AudioObject {

    String getAudioPath();
}
