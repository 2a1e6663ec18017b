package com.lanritra.api.voice;

import com.lanritra.api.audio.OnAudioRecordFinish;
import com.lanritra.api.audio.Record;
import com.lanritra.api.plugin.Plugin;

/**
 * 音频录制管理类
 * <p>
 * 该类提供了开始录制音频和停止录制音频的方法
 */
public interface AudioRecorder extends Plugin {

    /**
     * 开始录制本地音频文件
     *
     * @param record 录制参数
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int startRecordVoice(Record record, OnAudioRecordFinish listener);

    /**
     * 停止录制本地音频文件
     *
     * @param records 需要停止的录制参数
     * @return 操作码，见 {@link com.lanritra.api.Code}
     */
    int stopRecordVoice(Record... records);
}
