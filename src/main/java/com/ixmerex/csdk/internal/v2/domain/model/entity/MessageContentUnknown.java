/*
 * Body for messages whose type is not recognized. The type is fixed to UNKNOWN, and the text is
 * kept as given, or left null by the no-argument form.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;

/**
 * 未知类型的消息。
 */
public class MessageContentUnknown extends MessageContent {

    public MessageContentUnknown() {
        super(MsgType.UNKNOWN);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public MessageContentUnknown(String text) {
        super(MsgType.UNKNOWN, text);
    }
}
