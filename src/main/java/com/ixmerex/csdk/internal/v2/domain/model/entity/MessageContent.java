/*
 * Abstract base for message bodies, mapped polymorphically by Jackson. The annotation lists six
 * named subtypes. The logical name is written as a type property, "@type" by default, and stays
 * visible to the deserializer. Each body has a MsgType fixed by its subclass, plus a text string.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.MsgType;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

@JsonSubTypes(value = {
        @JsonSubTypes.Type(value = MessageContentText.class, name = "MessageContentText"),
        @JsonSubTypes.Type(value = MessageContentCustom.class, name = "MessageContentCustom"),
        @JsonSubTypes.Type(value = MessageContentEvent.class, name = "MessageContentEvent"),
        @JsonSubTypes.Type(value = MessageContentAT.class, name = "MessageContentAT"),
        @JsonSubTypes.Type(value = MessageContentVoice.class, name = "MessageContentVoice"),
        @JsonSubTypes.Type(value = MessageContentUnknown.class, name = "MessageContentUnknown")
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        visible = true)
public abstract class MessageContent implements Serializable {

    // Final, so the type of a content object cannot change after construction.
    private final MsgType msgType;
    private String text;

    public MessageContent(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public String getText() {
        return text;
    }

    // Protected so that subclasses can fill text after deriving it, for example from a JSON
    // encoding.
    protected void setText(String text) {
        this.text = text;
    }

    // Returns Object's default class-name-and-hash form, and the subclass overrides do the same.
    @Override
    public String toString() {
        return super.toString();
    }

    public MessageContent(MsgType msgType, String text) {
        this.msgType = msgType;
        this.text = text;
    }
}
