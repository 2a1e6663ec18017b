/*
 * Holds a square post's info together with an optional simplified app info.
 */
package app.post.model

import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.square.RespSquarePostsInfo

data class RespSquareNormalPostsItem(
    val postsInfo: RespSquarePostsInfo,
    val apkInfo: RespSimpleApkInfo10?
)
