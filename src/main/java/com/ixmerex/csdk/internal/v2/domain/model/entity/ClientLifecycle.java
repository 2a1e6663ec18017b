/*
 * Groups the payloads passed to ClientLifecycleListener callbacks. Only the logout payload carries
 * data, a LogoutReason; the connected and disconnected infos have no fields.
 */
package com.ixmerex.csdk.internal.v2.domain.model.entity;

import com.ixmerex.csdk.internal.v2.domain.enums.LogoutReason;

public class ClientLifecycle {

    public static class LogoutInfo {

        private final LogoutReason reason;

        public LogoutInfo(LogoutReason reason) {
            this.reason = reason;
        }

        public LogoutReason getReason() {
            return reason;
        }

    }

    public static class DisConnectedInfo {

    }

    public static class ConnectedInfo {

    }

}
