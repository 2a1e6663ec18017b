/*
 * Wraps a fixed file path so it can be passed wherever an AudioObject is expected.
 */
package com.lanritra.api.voice;

// 音频文件对象
public final class Audio implements AudioObject {

    /**
     * 音频文件路径
     */
    private final String mPath;

    public Audio(String path) {
        mPath = path;
    }

    @Override
    public String getAudioPath() {
        return mPath;
    }
}
