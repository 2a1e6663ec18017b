/*
 * Holds one shared ILog, made by a replaceable factory at a configurable level, and hands out
 * Logger wrappers tagged with the caller's simple class name.
 */
package com.ixmerex.csdk.framework.component.log;

import com.ixmerex.csdk.framework.component.log.impl.ILog;
import com.ixmerex.csdk.framework.component.log.impl.Slf4jLog;

public class LogHelper {

    private static final String loggerName = "CSDK";
    private static LogLevel logLevel = LogLevel.INFO;
    private static LoggerFactory factory = new LoggerFactory() {
        @Override
        public ILog getLogger(String name, LogLevel logLevel) {
            return new Slf4jLog(name, logLevel);
        }
    };

    /**
     * This must stay below the three fields above, because static initializers run in order;
     * factory and logLevel are already set when getImpl first runs here.
     */
    private static ILog logImpl = getImpl();

    // Recreates the shared logger whenever the configured level has changed
    private static synchronized ILog getImpl() {
        if (logImpl == null || logImpl.getLevel() != logLevel) {
            logImpl = factory.getLogger(loggerName, logLevel);
        }

        return logImpl;
    }

    /**
     * The level is checked on each call, so Loggers obtained after setLogLevel get an ILog built
     * at the new level, while earlier Loggers keep the ILog they captured.
     */
    public static Logger getLogger(Class<?> clazz) {
        return new Logger(getImpl(), clazz.getSimpleName());
    }

    /**
     * A null argument is ignored and the previous level stays.
     */
    public static void setLogLevel(LogLevel ll) {
        if (ll != null) {
            logLevel = ll;
        }
    }

    public static void setLoggerFactory(LoggerFactory factory) {
        if (factory != null) {
            LogHelper.factory = factory;
        }
    }

}
