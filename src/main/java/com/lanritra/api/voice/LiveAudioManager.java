package com.lanritra.api.voice;

import com.lanritra.api.audio.Coordinate;
import com.lanritra.api.audio.OnVoiceUploadFinish;
import com.lanritra.api.plugin.Plugin;

/**
 * 实时通话管理类
 * <p>
 * 该提供了通话中的基本配置操作，包括进出房间、打开麦克风、打开扬声器
 */
public interface LiveAudioManager extends Plugin {

    /**
     * 进入通信频道
     *
     * @param channel 通信频道ID
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int entryRoom(String channel);

    /**
     * 离开通信频道
     *
     * @param list 通信房间名列表
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int exitRoom(String... list);


    /**
     * 轮询
     *
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int poll();

    /**
     * 设置说话范围半径距离
     *
     * @param distance 半径距离
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int setAudioReceiveRange(int distance);

    /**
     * 更新自身位置
     *
     * @param coordinate 自身坐标
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int updateSelfPosition(Coordinate coordinate);

    /**
     * 获取当前实时语音角色
     */
    AudioRole getCurrentLiveRole();

    /**
     * @return 麦克风是否打开
     */
    boolean isMicrophoneEnabled();

    /**
     * 打开或关闭麦克风
     *
     * @param enable true-打开，false-关闭
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int enableMicrophone(boolean enable);


    /**
     * 获取麦克风音量
     *
     * @return 麦克风音量
     */
    int getMicrophoneVolume();

    /**
     * 设置麦克风 音量
     *
     * @param volume 麦克风音量
     */
    int setMicrophoneVolume(int volume);


    /**
     * @return 扬声器是否打开
     */
    boolean isSpeakerEnabled();

    /**
     * 打开或关闭扬声器
     *
     * @param enable true-打开，false-关闭
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int enableSpeaker(boolean enable);

    /**
     * 获取扬声器音量
     *
     * @return 扬声器音量
     */
    int getSpeakerVolume();

    /**
     * 设置扬声器 音量
     *
     * @param volume 扬声器音量
     */
    int setSpeakerVolume(int volume);

    /**
     * 是否开启实时语音转文字功能
     */
    boolean isLiveAudioConvertEnabled();

    /**
     * 打开或关闭实时语音转文字功能
     *
     * @param enable true - 打开，false - 关闭
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int enableLiveAudioConvert(boolean enable);

    /**
     * 开始语音转文字
     *
     * @param path     录音文件路径
     * @param code     语音代码
     * @param listener 转文字回调监听器
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int startVoiceToText(String path, String code, OnTextConvertFinish listener);

    /**
     * 文字翻译
     *
     * @param text     需要转换的文字内容
     * @param srcId    需要转换的语言ID
     * @param destId   转换成的语言纯id
     * @param listener 转映射文字的回调
     */
    int startTranslateText(String text, Object srcId, Object destId, OnTextTranslateFinish listener);

    /**
     * 开始录制
     *
     * @param time     时间
     * @param listener 录制状态回调
     */
    int startRecordVoice(String time, OnVoiceRecordFinish listener);

    /**
     * 停止录制
     *
     * @param path 录制的路径
     */
    int stopRecordVoice(String path);

    /**
     * 语音或者文件 上传
     *
     * @param filePath 文件路径
     * @param COSPath  上传地址
     */
    int uploadFile(String filePath, String COSPath, String langId, OnVoiceUploadFinish onVoiceUploadFinish);

    /**
     * 语音转文字是否开启
     */
    boolean isVoiceConvertEnabled();

    /**
     * 开启或者关闭音频转文字
     */
    int enableVoiceConvert(boolean enabled);
}
