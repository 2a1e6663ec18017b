/*
 * Adapts ILog to SLF4J. Each write first checks the level kept by AbstractLog and only then hands
 * the message to a named SLF4J logger, so a line is written only when both the SDK level and
 * SLF4J's own configuration allow it. The level is fixed at construction, and the logger is looked
 * up once by name and reused.
 */
package com.ixmerex.csdk.framework.component.log.impl;

import com.ixmerex.csdk.framework.component.log.LogLevel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The default ILog: writes through SLF4J, filtered by the SDK's own level first.
 */
public class Slf4jLog extends AbstractLog {

    private final Logger logger;

    public Slf4jLog(String name, LogLevel level) {
        super(level);
        // This LoggerFactory is SLF4J's, imported from org.slf4j, not the SDK interface with the
        // same name.
        this.logger = LoggerFactory.getLogger(name);
    }

    @Override
    public void debug(String message) {
        // Example: built with WARN, debug and info calls return without reaching SLF4J, while warn
        // and error are passed on.
        if (isDebugEnabled()) {
            logger.debug(message);
        }
    }

    @Override
    public void info(String message) {
        if (isInfoEnabled()) {
            logger.info(message);
        }
    }

    @Override
    public void warn(String message) {
        if (isWarnEnabled()) {
            logger.warn(message);
        }
    }

    @Override
    public void error(String message) {
        if (isErrorEnabled()) {
            logger.error(message);
        }
    }

    @Override
    public void debug(String message, Throwable throwable) {
        if (isDebugEnabled()) {
            logger.debug(message, throwable);
        }
    }

    @Override
    public void warn(String message, Throwable throwable) {
        if (isWarnEnabled()) {
            logger.warn(message, throwable);
        }
    }

    @Override
    public void error(String message, Throwable throwable) {
        if (isErrorEnabled()) {
            logger.error(message, throwable);
        }
    }
}
