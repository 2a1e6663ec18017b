package com.lanritra.api.voice;

import com.lanritra.api.audio.OnAudioPlayUpdate;
import com.lanritra.api.plugin.Plugin;

/**
 * 音频播放器
 * <p>
 * 用于播放指定路径上的音频文件
 */
public interface AudioPlayer extends Plugin {

    /**
     * 添加音频播放实时状态监听器
     *
     * @param listener 实时状态监听器
     */
    int addListener(OnAudioPlayUpdate listener);

    /**
     * 移除音频播放实时状态监听器
     *
     * @param listener 实时状态监听器
     */
    int removeListener(OnAudioPlayUpdate listener);

    /**
     * 播放音频文件
     *
     * @param audio    音频文件
     * @param listener 播放结束监听器
     */
    int playAudio(AudioObject audio, OnAudioPlayUpdate listener);

    /**
     * 停止播放音频文件
     *
     * @param audio 音频文件
     */
    int stopAudio(final AudioObject audio);

    /**
     * 播放或停止播放音频文件
     *
     * @param audio 音频文件
     */
    int playStopAudio(final AudioObject audio);

    /**
     * @return 获取当前播放的音频文件，如果没有则返回空
     */
    AudioObject getPlaying();
}
