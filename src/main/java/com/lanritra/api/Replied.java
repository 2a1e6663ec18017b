package com.lanritra.api;

import com.lanritra.api.message.Message;
import com.lanritra.api.message.MessagePackage;
import com.lanritra.data.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interface define the method and variable for reply and notify relative
 * represent.
 */
public abstract class Replied extends JsonEntity {

    public Replied(String data) throws JSONException {
        super(data);
    }

    public Replied(JSONObject data) {
        super(data);
    }

    /**
     * Parses the body text again on every call; a null body or one that create cannot parse gives
     * null.
     */
    public final Message getBodyMessage() {
        final String body = getBodyText();
        final JsonEntity json = body != null ? create(body) : null;
        return json != null ? new Message(json) : null;
    }

    /**
     * Raw "body" field for subclasses that build getBodyText from it.
     */
    protected final String getBodyValue() {
        return optString("body", null);
    }

    /**
     * Source for both getBodyMessage and getMessagePackage, which parse it in the same way.
     */
    public abstract String getBodyText();

    public final MessagePackage getMessagePackage() {
        final String body = getBodyText();
        final JsonEntity json = body != null ? create(body) : null;
        return json != null ? new MessagePackage(json) : null;
    }

    /**
     * Get the operate code for SDK internal arguments.
     *
     * @return The operate code.
     */
    public final int getOperation() {
        return optInt("op");
    }

    /**
     * Get the pcode value.
     *
     * @return The pcode.
     */
    public final long getPCode() {
        return optLong("pcode");
    }

    /**
     *
     * @return The value of the sequence.
     */
    public final long getSeq() {
        // Same key as Label.LABEL_SEQ.
        return optLong("seq");
    }

    /**
     * Get the version code.
     *
     * @return The value of the version code.
     */
    public final long getVersion() {
        return optLong("ver");
    }
}
