/*
 * Each override drops the call when message is null. Otherwise it checks the matching isXEnabled
 * of AbstractLog before writing through the LogUtils tag methods.
 */
package app.im

import com.blankj.utilcode.util.LogUtils
import com.ixmerex.csdk.framework.component.log.LogLevel
import com.ixmerex.csdk.framework.component.log.impl.AbstractLog

/**
 * Forwards log calls to LogUtils under one fixed tag, filtered by the level given to AbstractLog.
 */
class UtilLogAdapter (private val tag: String, level: LogLevel) : AbstractLog(level) {

    override fun debug(message: String?) {
        message ?: return
        if (isDebugEnabled()) { LogUtils.dTag(tag, message) }
    }

    override fun error(message: String?) {
        message ?: return
        if (isErrorEnabled()) { LogUtils.eTag(tag, message) }
    }

    override fun info(message: String?) {
        message ?: return
        if (isInfoEnabled()) { LogUtils.iTag(tag, message) }
    }

    override fun warn(message: String?) {
        message ?: return
        if (isWarnEnabled()) { LogUtils.wTag(tag, message) }
    }

    /**
     * The throwable variants also drop the call when throwable is null. A message passed with a
     * null throwable is therefore not logged at all, not even without the stack trace.
     */
    override fun debug(message: String?, throwable: Throwable?) {
        message ?: return
        throwable ?: return
        if (isDebugEnabled()) { LogUtils.dTag(tag, message, throwable) }
    }

    override fun error(message: String?, throwable: Throwable?) {
        message ?: return
        throwable ?: return
        if (isErrorEnabled()) { LogUtils.eTag(tag, message, throwable) }
    }

    override fun warn(message: String?, throwable: Throwable?) {
        message ?: return
        throwable ?: return
        if (isWarnEnabled()) { LogUtils.wTag(tag, message, throwable) }
    }
}
