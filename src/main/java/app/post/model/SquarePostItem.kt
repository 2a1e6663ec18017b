/*
 * Models each entry of a square feed as one of four sealed variants, so a when over SquarePostItem
 * can cover every case without an else branch. Every variant carries the squareId, and the three
 * post variants share RespSquarePostsInfo.
 */
package app.post.model

import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.square.RespSquareZallaViaInfo
import game.hero.data.network.entity.square.RespSquareCourseItem
import game.hero.data.network.entity.square.RespSquareGroupPostsInfo
import game.hero.data.network.entity.square.RespSquarePostsInfo

sealed class SquarePostItem {

    /**
     * 普通帖子
     * @param postsInfo 帖子信息
     */
    data class NormalPosts(
        val squareId: String,
        val postsInfo: RespSquarePostsInfo,
        val apkInfo: RespSimpleApkInfo10?,
    ): SquarePostItem()

    /**
     * 圈子帖子
     * @param postsInfo 帖子信息
     * @param groupInfo 圈子信息
     */
    data class GroupPosts(
        val squareId: String,
        val postsInfo: RespSquarePostsInfo,
        val groupInfo: RespSquareGroupPostsInfo,
    ): SquarePostItem()

    /**
     * 套图
     * @param postsInfo 帖子信息
     * @param albumInfo 套图信息
     */
    data class ZallaVia(
        val squareId: String,
        val postsInfo: RespSquarePostsInfo,
        val albumInfo: RespSquareZallaViaInfo,
    ): SquarePostItem()

    /**
     * Unlike the other variants, a course entry carries no RespSquarePostsInfo, only its course
     * item.
     */
    data class CoursePosts(
        val squareId: String,
        val courseInfo: RespSquareCourseItem
    ) : SquarePostItem()

}
