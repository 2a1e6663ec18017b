/*
 * Turns a posts-list response item into ApkPostsItem. Only type 2 with a successfully mapped post
 * yields Posts; any other type, or a null mapped post, yields Empty.
 */
package app.factory

import app.apk.model.ApkPostsItem
import app.core.BaseMapper
import pe.PostsItemMapper
import game.hero.data.network.entity.detail.apk.RespApkDetailPostsItem

object ApkPostsMapper : BaseMapper<RespApkDetailPostsItem, ApkPostsItem>() {

    override fun convert(input: RespApkDetailPostsItem): ApkPostsItem {
        val posts = PostsItemMapper.mapOrNull(input.posts)
        return if (input.type == 2 && posts != null) {
            ApkPostsItem.Posts(posts)
        } else {
            ApkPostsItem.Empty
        }
    }

}
