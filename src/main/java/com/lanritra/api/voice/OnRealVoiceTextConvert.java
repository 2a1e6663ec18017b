/*
 * Callback reporting converted live-speech text for a role, alongside an adjusted text.
 */
package com.lanritra.api.voice;

import com.lanritra.api.Listener;

// 实时语音文字转换
public interface OnRealVoiceTextConvert extends Listener {
    void onRealVoiceTextConverted(String role_id, String role_key, String text, String adjustmentText);
}
