/*
 * Names what a clicked url opens: nothing, a web url, an app's detail page of a given type, or a
 * deeplink.
 */
package model

import app.apk.ApkDetailType

/** What a clicked url opens. */
sealed class UrlAction {
    object None : UrlAction()
    data class Url(val url: String) : UrlAction()
    data class ApkDetail(val apkId: String, val type: ApkDetailType) : UrlAction()
    data class Deeplink(val link: String) : UrlAction()
}
