package app.apk.model

import app.posts.PostsItemInfo
import common.diff.DiffItem
import game.hero.data.entity.apk.simple.SimpleApkInfo10

/** An item of an app's post list: a post, or an entry the list does not show. */
sealed class ApkPostsItem : DiffItem {
    data class Posts(val posts: PostsItemInfo) : ApkPostsItem() {
        override val uniqueId: String get() = posts.uniqueId
    }

    object Empty : ApkPostsItem() {
        override val uniqueId: String get() = "empty"
    }

    /** The item with its post's app replaced by what block gives (null drops it). */
    fun filterApkInfo(block: SimpleApkInfo10.() -> SimpleApkInfo10?): ApkPostsItem =
        if (this is Posts) copy(posts = posts.copy(apkInfo = posts.apkInfo?.block())) else this
}
