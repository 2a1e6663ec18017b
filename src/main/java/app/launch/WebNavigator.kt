package app.launch

import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.page.web.normal.NormalWebActivity
import game.hero.ui.element.traditional.page.web.normal.NormalWebArgs

object WebNavigator {

    fun openNormalWeb(args: NormalWebArgs) = NormalWebActivity.start(args)

    fun openWebUrl(title: String, url: String) =
        openNormalWeb(NormalWebArgs.Url(title, url))

    /**
     * The title resource is resolved before opening, so titleRes must be a valid string id.
     */
    fun openWebByRes(@StringRes titleRes: Int, url: String) =
        openWebUrl(StringUtils.getString(titleRes), url)
}
