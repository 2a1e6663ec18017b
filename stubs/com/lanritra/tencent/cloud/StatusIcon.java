package com.lanritra.tencent.cloud;

/**
 * Stand-in for the cloud voice plugin's (vendor SDK, not served) status icon of a voice message,
 * which the chat UI's message row takes as a bound value; the stand-in plugin has no voice
 * service, so it carries no state.
 */
public final class StatusIcon {
}
