/*
 * Integer codes for session kinds, numbered 0 to 3: single chat, group, system and channel.
 */
package com.lanritra.api.message;

public class SessionType {
    public static final int MESSAGETYPE_SINGLE = 0;  // 单聊
    public static final int MESSAGETYPE_GROUP = 1;  // 群聊
    public static final int MESSAGETYPE_SYSTEM = 2;  // 系统
    public static final int MESSAGETYPE_CHANNEL = 3;  // 频道
}
