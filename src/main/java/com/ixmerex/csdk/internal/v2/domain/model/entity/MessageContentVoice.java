/*
 * Voice message body. It holds a Voice value with a URL and a float duration, plus the inherited
 * text.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;
import com.ixmerex.csdk.utils.JSONUtils;

public class MessageContentVoice extends MessageContent {

    /**
     * Serializable pair of URL and duration. Built without arguments, the duration is 0 and the
     * URL is null.
     */
    public static class Voice implements java.io.Serializable {
        private String url;
        private float duration;

        public Voice() {
        }

        public float getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Voice(String url, float duration) {
            this.url = url;
            this.duration = duration;
        }
    }

    private Voice voice;

    public MessageContentVoice() {
        super(MsgType.VOICE);
    }

    public Voice getVoice() {
        return voice;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Text is the JSON encoding of voice taken at this point. A later setVoice call leaves the
     * text unchanged.
     */
    public MessageContentVoice(Voice voice) {
        super(MsgType.VOICE);
        this.setText(JSONUtils.toJSONString(voice));
        this.voice = voice;
    }

    /**
     * Keeps the caller's text as it is, so it may not match voice.
     */
    public MessageContentVoice(String text, Voice voice) {
        super(MsgType.VOICE);
        this.setText(text);
        this.voice = voice;
    }

}
