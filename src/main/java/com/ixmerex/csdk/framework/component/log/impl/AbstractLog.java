/*
 * Stores one fixed level and answers every is-enabled check by comparing enum order against it.
 * The actual writing is left to subclasses.
 */
package com.ixmerex.csdk.framework.component.log.impl;

import com.ixmerex.csdk.framework.component.log.LogLevel;

/**
 * Holds the level and answers the isXxxEnabled checks from it; subclasses write the lines.
 */
public abstract class AbstractLog implements ILog {

    private final LogLevel level;

    protected AbstractLog(LogLevel level) {
        // A null level falls back to INFO, so debug output stays off unless it is asked for.
        this.level = level == null ? LogLevel.INFO : level;
    }

    @Override
    public LogLevel getLevel() {
        return level;
    }

    @Override
    public boolean isDebugEnabled() {
        // A check passes when the configured level is at or below the checked one in enum order;
        // e.g. at WARN, isWarnEnabled and isErrorEnabled are true, while isInfoEnabled and
        // isDebugEnabled are false.
        return level.compareTo(LogLevel.DEBUG) <= 0;
    }

    @Override
    public boolean isInfoEnabled() {
        return level.compareTo(LogLevel.INFO) <= 0;
    }

    @Override
    public boolean isWarnEnabled() {
        return level.compareTo(LogLevel.WARN) <= 0;
    }

    @Override
    public boolean isErrorEnabled() {
        return level.compareTo(LogLevel.ERROR) <= 0;
    }
}
