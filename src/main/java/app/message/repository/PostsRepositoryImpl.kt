/*
 * Exposes post operations (comments, topics, details, publishing, hiding, likes, deletion, groups,
 * album posts, collection and video pages) as Flows. Each method wraps its API call in one of the
 * BaseRepository helpers flowOf, flowOfResponse or flowPagingOf2, together with a mapper that
 * turns the response into the domain type. The publishing methods first convert domain media and
 * course items into request parameters inside that block, then pick an edit or create endpoint.
 * Most calls go through PostsApi; only the collect toggle uses UserApi.
 */
package app.message.repository

import beldalor.ZallaViaListItem
import app.apk.model.ApkPostsItem
import app.core.ZallaViaListMapper
import app.core.KeyValueMapper
import app.factory.ApkPostsMapper
import app.mapper2.ImageUrlParamMapper
import app.mapper2.RichStyleMapper
import app.mapper2.VideoUrlParamMapper
import app.media.UploadImageInfo
import app.network.api.PostsApi
import app.network.api.UserApi
import app.result.EmptyMarker
import pe.PostsDetailMapper
import pe.PostsGroupMapper
import pe.PostsReplyTopMapper
import gc.PostsReplyItem
import app.posts.repository.PostsRepository
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.network.entity.req.ReqImageUrlParam
import game.hero.data.network.entity.posts.album.ReqCreateAlbumPostsParam
import game.hero.data.network.entity.posts.course.ReqCreateOrEditCourseParam
import game.hero.data.network.entity.posts.normal.ReqCreateOrEditPostsParam
import game.hero.data.network.entity.req.ReqCollectParam
import im.db.LocalAppDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.koin.core.Koin
import post.album.PostsDetail

/**
 * Koin is passed to BaseRepository and is also used here to resolve the API dependencies.
 */
class PostsRepositoryImpl(koin: Koin) : BaseRepository(koin = koin), PostsRepository {

    /**
     * koin.inject returns a Lazy delegate, so each dependency is resolved on first use rather than
     * at construction.
     */
    private val postsApi by koin.inject<PostsApi>()
    /**
     * Typed as UserApi but used only for setCollected.
     */
    private val collectApi by koin.inject<UserApi>()
    private val topicApi by koin.inject<LocalAppDao>()

    override fun pageComments(
        pagingParam: PagingRequestParam<PostsReplyItem>,
        postId: String,
        sort: String
    ): Flow<PagingResponse<PostsReplyItem>> {
        // The helper supplies the page parameter as it, and PostsReplyTopMapper converts each
        // returned reply.
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = PostsReplyTopMapper::convert
        ) {
            // The post id is sent in the commentId argument, so the page holds the replies under
            // that post.
            postsApi.getCommentPage(it, commentId = postId, sort = sort)
        }
    }

    override fun listTopics(apkId: String?, isShortPosts: Boolean): Flow<List<KeyValue>> {
        return flowOf(
            mapper = KeyValueMapper::mapList
        ) {
            // A null apkId is sent as an empty string; short posts request tag type 0 and all
            // others type 1.
            postsApi.getPostTags(apkId.orEmpty(), if (isShortPosts) 0 else 1)
        }
    }

    override fun loadPostsDetail(postId: String, isVerify: Boolean): Flow<PostsDetail> {
        return flowOf(
            mapper = PostsDetailMapper::convert
        ) {
            postsApi.getPostDetail(postId, isVerify)
        }.catch {
            it.printStackTrace()
            throw it
        }
    }

    override fun deleteAllPosts(postId: String): Flow<Unit> {
        return flowOfResponse {
            postsApi.deleteAllPosts(postId)
        }
    }

    override fun publishPost(
        remoteId: String?,
        content: String,
        apkId: String?,
        groupId: String?,
        fromApkDetail: Boolean,
        topicList: List<KeyValue>,
        imageList: List<CreateImageInfo>,
        videoList: List<OssVideoInfo>,
    ): Flow<String> {
        return flowOf(
            mapper = { it }
        ) {
            // Local images contribute their ossImageInfo and remote ones their own; mapNotNull
            // skips any entry whose info is null, so three images with one missing info send two.
            val reqImageList = imageList.mapNotNull {
                when (it) {
                    is CreateImageInfo.LocalImg -> {
                        it.localImage.ossImageInfo
                    }

                    is CreateImageInfo.RemoteImg -> {
                        it.ossImageInfo
                    }
                }
            }.map {
                // The source enum is sent as its value field, together with the path and
                // dimensions.
                ReqImageUrlParam(
                    path = it.path,
                    source = it.source.value,
                    width = it.width,
                    height = it.height
                )
            }
            val reqVideoList = videoList.map {
                VideoUrlParamMapper.map(it)
            }
            // The same parameter object serves edit, group create and plain create; only the
            // endpoint differs.
            val param = ReqCreateOrEditPostsParam(
                itemId = remoteId,
                apkId = apkId,
                content = content,
                groupId = groupId,
                label = formatTopics(topicList),
                imgList = reqImageList,
                videoList = reqVideoList,
                spreadBanned = if (fromApkDetail) 1 else 2
            )
            // Branch order matters: a non-null remoteId always means edit, even if groupId is also
            // set, and only without it does groupId choose the group endpoint.
            when {
                remoteId != null -> {
                    // 编辑帖子
                    // 返回Id
                    postsApi.editPost(param)
                    // The editPost response is ignored; the flow emits the id already known to the
                    // caller.
                    remoteId
                }

                groupId != null -> {
                    // 创建群帖子
                    postsApi.createImGroupPost(param)
                }

                else -> {
                    // 创建帖子
                    // 返回Id
                    val resp = postsApi.createPost(param)
                    // A new post's id comes from the key field of the create response.
                    resp.key
                }
            }
        }
    }

    /**
     * Toggles visibility from the caller's current state rather than setting an absolute value.
     */
    override fun setHidden(postId: String, curHide: Boolean): Flow<Boolean> {
        return flowOf(
            mapper = { it }
        ) {
            // curHide true sends hidden 0 and emits false; curHide false sends hidden 1 and emits
            // true, the new state.
            postsApi.hidePost(postsId = postId, hidden = if (curHide) 0 else 1)
            !curHide
        }
    }

    override fun deleteUserPosts(userId: String, typeList: List<Int>): Flow<Unit> {
        return flowOfResponse {
            postsApi.deletePostsByType(
                userId = userId,
                typeId = typeList.joinToString(","),
            )
        }
    }

    override fun setLiked(postId: String, curLight: Boolean, isLike: Boolean): Flow<String> {
        return flowOf(
            mapper = { postId }
        ) {
            // isLike picks type 1, otherwise 2; when curLight is already true, isDel 1 asks the
            // server to remove the existing mark instead of adding one.
            postsApi.likePost(
                postsId = postId,
                type = if (isLike) 1 else 2,
                isDel = if (curLight) 1 else 0
            )
        }
    }

    override fun publishCourseReview(
        remoteId: String?,
        isAnonymous: Boolean,
        title: String,
        apkId: String?,
        topicList: List<KeyValue>,
        itemList: List<CreateCourseItem>
    ): Flow<String> {
        return flowOf(
            mapper = { it }
        ) {
            // Each item becomes one entry with a numeric type: plain text 1, styled text 9, remote
            // image 2, apk 3, album 4, group 5, post 6, user 7, remote video 8. Local images and
            // videos map to null and are dropped, so only already-remote media are sent.
            val reqItemList = itemList.mapNotNull {
                when (it) {
                    is CreateCourseItem.RichText -> {
                        ReqCreateOrEditCourseParam.ItemInfo(
                            data = it.text,
                            type = if (it.styles.isEmpty()) {
                                1
                            } else {
                                9
                            },
                            style = RichStyleMapper.mapList(it.styles)
                        )
                    }

                    is CreateCourseItem.RemoteImg -> {
                        val imageInfo = it.imageInfo
                        ReqCreateOrEditCourseParam.ItemInfo(
                            mediaId = it.mediaId,
                            img = ReqImageUrlParam(
                                path = imageInfo.path,
                                source = imageInfo.source.value,
                                width = imageInfo.width,
                                height = imageInfo.height
                            ),
                            type = 2
                        )
                    }

                    is CreateCourseItem.LocalImg -> {
                        null
                    }

                    is CreateCourseItem.RemoteVideo -> {
                        ReqCreateOrEditCourseParam.ItemInfo(
                            mediaId = it.mediaId,
                            type = 8,
                            video = VideoUrlParamMapper.map(it.videoInfo)
                        )
                    }

                    is CreateCourseItem.LocalVideo -> {
                        null
                    }

                    is CreateCourseItem.User -> {
                        // Reference items send only the target id and type; the server resolves
                        // the linked object.
                        ReqCreateOrEditCourseParam.ItemInfo(
                            targetId = it.id,
                            type = 7,
                        )
                    }

                    is CreateCourseItem.Group -> {
                        ReqCreateOrEditCourseParam.ItemInfo(
                            targetId = it.id,
                            type = 5,
                        )
                    }

                    is CreateCourseItem.Album -> {
                        ReqCreateOrEditCourseParam.ItemInfo(
                            targetId = it.id,
                            type = 4,
                        )
                    }

                    is CreateCourseItem.Apk -> {
                        ReqCreateOrEditCourseParam.ItemInfo(
                            targetId = it.id,
                            type = 3,
                        )
                    }

                    is CreateCourseItem.Posts -> {
                        ReqCreateOrEditCourseParam.ItemInfo(
                            targetId = it.id,
                            type = 6,
                        )
                    }
                }
            }
            // label uses the same comma-joined topic keys as publishPost.
            val param = ReqCreateOrEditCourseParam(
                itemId = remoteId,
                apkId = apkId,
                title = title,
                isNameless = isAnonymous,
                label = formatTopics(topicList),
                list = reqItemList,
            )
            // Editing emits the existing remoteId; creating emits whatever createLongPost returns
            // as the new id.
            when {
                remoteId != null -> {
                    // 编辑长评
                    postsApi.editLongPost(param)
                    remoteId
                }

                else -> {
                    // 创建长评
                    // 返回Id
                    postsApi.createLongPost(param)
                }
            }
        }
    }

    override fun listGroups(isShortPosts: Boolean): Flow<List<PostsGroupInfo>> {
        return flowOf(
            mapper = PostsGroupMapper::mapList,
        ) {
            // Short posts list the inviter groups; long posts list the user's own groups.
            if (isShortPosts) {
                postsApi.getPostInviterGroups()
            } else {
                postsApi.getPostUserGroups()
            }
        }
    }

    override fun createBeldaLor(
        albumId: String,
        content: String,
        imageList: List<UploadImageInfo>
    ): Flow<ZallaViaListItem> {
        return flowOf(
            mapper = ZallaViaListMapper::convert
        ) {
            // Images are converted by ImageUrlParamMapper, and the response is mapped by
            // ZallaViaListMapper into a single list item.
            postsApi.commitBeldaLor(
                param = ReqCreateAlbumPostsParam(
                    collectId = albumId,
                    content = content,
                    imgList = ImageUrlParamMapper.mapList(imageList)
                )
            )
        }
    }

    override fun pageZallaVia(
        albumId: String,
        pagingParam: PagingRequestParam<ZallaViaListItem>
    ): Flow<PagingResponse<ZallaViaListItem>> {
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = ZallaViaListMapper::convert,
        ) {
            // albumId fixes which collection is paged; the page parameter comes from the helper.
            postsApi.getCollectPostPage(
                albumId = albumId,
                pagingParam = it,
            )
        }
    }

    override fun deletePosts(postId: String): Flow<Unit> {
        return flowOfResponse {
            postsApi.deletePost(postId)
        }
    }

    override fun setCollected(postId: String, curCollected: Boolean): Flow<Unit> {
        return flowOfResponse {
            // itemType 0 marks a post; curCollected true sends isCollect 0 to remove it, false
            // sends 1 to add it.
            collectApi.addCollect(
                ReqCollectParam(
                    itemId = postId,
                    itemType = 0,
                    isCollect = if (curCollected) 0 else 1
                )
            ) ?: EmptyMarker
        }
    }

    override fun pageVideoPosts(
        apkId: String,
        pagingParam: PagingRequestParam<ApkPostsItem>
    ): Flow<PagingResponse<ApkPostsItem>> {
        return flowPagingOf2(
            pagingParam = pagingParam,
            mapper = ApkPostsMapper::convert,
            listMapper = {
                // Drops placeholders and hides the current apk from each item
                it.filter { item ->
                    item !is ApkPostsItem.Empty
                }.map { item ->
                    item.filterApkInfo {
                        // Inside filterApkInfo the receiver is an item's apk info; takeIf yields
                        // null when its apkId equals the page's apkId, and keeps it otherwise.
                        takeIf { it.apkId != apkId }
                    }
                }
            },
        ) {
            postsApi.getGamePostPage(
                pageParam = it,
                apkId = apkId
            )
        }
    }

    private fun formatTopics(topicList: List<KeyValue>): String {
        // Only the keys are sent, so topics with keys "a" and "b" become "a,b".
        return topicList.joinToString(",") { it.key }
    }

}
