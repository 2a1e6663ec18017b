package im.zego.zegoexpress;

import im.zego.zegoexpress.callback.IZegoMediaPlayerAudioHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

/** ZEGO 媒体播放器 */
public class ZegoMediaPlayer {

    /**
     * 创建 ZegoMediaPlayer 对象，并且返回对象实例
     *
     * @note 不再使用时，通过 {@link destroyMediaPlayer} 接口释放
     * @return ZegoMediaPlayer 对象
     * @deprecated 已废弃
     */
    @Deprecated
    public static ZegoMediaPlayer createMediaPlayer() {
        // Every instance method below passes this as its first argument, so the returned object
        // must be kept to reach the same player later.
        return ZegoMediaPlayerJni.createMediaPlayer();
    }

    /**
     * 销毁 ZegoMediaPlayer 实例
     *
     * @note 此接口会回收 {@link ZegoMediaPlayer} 占用的资源
     * @deprecated 已废弃
     */
    @Deprecated
    public void destroyMediaPlayer() {
        // Holds no state of its own and only forwards this, so what gets released is decided by
        // ZegoMediaPlayerJni alone.
        ZegoMediaPlayerJni.destroyMediaPlayer(this);
    }

    /**
     * 设置 ZegoMediaPlayer 的事件回调 {@link IZegoMediaPlayerEventHandler} 接口
     *
     * @param eventHandler ZegoMediaPlayer 事件回调句柄
     */
    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        ZegoMediaPlayerJni.setEventHandler(this, eventHandler);
    }

    /**
     * 设置 ZegoMediaPlayer 的音频数据回调 {@link IZegoMediaPlayerAudioHandler} 接口
     *
     * <p>通过此接口，可以抛出当前 MediaPlayer 播放的音频帧数据
     *
     * @param audioHandler ZegoMediaPlayer 音频数据回调句柄
     */
    public void setAudioHandler(IZegoMediaPlayerAudioHandler audioHandler) {
        ZegoMediaPlayerJni.setAudioHandler(this, audioHandler);
    }

    /**
     * 加载要播放的资源
     *
     * @param path 资源路径
     * @param callback 加载资源结果回调
     */
    public void loadResource(String path, IZegoMediaPlayerLoadResourceCallback callback) {
        ZegoMediaPlayerJni.loadResource(this, path, callback);
    }

    /** 开始播放 */
    public void start() {
        ZegoMediaPlayerJni.start(this);
    }

    /** 停止播放 */
    public void stop() {
        ZegoMediaPlayerJni.stop(this);
    }

    /** 暂停播放 */
    public void pause() {
        ZegoMediaPlayerJni.pause(this);
    }

    /** 恢复播放 */
    public void resume() {
        ZegoMediaPlayerJni.resume(this);
    }

    /**
     * 跳转到指定的起始点位置
     *
     * @param millisecond 要跳转到的指定位置
     * @param callback 调用结果回调
     */
    public void seekTo(long millisecond, IZegoMediaPlayerSeekToCallback callback) {
        // The position is forwarded without any range check, and the outcome is reported through
        // callback rather than returned.
        ZegoMediaPlayerJni.seekTo(this, millisecond, callback);
    }

    /**
     * 是否循环播放
     *
     * @param enable true 循环， false 不循环
     */
    public void enableRepeat(boolean enable) {
        ZegoMediaPlayerJni.enableRepeat(this, enable);
    }

    /**
     * 设置是否将 MediaPlayer 播放的声音作为辅助声音传递给 SDK
     *
     * @param enable true 辅助， false 非辅助
     */
    public void enableAux(boolean enable) {
        ZegoMediaPlayerJni.enableAux(this, enable);
    }

    /**
     * 设置是否对本地静音
     *
     * @param mute true 静音，false 非静音
     */
    public void muteLocal(boolean mute) {
        ZegoMediaPlayerJni.muteLocal(this, mute);
    }

    /**
     * 设置音量大小
     *
     * @param volume 音量大小
     */
    public void setVolume(int volume) {
        // No range check is done here; the value goes straight to ZegoMediaPlayerJni.
        ZegoMediaPlayerJni.setVolume(this, volume);
    }

    /**
     * Package-private, so code outside im.zego.zegoexpress cannot build a player directly and must
     * go through the static factory.
     */
    ZegoMediaPlayer() {}

    /**
     * 设置接收媒体播放进度信息回调的时间间隔
     *
     * @param millisecond 时间间隔，单位为毫秒
     */
    public void setProgressInterval(long millisecond) {
        // The interval is forwarded as given, so zero or negative values reach ZegoMediaPlayerJni
        // unchanged.
        ZegoMediaPlayerJni.setProgressInterval(this, millisecond);
    }

    /** 获取音量大小 */
    public int getVolume() {
        return ZegoMediaPlayerJni.getVolume(this);
    }

    /** 获取播放的媒体资源总时长 */
    public long getTotalDuration() {
        return ZegoMediaPlayerJni.getTotalDuration(this);
    }

    /** 获取当前播放进度 */
    public long getCurrentProgress() {
        return ZegoMediaPlayerJni.getCurrentProgress(this);
    }

    /** 获取当前播放器状态 */
    public ZegoMediaPlayerState getCurrentState() {
        return ZegoMediaPlayerJni.getCurrentState(this);
    }

    /** 获取媒体播放器索引 */
    public int getIndex() {
        return ZegoMediaPlayerJni.getIndex(this);
    }
}
