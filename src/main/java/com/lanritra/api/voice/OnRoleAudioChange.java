package com.lanritra.api.voice;

/**
 * 音频角色改变状态
 */
public interface OnRoleAudioChange {
    /**
     * 音频角色改变回调接口
     *
     * @param channel 当前频道
     * @param userId  用户ID
     * @param speaker 是否正在发言
     */
    void onRoleAudioChange(String channel, String userId, int speaker);
}
