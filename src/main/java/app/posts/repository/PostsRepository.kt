/*
 * Declares the post operations the app uses: publishing and deleting posts, course reviews and
 * album entries; liking, collecting and hiding; loading details; and listing topics, groups,
 * comments and video posts. Every method hands back its result as a Flow. The paging methods pair
 * a PagingRequestParam with a PagingResponse of the same item type.
 */
package app.posts.repository

import beldalor.ZallaViaListItem
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.media.UploadImageInfo
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.posts.PostsGroupInfo
import kotlinx.coroutines.flow.Flow
import post.album.PostsDetail
import gc.PostsReplyItem
import app.apk.model.ApkPostsItem

interface PostsRepository {
    fun deleteUserPosts(userId: String, typeList: List<Int>): Flow<Unit>
    /**
     * remoteId and apkId may be null, and the result arrives as a String.
     */
    fun publishCourseReview(
        remoteId: String?,
        isAnonymous: Boolean,
        title: String,
        apkId: String?,
        topicList: List<KeyValue>,
        itemList: List<CreateCourseItem>
    ): Flow<String>

    fun publishPost(
        remoteId: String?,
        content: String,
        apkId: String?,
        groupId: String?,
        fromApkDetail: Boolean,
        topicList: List<KeyValue>,
        imageList: List<CreateImageInfo>,
        videoList: List<OssVideoInfo>
    ): Flow<String>

    fun deleteAllPosts(postId: String): Flow<Unit>

    /**
     * Takes both curLight and isLike, and unlike setCollected it reports a String result.
     */
    fun setLiked(postId: String, curLight: Boolean, isLike: Boolean): Flow<String>

    fun setCollected(postId: String, curCollected: Boolean): Flow<Unit>

    fun pageComments(
        pagingParam: PagingRequestParam<PostsReplyItem>,
        postId: String,
        sort: String
    ): Flow<PagingResponse<PostsReplyItem>>

    fun listTopics(apkId: String?, isShortPosts: Boolean): Flow<List<KeyValue>>

    fun pageVideoPosts(
        apkId: String,
        pagingParam: PagingRequestParam<ApkPostsItem>
    ): Flow<PagingResponse<ApkPostsItem>>

    fun listGroups(isShortPosts: Boolean): Flow<List<PostsGroupInfo>>

    /**
     * Unlike setCollected, this toggle reports a Boolean.
     */
    fun setHidden(postId: String, curHide: Boolean): Flow<Boolean>
    fun deletePosts(postId: String): Flow<Unit>
    fun loadPostsDetail(postId: String, isVerify: Boolean): Flow<PostsDetail>

    fun createBeldaLor(
        albumId: String,
        content: String,
        imageList: List<UploadImageInfo>
    ): Flow<ZallaViaListItem>

    /**
     * Pages the ZallaViaListItem entries for one album, the same type that createBeldaLor emits.
     */
    fun pageZallaVia(
        albumId: String,
        pagingParam: PagingRequestParam<ZallaViaListItem>
    ): Flow<PagingResponse<ZallaViaListItem>>
}
