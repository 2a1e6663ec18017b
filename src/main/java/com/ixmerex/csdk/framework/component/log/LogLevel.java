package com.ixmerex.csdk.framework.component.log;

/**
 * Log levels, lowest first: a logger at a level writes that level and those above it.
 */
public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ;
}
