/*
 * Wraps a CustomChannel as a session of type CUSTOM_CHANNEL. Built from a channel, it takes its
 * session id from the channel id.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

/**
 * A server-defined channel (notices and the like), keyed by its channel id.
 */
public class SessionCustomChannel extends Session {
    private CustomChannel channel;

    protected SessionCustomChannel() {
        super(SessionType.CUSTOM_CHANNEL);
    }

    public SessionCustomChannel(CustomChannel channel) {
        // The channel must not be null here, because its id is read before the field is set.
        super(SessionType.CUSTOM_CHANNEL, channel.getChannelId());
        this.channel = channel;
    }

    public CustomChannel getChannel() {
        return channel;
    }

    public void setChannel(CustomChannel channel) {
        this.channel = channel;
    }

    @Override
    public SessionSelector toSelector() {
        // A session with no channel gives a selector whose channel id is null.
        return new SessionSelectorCustomChannel(channel == null ? null : channel.getChannelId());
    }
}
