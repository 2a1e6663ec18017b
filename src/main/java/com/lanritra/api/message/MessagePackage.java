package com.lanritra.api.message;

import com.lanritra.data.JsonEntity;

import org.json.JSONObject;

/**
 * The body of a reply that carries messages rather than one message.
 */
public final class MessagePackage extends JsonEntity {

    public MessagePackage(JSONObject json) {
        super(json);
    }
}
