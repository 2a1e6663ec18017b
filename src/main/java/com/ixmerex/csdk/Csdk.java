/*
 * Static front of the SDK: hands out a single, lazily created v2 client and passes log level and
 * logger factory settings on to LogHelper.
 */
package com.ixmerex.csdk;

import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.LogLevel;
import com.ixmerex.csdk.framework.component.log.LoggerFactory;
import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.ClientV2;

/**
 * SDK entry: one process-wide v2 client, and the log settings every SDK logger takes.
 */
public final class Csdk {

    private Csdk() {
    }

    public static Client V2() {
        return V2Holder.INSTANCE;
    }

    public static void setLogLevel(LogLevel level) {
        LogHelper.setLogLevel(level);
    }

    public static void setLogFactory(LoggerFactory factory) {
        LogHelper.setLoggerFactory(factory);
    }

    /**
     * Holder idiom: this class loads, and ClientV2.newClient runs, only on the first V2 call. The
     * JVM's class initialisation makes that creation happen once even when first calls run
     * concurrently.
     */
    private static class V2Holder {
        private static final ClientV2 INSTANCE = ClientV2.newClient();
    }
}
