package com.ixmerex.csdk.framework.component.log;

import com.ixmerex.csdk.framework.component.log.impl.ILog;

/**
 * Makes the ILog behind LogHelper's loggers; set through Csdk.setLogFactory.
 */
public interface LoggerFactory {

    ILog getLogger(String name, LogLevel logLevel);
}
