package entity

/** A third-site entry of the app detail page: its title and what a tap opens. */
data class ThirdSiteInfo(val title: String, val type: ThirdSiteType)

/** What a third-site entry opens: nothing yet (Loading), the patch list (Empty), a post or a web page. */
sealed class ThirdSiteType {
    object Loading : ThirdSiteType()
    object Empty : ThirdSiteType()
    data class Posts(val id: String) : ThirdSiteType()
    data class Web(val url: String, val inApp: Boolean) : ThirdSiteType()
}
