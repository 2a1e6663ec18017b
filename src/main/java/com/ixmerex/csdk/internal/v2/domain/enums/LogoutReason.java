/*
 * The reasons a logout can be reported with, carried by ClientLifecycle.LogoutInfo.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum LogoutReason {
    UNKNOWN,
    AUTH_EXPIRE,
    KICK_OFF,
    CONNECT_FAILED,
    ;
}
