/*
 * Passes the JavaScript onResult(json, type) call from a WebView to the saveBlock callback given
 * at construction.
 */
package game.hero.ui.element.traditional.page.create.course

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

@Keep
class CoursePostsFun(private val saveBlock: (String, String) -> Unit) {

    @Keep
    @JavascriptInterface
    fun onResult(json: String, type: String) {
        saveBlock(json, type)
    }

}
