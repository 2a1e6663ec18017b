/*
 * Plain text message body. The type is fixed to TEXT, the given string is stored unchanged, and
 * the no-argument form leaves text null.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;

public class MessageContentText extends MessageContent {

    public MessageContentText() {
        super(MsgType.TEXT);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public MessageContentText(String text) {
        super(MsgType.TEXT, text);
    }

}
