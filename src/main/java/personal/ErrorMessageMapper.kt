/*
 * Turns a failure into a message inside Result. The toast methods return the same Result, so a
 * caller can show the message and keep chaining.
 */
package personal

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import app.error.ApiException
import app.error.UrlException
import game.hero.ui.element.traditional.R
import java.net.SocketTimeoutException

object ErrorMessageMapper {
  data class Result(val failMsg: String) {
    fun toastWithDuration(isShort: Boolean): Result = apply {
      if (isShort) {
        toastShort()
      } else {
        toastLong()
      }
    }

    fun toastLong(): Result = apply {
      ToastUtils.showLong(failMsg)
    }

    fun toastShort(): Result = apply {
      ToastUtils.showShort(failMsg)
    }
  }

  /**
   * The lambda reads messageRes only when no specific message applies.
   */
  fun toResultFromRes(throwable: Throwable, messageRes: Int = R.string.string_common_failed): Result {
    return toResult(throwable) { StringUtils.getString(messageRes) }
  }

  fun toResult(throwable: Throwable, default: () -> String): Result {
    // API errors bring their own text. A timeout, whether direct or wrapped in a UrlException,
    // gets the timeout string. Anything else falls back to default, which is called only in those
    // cases.
    val msg = when (throwable) {
      is ApiException -> throwable.msg
      is SocketTimeoutException -> StringUtils.getString(R.string.string_common_http_timeout)
      is UrlException -> {
        if (throwable.exception is SocketTimeoutException) {
          StringUtils.getString(R.string.string_common_http_timeout)
        } else {
          default()
        }
      }
      else -> default()
    }
    return Result(msg)
  }
}
