/*
 * Opens a URL with ACTION_VIEW. It does nothing for a null context or a URL that UrlValidator
 * rejects.
 */
package personal

import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlOpener {
  fun openUrl(context: Context?, url: String) {
    context ?: return
    if (!UrlValidator.isHttpUrl(url)) return
    val uri = Uri.parse(url)
    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
  }
}
