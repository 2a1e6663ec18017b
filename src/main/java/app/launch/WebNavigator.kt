/*
 * Opens a web page in WebActivity; the URL helpers wrap a title and address in WebPageArgs.Url,
 * and the resource variant first resolves the title string from its resource ID.
 */
package app.launch

import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.page.web.WebActivity
import game.hero.ui.element.traditional.page.web.WebPageArgs

object WebNavigator {

    fun openNormalWeb(args: WebPageArgs) = WebActivity.start(args)

    fun openWebUrl(title: String, url: String) =
        openNormalWeb(WebPageArgs.Url(title, url))

    fun openWebByRes(@StringRes titleRes: Int, url: String) =
        openWebUrl(StringUtils.getString(titleRes), url)
}
