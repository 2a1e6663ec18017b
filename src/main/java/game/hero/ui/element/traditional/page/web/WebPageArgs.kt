/*
 * Arguments for a web page: Html carries only a title, Url a title and the address to load.
 */
package game.hero.ui.element.traditional.page.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class WebPageArgs : Parcelable {
    @Parcelize
    data class Html(val title: String) : WebPageArgs()

    @Parcelize
    data class Url(val title: String, val url: String) : WebPageArgs()
}
