package personal

import com.blankj.utilcode.util.RegexUtils

object UrlValidator {
  fun isHttpUrl(url: String?): Boolean {
    // True only for a non-null url passing RegexUtils.isURL and starting with "http", which also covers
    // "https".
    return url != null && RegexUtils.isURL(url) && url.startsWith("http")
  }
}
