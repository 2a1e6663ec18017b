/*
 * Builds a short one-line summary of a chat message for display. Voice messages become a bracketed
 * voice label followed by their converted text. Struct messages are reduced to their text or, for
 * a file child, to a bracketed file label plus the file title. Any other content type returns the
 * message content unchanged.
 */
package com.lanritra.ui;

import android.content.res.Resources;

import com.lanritra.api.message.Message;
import com.lanritra.api.message.Struct;
import com.lanritra.api.message.StructArray;
import com.misaza.builder.R;

/**
 * 消息概括工具
 */
public final class MessageOutline {
    public MessageOutline() {
        super();
    }

    /**
     * Returns null when the message or its content type is null; res may be null, in which case
     * the bracketed labels are left out.
     */
    public CharSequence outline(Resources res, Message message) {
        String contentType = message != null ? message.getContentType() : null;
        if (contentType == null) {
            return null;
        }
        CharSequence content = message.getContent();
        if (contentType.equals("voice")) {
            final String voiceText = message.getVoiceConvertText();
            content = (res != null ? "【" + res.getString(R.string.csdk_voiceMessage) + "】" : "")
                    + (voiceText != null ? voiceText : "");
        } else if (contentType.equals("struct")) {
            CharSequence prefix = null;
            if (content != null && content instanceof StructArray) {
                StructArray structArray = (StructArray) content;
                if (structArray.isText()) {
                    content = structArray.toStruct(null);
                } else {
                    Struct child = structArray.getChildAnyType();
                    CharSequence childType = child != null ? child.getType() : null;
                    if (childType != null && childType.equals("file")) {
                        content = child != null ? child.getTitle() : null;
                        prefix = res != null ? res.getString(R.string.csdk_file) : null;
                    }
                }
            }
            // A null or empty prefix becomes null so no empty 【】 pair is added; e.g. label L with
            // title "a.pdf" yields "【L】a.pdf".
            prefix = prefix != null && prefix.length() > 0 ? ("【" + prefix + "】") : null;
            content = content != null ? content : "";
            if (prefix != null && prefix.length() > 0) {
                content = "" + prefix + content;
            }
        }
        return content;
    }

}
