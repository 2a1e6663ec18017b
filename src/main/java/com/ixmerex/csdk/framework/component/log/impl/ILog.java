/*
 * Contract for a log sink at a fixed level. Callers may ask which levels are on before building a
 * message, then write finished strings, with or without a throwable.
 */
package com.ixmerex.csdk.framework.component.log.impl;

import com.ixmerex.csdk.framework.component.log.LogLevel;

/**
 * A log sink at one level.
 */
public interface ILog {

    LogLevel getLevel();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message);

    /**
     * Only debug, warn and error take a throwable; there is no info variant with one.
     */
    void debug(String message, Throwable throwable);

    void warn(String message, Throwable throwable);

    void error(String message, Throwable throwable);
}
