/*
 * Holds message content of the CUSTOM type. The text goes to MessageContent together with
 * MsgType.CUSTOM, and an optional Custom object carries the parsed msg_type. Every constructor
 * fixes the type, so only the text and the Custom part vary.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;

/**
 * App-defined content: the text is the app's JSON, whose msg_type names its real kind.
 */
public class MessageContentCustom extends MessageContent {

    /**
     * Jackson skips unknown JSON fields when reading a Custom, so the app's JSON may carry any
     * other properties besides msg_type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Custom implements java.io.Serializable {
        /**
         * Maps the JSON name msg_type to this field; without the annotation, Jackson would look
         * for msgType.
         */
        @JsonProperty("msg_type")
        private String msgType;

        /**
         * Jackson needs this no-argument constructor to build a Custom when reading JSON.
         */
        public Custom() {
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }

    private Custom custom;

    public MessageContentCustom() {
        super(MsgType.CUSTOM);
    }

    /**
     * Leaves custom null, so callers of getCustom must handle null.
     */
    public MessageContentCustom(String text) {
        super(MsgType.CUSTOM, text);
    }

    public MessageContentCustom(String text, Custom custom) {
        super(MsgType.CUSTOM, text);
        this.custom = custom;
    }

    public Custom getCustom() {
        return custom;
    }

    public void setCustom(Custom custom) {
        this.custom = custom;
    }
}
