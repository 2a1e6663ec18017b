/*
 * Exposes the audio engine's API as a thin Java facade. Static methods create, fetch and destroy
 * the engine and set global configuration. Every instance method passes its arguments to the
 * matching static call on ZegoExpressEngineJni, or on ZegoMediaPlayerJni for media players. The
 * class has no fields, so all state lives behind those calls, and all instances forward to the
 * same static calls. Many calls come in pairs: the shorter overload fills in
 * ZegoPublishChannel.MAIN, or a null canvas or config, before forwarding.
 */
package im.zego.zegoexpress;

import android.app.Application;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoAudioMixingHandler;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.callback.IZegoMixerStartCallback;
import im.zego.zegoexpress.callback.IZegoMixerStopCallback;
import im.zego.zegoexpress.callback.IZegoPublisherSetStreamExtraInfoCallback;
import im.zego.zegoexpress.callback.IZegoPublisherUpdateCdnUrlCallback;
import im.zego.zegoexpress.callback.IZegoRoomGetReliableMessageCallback;
import im.zego.zegoexpress.callback.IZegoRoomSendReliableMessageCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoANSMode;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVolumeType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCustomAudioConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoMixerTask;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoReverbParam;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVoiceChangerParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Holds no fields; each method is a single forwarding call, so behaviour and threading come
 * entirely from the JNI classes.
 */
public class ZegoExpressEngine {

    /**
     * Package-private, so code outside this package cannot construct an engine directly and
     * obtains one from createEngine or getEngine.
     */
    ZegoExpressEngine() {}

    /**
     * 创建 ZegoExpressEngine 实例。
     */
    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
        Application application, IZegoEventHandler eventHandler) {

        // All six arguments are passed through unchanged, and the returned instance is whatever
        // the JNI layer builds.
        return ZegoExpressEngineJni.createEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
    }

    /**
     * 销毁 ZegoExpressEngine 实例，完成后回调。
     */
    public static void destroyEngine(IZegoDestroyCompletionCallback destroyCompletionCallback) {
        // The completion callback is handed to the JNI layer, which decides when to invoke it.
        ZegoExpressEngineJni.destroyEngine(destroyCompletionCallback);
    }

    /**
     * 销毁 ZegoExpressEngine 实例。
     */
    @Deprecated
    public static void destroyEngine() {
        // Forwards a null callback, so the caller gets no completion notice; the callback overload
        // above is the one to prefer.
        ZegoExpressEngineJni.destroyEngine(null);
    }

    /**
     * 获取 ZegoExpressEngine 实例。
     */
    public static ZegoExpressEngine getEngine() {
        // Returns the instance held by the JNI layer. It takes no arguments and does not create an
        // engine itself.
        return ZegoExpressEngineJni.getEngine();
    }

    /**
     * 设置 SDK 的 engine 配置参数。
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        // Static, so it can be called without an engine instance.
        ZegoExpressEngineJni.setEngineConfig(config);
    }

    /**
     * 获取 SDK 版本号。
     */
    public static String getVersion() {
        return ZegoExpressEngineJni.getVersion();
    }

    /**
     * 设置事件回调的接收句柄。
     */
    public void setEventHandler(IZegoEventHandler eventHandler) {
        // Although this is an instance method, it forwards to a static call and does not touch
        // this object.
        ZegoExpressEngineJni.setEventHandler(eventHandler);
    }

    /**
     * 上传日志。
     */
    public void uploadLog() {
        ZegoExpressEngineJni.uploadLog();
    }

    /**
     * 设置是否开启调试信息详细输出模式及日志语言。
     */
    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
        ZegoExpressEngineJni.setDebugVerbose(enable, language);
    }

    /**
     * 登录房间。
     */
    public void loginRoom(String roomID, ZegoUser user) {
        // Passes a null room config; the three-argument overload is the way to supply one.
        ZegoExpressEngineJni.loginRoom(roomID, user, null);
    }

    /**
     * 使用房间配置登录房间。
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        ZegoExpressEngineJni.loginRoom(roomID, user, config);
    }

    /**
     * 登出房间。
     */
    public void logoutRoom(String roomID) {
        ZegoExpressEngineJni.logoutRoom(roomID);
    }

    /**
     * 发送房间内可靠(传输)消息。已废弃。
     */
    @Deprecated
    public void sendReliableMessage(String roomID, String content, String type, int priority,
            IZegoRoomSendReliableMessageCallback callback) {
        // Content, type and priority are passed through untouched, with no checks on this side.
        ZegoExpressEngineJni.sendReliableMessage(roomID, content, type, priority, callback);
    }

    /**
     * 获取房间内指定类型的可靠(传输)消息。已废弃。
     */
    @Deprecated
    public void getReliableMessage(String roomID, String type, IZegoRoomGetReliableMessageCallback callback) {
        ZegoExpressEngineJni.getReliableMessage(roomID, type, callback);
    }

    /**
     * 在主推流通道开始推流。
     */
    public void startPublishingStream(String streamID) {
        // Fixes the channel to ZegoPublishChannel.MAIN. Use the two-argument overload for any
        // other channel.
        ZegoExpressEngineJni.startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    /**
     * 在指定推流通道开始推流。
     */
    public void startPublishingStream(String streamID, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.startPublishingStream(streamID, channel);
    }

    /**
     * 停止主推流通道的推流。
     */
    public void stopPublishingStream() {
        // Stops only the MAIN channel; streams on other channels keep publishing until the channel
        // overload is called for each.
        ZegoExpressEngineJni.stopPublishingStream(ZegoPublishChannel.MAIN);
    }

    /**
     * 停止指定推流通道的推流。
     */
    public void stopPublishingStream(ZegoPublishChannel channel) {
        ZegoExpressEngineJni.stopPublishingStream(channel);
    }

    /**
     * 设置主推流通道的流额外信息。
     */
    public void setStreamExtraInfo(String extraInfo, IZegoPublisherSetStreamExtraInfoCallback callback) {
        // The MAIN-channel form of the overload below it. The parameter is named extraInfo here
        // and content there, but both are forwarded in the same position.
        ZegoExpressEngineJni.setStreamExtraInfo(extraInfo, ZegoPublishChannel.MAIN, callback);
    }

    /**
     * 设置指定推流通道的流额外信息。
     */
    public void setStreamExtraInfo(String content, ZegoPublishChannel channel,
            IZegoPublisherSetStreamExtraInfoCallback callback) {
        ZegoExpressEngineJni.setStreamExtraInfo(content, channel, callback);
    }

    /**
     * 开始本地预览，不指定画布。
     */
    public void startPreview() {
        // Forwards a null canvas together with the MAIN channel.
        ZegoExpressEngineJni.startPreview(null, ZegoPublishChannel.MAIN);
    }

    /**
     * 停止预览。
     */
    public void stopPreview() {
        // Always stops the MAIN-channel preview; this class offers no overload for other channels.
        ZegoExpressEngineJni.stopPreview(ZegoPublishChannel.MAIN);
    }

    /**
     * 设置混响参数。
     */
    public void setReverbParam(ZegoReverbParam param) {
        ZegoExpressEngineJni.setReverbParam(param);
    }

    /**
     * 启用或关闭立体声。
     */
    public void enableVirtualStereo(boolean enable, int angle) {
        // The enable flag and the angle are forwarded together, so turning the effect off still
        // passes an angle.
        ZegoExpressEngineJni.enableVirtualStereo(enable, angle);
    }
    /**
     * Forwards the voice changer parameters unchanged; unlike its neighbours it carries no doc
     * comment.
     */
    public void setVoiceChangerParam(ZegoVoiceChangerParam param) {
        ZegoExpressEngineJni.setVoiceChangerParam(param);
    }

    /**
     * 设置音频配置。
     */
    public void setAudioConfig(ZegoAudioConfig config) {
        ZegoExpressEngineJni.setAudioConfig(config);
    }

    /**
     * 获取当前音频配置。
     */
    public ZegoAudioConfig getAudioConfig() {
        // The returned config comes straight from the JNI layer, so its contents depend on what
        // that layer keeps.
        return ZegoExpressEngineJni.getAudioConfig();
    }

    /**
     * 暂停或恢复主推流通道的音频发送。
     */
    public void mutePublishStreamAudio(boolean mute) {
        // Applies only to the MAIN channel. The two-argument overload below targets other
        // channels.
        ZegoExpressEngineJni.mutePublishStreamAudio(mute, ZegoPublishChannel.MAIN);
    }

    /**
     * 暂停或恢复指定推流通道的音频发送。
     */
    public void mutePublishStreamAudio(boolean mute, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.mutePublishStreamAudio(mute, channel);
    }

    /**
     * 启动或者关闭流量自动控制。
     */
    public void enableTrafficControl(boolean enable, int property) {
        // The property value is an int passed as is, so its meaning is defined by the JNI layer.
        ZegoExpressEngineJni.enableTrafficControl(enable, property);
    }

    /**
     * 设置采集音量。
     */
    public void setCaptureVolume(int volume) {
        ZegoExpressEngineJni.setCaptureVolume(volume);
    }

    /**
     * 添加推流 CDN url 。
     */
    public void addPublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        ZegoExpressEngineJni.addPublishCdnUrl(streamID, targetURL, callback);
    }

    /**
     * 移除推流 CDN url 。
     */
    public void removePublishCdnUrl(String streamID, String targetURL, IZegoPublisherUpdateCdnUrlCallback callback) {
        ZegoExpressEngineJni.removePublishCdnUrl(streamID, targetURL, callback);
    }

    /**
     * 设置主推流通道是否直推 CDN。
     */
    public void enablePublishDirectToCDN(boolean enabled, ZegoCDNConfig config) {
        // Uses the MAIN channel; the three-argument overload sets direct CDN publishing per
        // channel.
        ZegoExpressEngineJni.enablePublishDirectToCDN(enabled, config, ZegoPublishChannel.MAIN);
    }

    /**
     * 设置指定推流通道是否直推 CDN。
     */
    public void enablePublishDirectToCDN(boolean enabled, ZegoCDNConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.enablePublishDirectToCDN(enabled, config, channel);
    }

    /**
     * 启用或关闭硬编。
     */
    public void enableHardwareEncoder(boolean enable) {
        ZegoExpressEngineJni.enableHardwareEncoder(enable);
    }

    /**
     * 开始拉流，不指定画布。
     */
    public void startPlayingStream(String streamID) {
        // Forwards a null canvas and a null player config.
        ZegoExpressEngineJni.startPlayingStream(streamID, null, null);
    }

    /**
     * 使用拉流配置开始拉流，不指定画布。
     */
    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        // Still forwards a null canvas; only the player config is taken from the caller.
        ZegoExpressEngineJni.startPlayingStream(streamID, null, config);
    }

    /**
     * 停止拉流。
     */
    public void stopPlayingStream(String streamID) {
        ZegoExpressEngineJni.stopPlayingStream(streamID);
    }

    /**
     * 设置该路流播放时的音量。
     */
    public void setPlayVolume(String streamID, int volume) {
        // The volume is forwarded without range checks on this side, like the other volume setters
        // in this class.
        ZegoExpressEngineJni.setPlayVolume(streamID, volume);
    }

    /**
     * 暂停或恢复接收指定音频流。
     */
    public void mutePlayStreamAudio(String streamID, boolean mute) {
        ZegoExpressEngineJni.mutePlayStreamAudio(streamID, mute);
    }

    /**
     * 启用或关闭硬解。
     */
    public void enableHardwareDecoder(boolean enable) {
        ZegoExpressEngineJni.enableHardwareDecoder(enable);
    }

    /**
     * 开始混流。
     */
    public void startMixerTask(ZegoMixerTask task, IZegoMixerStartCallback callback) {
        // Start and stop both take the task object itself, so the same instance is passed to
        // stopMixerTask.
        ZegoExpressEngineJni.startMixerTask(task, callback);
    }

    /**
     * 停止混流。
     */
    public void stopMixerTask(ZegoMixerTask task, IZegoMixerStopCallback callback) {
        ZegoExpressEngineJni.stopMixerTask(task, callback);
    }

    /**
     * 启用或者禁用麦克风。
     */
    public void muteMicrophone(boolean mute) {
        ZegoExpressEngineJni.muteMicrophone(mute);
    }

    /**
     * 获取麦克风是否静音。
     */
    public boolean isMicrophoneMuted() {
        // Reports the state held by the JNI layer rather than a value cached here.
        return ZegoExpressEngineJni.isMicrophoneMuted();
    }

    /**
     * 启用或者禁用本地播放声音。
     */
    public void muteSpeaker(boolean mute) {
        ZegoExpressEngineJni.muteSpeaker(mute);
    }

    /**
     * 获取扬声器是否静音。
     */
    public boolean isSpeakerMuted() {
        // Reports the speaker mute state held by the JNI layer.
        return ZegoExpressEngineJni.isSpeakerMuted();
    }

    /**
     * 启用或关闭音频采集设备。
     */
    public void enableAudioCaptureDevice(boolean enable) {
        ZegoExpressEngineJni.enableAudioCaptureDevice(enable);
    }

    /**
     * 启用外放扬声器。
     */
    public void setBuiltInSpeakerOn(boolean enable) {
        ZegoExpressEngineJni.setBuiltInSpeakerOn(enable);
    }

    /**
     * 开始声浪监控。
     */
    public void startSoundLevelMonitor() {
        // Start and stop forward to separate JNI calls and share no state in this class.
        ZegoExpressEngineJni.startSoundLevelMonitor();
    }

    /**
     * 停止声浪监控。
     */
    public void stopSoundLevelMonitor() {
        ZegoExpressEngineJni.stopSoundLevelMonitor();
    }

    /**
     * 开始音频频谱监控。
     */
    public void startAudioSpectrumMonitor() {
        ZegoExpressEngineJni.startAudioSpectrumMonitor();
    }

    /**
     * 停止音频频谱监控。
     */
    public void stopAudioSpectrumMonitor() {
        ZegoExpressEngineJni.stopAudioSpectrumMonitor();
    }

    /**
     * 开启或关闭耳返功能。
     */
    public void enableHeadphoneMonitor(boolean enable) {
        ZegoExpressEngineJni.enableHeadphoneMonitor(enable);
    }

    /**
     * 设置耳返音量。
     */
    public void setHeadphoneMonitorVolume(int volume) {
        // Sets only the monitor volume; enableHeadphoneMonitor turns the feature on or off.
        ZegoExpressEngineJni.setHeadphoneMonitorVolume(volume);
    }

    /**
     * 开启或关闭回声消除。
     */
    public void enableAEC(boolean enable) {
        ZegoExpressEngineJni.enableAEC(enable);
    }

    /**
     * 开启或关闭耳机回声消除。
     */
    public void enableHeadphoneAEC(boolean enable) {
        ZegoExpressEngineJni.enableHeadphoneAEC(enable);
    }

    /**
     * 设置回声消除模式。
     */
    public void setAECMode(ZegoAECMode mode) {
        // Only the mode is set here; enableAEC turns echo cancellation on or off.
        ZegoExpressEngineJni.setAECMode(mode);
    }

    /**
     * 开启或关闭自动增益控制。
     */
    public void enableAGC(boolean enable) {
        ZegoExpressEngineJni.enableAGC(enable);
    }

    /**
     * 开启或关闭噪声抑制。
     */
    public void enableANS(boolean enable) {
        ZegoExpressEngineJni.enableANS(enable);
    }

    /**
     * 设置噪声抑制模式。
     */
    public void setANSMode(ZegoANSMode mode) {
        // Only the mode is set here; enableANS turns noise suppression on or off.
        ZegoExpressEngineJni.setANSMode(mode);
    }

    /**
     * 启用或关闭混音。
     */
    public void enableAudioMixing(boolean enable) {
        ZegoExpressEngineJni.enableAudioMixing(enable);
    }

    /**
     * 设置混音事件回调的接收句柄。
     */
    public void setAudioMixingHandler(IZegoAudioMixingHandler audioMixingHandler) {
        // The handler is handed straight to the JNI layer; nothing is kept in this object.
        ZegoExpressEngineJni.setAudioMixingHandler(audioMixingHandler);
    }

    /**
     * 暂停或恢复本地混音音频。
     */
    public void muteLocalAudioMixing(boolean mute) {
        ZegoExpressEngineJni.muteLocalAudioMixing(mute);
    }

    /**
     * 设置混音音量。
     */
    public void setAudioMixingVolume(int volume) {
        // This overload forwards only the volume; the one below adds a ZegoVolumeType.
        ZegoExpressEngineJni.setAudioMixingVolume(volume);
    }

    /**
     * 设置指定类型的混音音量。
     */
    public void setAudioMixingVolume(int volume, ZegoVolumeType type) {
        ZegoExpressEngineJni.setAudioMixingVolume(volume, type);
    }

    /**
     * 发送广播消息。
     */
    public void sendBroadcastMessage(String roomID, String message, IZegoIMSendBroadcastMessageCallback callback) {
        ZegoExpressEngineJni.sendBroadcastMessage(roomID, message, callback);
    }

    /**
     * 发送弹幕消息。
     */
    public void sendBarrageMessage(String roomID, String message, IZegoIMSendBarrageMessageCallback callback) {
        ZegoExpressEngineJni.sendBarrageMessage(roomID, message, callback);
    }

    /**
     * 发送自定义信令。
     */
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList,
            IZegoIMSendCustomCommandCallback callback) {
        // The recipient list is passed as the same ArrayList reference, with no copy made on this
        // side.
        ZegoExpressEngineJni.sendCustomCommand(roomID, command, toUserList, callback);
    }

    /**
     * 创建媒体播放器实例。
     */
    public ZegoMediaPlayer createMediaPlayer() {
        // Goes to ZegoMediaPlayerJni rather than the engine's JNI class; destroyMediaPlayer uses
        // the same class.
        return ZegoMediaPlayerJni.createMediaPlayer();
    }

    /**
     * 销毁媒体播放器实例。
     */
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        ZegoMediaPlayerJni.destroyMediaPlayer(mediaPlayer);
    }

    /**
     * 开始录制本地采集的音视频数据。
     */
    public void startRecordingCapturedData(ZegoDataRecordConfig config, ZegoPublishChannel channel) {
        // Unlike the publishing calls, recording has no MAIN-channel shortcut, so every caller
        // names a channel.
        ZegoExpressEngineJni.startRecordingCapturedData(config, channel);
    }

    /**
     * 停止录制本地采集的音视频数据。
     */
    public void stopRecordingCapturedData(ZegoPublishChannel channel) {
        // Takes the channel used when recording started.
        ZegoExpressEngineJni.stopRecordingCapturedData(channel);
    }

    /**
     * 设置录制事件回调句柄。
     */
    public void setDataRecordEventHandler(IZegoDataRecordEventHandler dataRecordEventHandler) {
        ZegoExpressEngineJni.setDataRecordEventHandler(dataRecordEventHandler);
    }

    /**
     * 启用（PCM 格式）音频数据回调。已废弃。
     */
    @Deprecated
    public void enableAudioDataCallback(boolean enable, int bitFlag, ZegoAudioFrameParam param) {
        // The bit flags and frame parameters are forwarded as given.
        ZegoExpressEngineJni.enableAudioDataCallback(enable, bitFlag, param);
    }

    /**
     * 设置音频 PCM 数据的回调句柄。
     */
    public void setAudioDataHandler(IZegoAudioDataHandler dataHandler) {
        ZegoExpressEngineJni.setAudioDataHandler(dataHandler);
    }

    /**
     * 在主推流通道启用或关闭自定义音频 IO。
     */
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config)

    {
        // Forwards with ZegoPublishChannel.MAIN; the three-argument overload picks another
        // channel.
        ZegoExpressEngineJni.enableCustomAudioIO(enable, config, ZegoPublishChannel.MAIN);
    }

    /**
     * 在指定推流通道启用或关闭自定义音频 IO。
     */
    public void enableCustomAudioIO(boolean enable, ZegoCustomAudioConfig config, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.enableCustomAudioIO(enable, config, channel);
    }

    /**
     * 向主推流通道传入外部采集的 AAC 数据。
     */
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long timestamp,
            ZegoAudioFrameParam params)

    {
        // Forwards buffer, lengths, timestamp and frame parameters unchanged, with MAIN as the
        // channel.
        ZegoExpressEngineJni.sendCustomAudioCaptureAACData(data, dataLength, configLength, timestamp, params, ZegoPublishChannel.MAIN);
    }

    /**
     * 向指定推流通道传入外部采集的 AAC 数据。
     */
    public void sendCustomAudioCaptureAACData(ByteBuffer data, int dataLength, int configLength, long timestamp,
            ZegoAudioFrameParam params, ZegoPublishChannel channel) {
        ZegoExpressEngineJni.sendCustomAudioCaptureAACData(data, dataLength, configLength, timestamp, params, channel);
    }

    /**
     * 向主推流通道传入外部采集的 PCM 数据。
     */
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam params)

    {
        // Fixes the channel to MAIN; the overload below accepts any channel.
        ZegoExpressEngineJni.sendCustomAudioCapturePCMData(data, dataLength, params, ZegoPublishChannel.MAIN);
    }

    /**
     * 向指定推流通道传入外部采集的 PCM 数据。
     */
    public void sendCustomAudioCapturePCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam params,
            ZegoPublishChannel channel) {
        ZegoExpressEngineJni.sendCustomAudioCapturePCMData(data, dataLength, params, channel);
    }

    /**
     * 拉取 SDK 内部音频 PCM 数据。
     */
    public void fetchCustomAudioRenderPCMData(ByteBuffer data, int dataLength, ZegoAudioFrameParam params)

    {
        // Takes no channel, since this call pulls render data rather than pushing capture data.
        ZegoExpressEngineJni.fetchCustomAudioRenderPCMData(data, dataLength, params);
    }

    /**
     * 静音或恢复音频输出。已废弃。
     */
    @Deprecated
    public void muteAudioOutput(boolean mute) {
        // Forwards the flag without any channel or stream argument.
        ZegoExpressEngineJni.muteAudioOutput(mute);
    }

}
