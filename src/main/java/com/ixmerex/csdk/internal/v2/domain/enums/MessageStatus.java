/*
 * Message states as int codes, ranging from -1 for FAILED to 2 for DELETED.
 */
package com.ixmerex.csdk.internal.v2.domain.enums;

public enum MessageStatus {
    FAILED(-1),
    NORMAL(0),
    REVOKED(1),
    DELETED(2),
    ;

    int status;

    MessageStatus(int status)  {
        this.status = status;
    }

    /**
     * Unlike the other lookups, an unmatched code falls back to NORMAL, so 9 reads as NORMAL
     * rather than FAILED.
     */
    public static MessageStatus fromInt(int value) {
        for (MessageStatus status: MessageStatus.values()) {
            if (status.status == value) {
                return status;
            }
        }
        return NORMAL;
    }

    public int getStatus() {
        return status;
    }
}
