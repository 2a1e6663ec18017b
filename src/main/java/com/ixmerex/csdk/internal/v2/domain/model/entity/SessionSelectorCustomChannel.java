/*
 * Selects a custom-channel session by channel id alone. Equality also needs the exact same class,
 * which the base equals checks.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.SessionType;

import java.util.Objects;

/**
 * The session of a custom channel, by channel id.
 */
public class SessionSelectorCustomChannel extends SessionSelector {
    private final String channelId;

    public SessionSelectorCustomChannel(String channelId) {
        super(SessionType.CUSTOM_CHANNEL);
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public boolean equals(Object o) {
        // The cast runs only after super.equals has confirmed o is of this class, so it cannot
        // fail.
        return super.equals(o) && Objects.equals(channelId, ((SessionSelectorCustomChannel) o).channelId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(channelId);
    }
}
