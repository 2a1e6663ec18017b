package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoReliableMessage;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/** ZEGO 事件回调 */
public abstract class IZegoEventHandler {
    /**
     * 推流质量回调
     *
     * @param streamID 流ID
     * @param quality 推流的质量
     */
    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {}

    /**
     * 拉流质量回调
     *
     * @param streamID 流ID
     * @param quality 拉流的质量
     */
    public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {}

    /**
     * 本地采集音量回调
     *
     * @param soundLevel 采集音量
     */
    public void onCapturedSoundLevelUpdate(float soundLevel) {}

    /**
     * 本地采集音频频谱回调
     *
     * @param soundSpectrum 采集音频频谱数据
     */
    public void onCapturedAudioSpectrumUpdate(float[] soundSpectrum) {}

    /**
     * 远端拉流音量回调
     *
     * @param soundLevels 流音量字典，以流ID为key
     */
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {}

    /**
     * 远端拉流音频频谱回调
     *
     * @param audioSpectrums 拉流音频频谱字典，以流ID为key
     */
    public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> audioSpectrums) {}

    /**
     * 混音音量回调
     *
     * @param soundLevels 音量字典
     */
    public void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevels) {}

    /**
     * 本地设备相关异常的回调
     *
     * @param errorCode 错误码
     * @param deviceName 设备名
     */
    public void onDeviceError(int errorCode, String deviceName) {}

    /**
     * 房间连接状态更新回调
     *
     * @param roomID 房间ID
     * @param state 房间状态
     * @param errorCode 错误码
     * @param extendedData 扩展信息
     */
    public void onRoomStateUpdate(
            String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {}

    /**
     * 房间内用户增加或删除的回调
     *
     * @param roomID 房间ID
     * @param updateType 更新类型，增量或全量
     * @param userList 变化的用户信息列表
     */
    public void onRoomUserUpdate(
            String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {}

    /**
     * 房间内总人数更新回调
     *
     * @param roomID 房间ID
     * @param count 房间内总人数
     */
    public void onRoomOnlineUserCountUpdate(String roomID, int count) {}

    /**
     * 房间内的推流流列表增加或删除的回调
     *
     * @param roomID 房间ID
     * @param updateType 流列表更新类型，增量或全量
     * @param streamList 流信息列表
     */
    public void onRoomStreamUpdate(
            String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {}

    /**
     * 房间内流附加信息更新回调
     *
     * @param roomID 房间ID
     * @param streamList 流信息变化列表
     */
    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {}

    /**
     * 推流状态更新回调
     *
     * @param streamID 流ID
     * @param state 推流状态
     * @param errorCode 错误码
     * @param extendedData 扩展信息
     */
    public void onPublisherStateUpdate(
            String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {}

    /**
     * 推流（到 CDN）状态更新回调
     *
     * @param streamID 流ID
     * @param infoList 推流 CDN 状态信息列表
     */
    public void onPublisherRelayCDNStateUpdate(
            String streamID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {}

    /**
     * 流合并转推 CDN 状态更新回调
     *
     * @param taskID 任务ID
     * @param infoList 合流转推 CDN 状态信息列表
     */
    public void onMixerRelayCDNStateUpdate(
            String taskID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {}

    /**
     * 拉流状态更新回调
     *
     * @param streamID 流ID
     * @param state 拉流状态
     * @param errorCode 错误码
     * @param extendedData 扩展信息
     */
    public void onPlayerStateUpdate(
            String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {}

    /**
     * 拉流媒体事件回调
     *
     * @param streamID 流ID
     * @param event 媒体事件
     */
    public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {}

    /**
     * 拉流端收到音频首帧回调
     *
     * @param streamID 流 ID
     */
    public void onPlayerRecvAudioFirstFrame(String streamID) {}

    /** 推流端采集到音频首帧回调 */
    public void onPublisherCapturedAudioFirstFrame() {}

    /**
     * 调试与提示信息回调
     *
     * <p>通过此回调接收引擎返回的调试、提示信息
     *
     * @param errorCode 错误码
     * @param funcName 触发错误的接口名
     * @param info 错误信息
     */
    public void onDebugError(int errorCode, String funcName, String info) {}

    /**
     * 引擎状态变化回调
     *
     * @param state 引擎状态
     */
    public void onEngineStateUpdate(ZegoEngineState state) {}

    /**
     * 接收到自定义信令回调
     *
     * @param roomID 收到自定义信令的房间ID
     * @param fromUser 发送者信息
     * @param command 自定义信令
     */
    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {}

    /**
     * 接收到广播消息回调
     *
     * @param roomID 房间ID
     * @param messageList 广播消息列表
     */
    public void onIMRecvBroadcastMessage(
            String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {}

    /**
     * 弹幕消息回调
     *
     * @param roomID 房间ID
     * @param messageList 弹幕消息列表
     */
    public void onIMRecvBarrageMessage(
            String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {}

    /**
     * 接收到可靠的广播消息通知
     *
     * @deprecated 已废弃
     * @param roomID 房间ID
     * @param msgType 消息类型
     * @param count 接收的消息数量
     */
    @Deprecated
    public void onRoomUpdateReliableMessageInfo(String roomID, String msgType, int count) {}

    /**
     * 接收到可靠的广播消息的回调
     *
     * @deprecated 已废弃
     * @param roomID 房间ID
     * @param message 可靠消息对象
     */
    @Deprecated
    public void onRoomRecvReliableMessage(String roomID, ZegoReliableMessage message) {}
}
