package personal

import com.blankj.utilcode.util.e0_2

object UrlValidator {
  fun isHttpUrl(url: String?): Boolean {
    // True only for a non-null url passing e0_2.d and starting with "http", which also covers
    // "https".
    return url != null && e0_2.d(url) && url.startsWith("http")
  }
}
