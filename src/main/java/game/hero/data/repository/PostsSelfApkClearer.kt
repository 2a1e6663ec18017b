/*
 * Strips the apk info from square items whose attached apk belongs to one given package, and
 * leaves every other field and item kind as it is.
 */
package game.hero.data.repository

import game.hero.data.entity.square.SquareItem

/**
 * Drops the apk info of an item when its package name equals [packageName].
 */
internal class PostsSelfApkClearer(
    private val packageName: String,
) : Function1<SquareItem, SquareItem> {
    override fun invoke(item: SquareItem): SquareItem {
        // Header, normal and footer items are copied with apkInfo set to null on a match. For
        // example, with packageName "a.b", an apk of "a.b" becomes null and one of "a.c" is kept.
        // A null apkInfo stays null.
        return when (item) {
            is SquareItem.HeaderItem ->
                item.copy(
                    apkInfo = item.apkInfo?.takeIf {
                        it.packageName() != packageName
                    }
                )

            is SquareItem.Posts.PinnedPostsItem,
            is SquareItem.Posts.HotPostsItem,
                ->
                item

            is SquareItem.Posts.Normal ->
                item.copy(
                    apkInfo = item.apkInfo?.takeIf {
                        it.packageName() != packageName
                    }
                )

            is SquareItem.FooterItem ->
                item.copy(
                    apkInfo = item.apkInfo?.takeIf {
                        it.packageName() != packageName
                    }
                )

            is SquareItem.EmptyItem ->
                item
        }
    }
}
