/*
 * Wraps an ILog for one module name and builds each message with MessageFormatter, prefixing
 * "<module> ". The text is then passed to the ILog method for the same level.
 */
package com.ixmerex.csdk.framework.component.log;

import com.ixmerex.csdk.framework.component.log.format.MessageFormatter;
import com.ixmerex.csdk.framework.component.log.impl.ILog;

public class Logger {

    private final static String prefix = "<";
    private final static String suffix = "> ";

    private final ILog logger;
    private final String module;

    public Logger(ILog logger, String module) {
        this.logger = logger;
        this.module = module;
    }

    public void debug(String message, Object... objs) {
        logger.debug(format(message, objs));
    }

    public void error(String message, Object... objs) {
        logger.error(format(message, objs));
    }

    /**
     * A null or empty module skips the prefix; otherwise module Db and message open become the
     * pattern "<Db> open" before arrayFormat applies objs.
     */
    public String format(String message, Object... objs) {
        if (module == null || module.isEmpty()) {
            return MessageFormatter.arrayFormat(message, objs).getMessage();
        }
        return MessageFormatter.arrayFormat(prefix + module + suffix + message, objs).getMessage();
    }

    public void info(String message, Object... objs) {
        logger.info(format(message, objs));
    }

    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    public void warn(String message, Object... objs) {
        logger.warn(format(message, objs));
    }
    /**
     * A call such as error("x", ex) binds here rather than to the varargs overload. The throwable
     * is passed to ILog separately, and the message is formatted with no arguments.
     */
    public void error(String message, Throwable throwable) {
        logger.error(format(message), throwable);
    }
}
