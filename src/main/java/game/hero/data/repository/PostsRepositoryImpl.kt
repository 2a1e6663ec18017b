/*
 * Serves post, album, topic, group, reply and course data by forwarding each call to the posts
 * network API and turning the responses into domain models through mapper functions. Every public
 * method returns a Flow built by one of three helpers: requestDefaults, for a single request whose
 * result passes through a mapper; tokenFlowDefaults, for actions that emit Unit; and
 * flowPagingOfPageDefaults, for paged lists whose block receives the page argument. Dependencies
 * come lazily from the Koin container passed to the constructor. One method reads the local app
 * table before it calls the network, and topic lists are flattened into comma-separated keys
 * before they are sent.
 */
package game.hero.data.repository

import album.ZallaViaItem
import game.hero.data.database.dao.AppDao
import game.hero.data.database.dao.ConversationDao
import game.hero.data.entity.AlbumItem
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import game.hero.data.entity.common.CreateImageInfo
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.create.course.CreateCourseItem
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.data.entity.square.SquareItem
import game.hero.data.entity.user.simple.SimpleUserInfo3
import game.hero.data.network.api.PostsApi
import game.hero.data.network.api.UserApi
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import game.hero.data.network.entity.posts.ReqCreateCourseApkInfo
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.AlbumPostsMapper
import game.hero.data.repository.mapper.KeyValueMapper
import game.hero.data.repository.mapper.apk.ApkInfoMapper
import game.hero.data.repository.mapper.create.CoursePostsMapper
import game.hero.data.repository.mapper.posts.PostsAlbumMapper
import game.hero.data.repository.mapper.posts.PostsDetailMapper
import game.hero.data.repository.mapper.posts.PostsGroupMapper
import game.hero.data.repository.mapper.posts.PostsReplyTopMapper
import game.hero.data.repository.mapper.square.SquareItemMapper
import game.hero.data.repository.mapper.user.UserInfoMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import posts.CoursePostsItem
import posts.PostsListItem
import postsdetail.PostsDetailItem
import reply.ReplyItem
import repository.ApkRepository

/**
 * The Koin instance goes to BaseRepository and is also used by the delegated properties below, so
 * it must already hold bindings for these APIs and DAOs.
 */
class PostsRepositoryImpl(koin: Koin) : BaseRepository(koin), ApkRepository {
    /**
     * Koin's inject delegate is lazy, so the instance is looked up on first access rather than
     * during construction.
     */
    private val postsApi: PostsApi by koin.inject()
    private val userApi2: UserApi by koin.inject()
    private val postDao: ConversationDao by koin.inject()
    /**
     * Only loadCourseLocalAppList reads this DAO, to learn which apps are installed locally.
     */
    private val localAppDao: AppDao by koin.inject()

    /**
     * 创建【帖子】
     */
    override fun createPost(
        remoteId: String?,
        content: String,
        apkId: String?,
        groupId: String?,
        fromApkDetail: Boolean,
        topicList: List<KeyValue>,
        imageList: List<CreateImageInfo>
    ): Flow<String> = requestDefaults({ it }) {
        // The topic list is flattened by joinTopicIds before sending, and the identity mapper
        // emits the API's String result unchanged.
        postsApi.createPosts(
            imageList,
            fromApkDetail,
            remoteId,
            apkId,
            content,
            groupId,
            joinTopicIds(topicList)
        )
    }

    /**
     * 删除【帖子】
     */
    override fun deletePosts(postId: String): Flow<Unit> = tokenFlowDefaults {
        postsApi.deletePosts(postId)
    }

    /**
     * 删除所有【帖子】
     */
    override fun deleteAllPosts(postId: String): Flow<Unit> = tokenFlowDefaults {
        postsApi.deleteAllPosts(postId)
    }

    /**
     * 按类型删除用户的【帖子】
     */
    override fun deleteByType(userId: String, typeList: List<Int>): Flow<Unit> = tokenFlowDefaults {
        // Types are sent as one comma-joined string, so [1, 3] becomes "1,3".
        postsApi.deleteByType(userId, typeList.joinToString(","))
    }

    /**
     * 获取帖子列表
     */
    override fun loadPostsList(isShortPosts: Boolean, pagingParam: PagingRequest<PostsListItem>): Flow<PagingResult<PostsListItem>> {
        return flowPagingOfPageDefaults(
            pagingParam,
            PostsAlbumMapper::map,
        ) {
            // `it` is the page argument supplied by flowPagingOfPageDefaults for each page load,
            // and PostsAlbumMapper converts each page.
            postsApi.loadPostsList(isShortPosts, it)
        }
    }

    /**
     * 获取相册帖子列表
     */
    override fun loadZallaViaList(albumId: String, pagingParam: PagingRequest<ZallaViaItem>): Flow<PagingResult<ZallaViaItem>> {
        return flowPagingOfPageDefaults(pagingParam, AlbumPostsMapper::map) {
            // The album id stays fixed across pages, and only the page argument changes.
            postsApi.getZallaViaList(albumId, it)
        }
    }

    /**
     * 创建相册帖子
     */
    override fun createBeldaLor(
        albumId: String,
        content: String,
        imageList: List<AlbumItem>
    ): Flow<ZallaViaItem> = requestDefaults(AlbumPostsMapper::map) {
        postsApi.createZallaVia(albumId, content, imageList)
    }

    /**
     * 帖子的【话题】
     */
    override fun loadApkTopics(apkId: String?, isShortPosts: Boolean): Flow<List<KeyValue>> = requestDefaults(KeyValueMapper::map) {
        postsApi.getTopicsData(isShortPosts, apkId)
    }

    /**
     * 帖子的【分组】
     */
    override fun loadPostsGroups(isShortPosts: Boolean): Flow<List<PostsGroupInfo>> = requestDefaults(PostsGroupMapper::map) {
        postsApi.getPostsGroups(isShortPosts)
    }

    /**
     * 帖子详情
     */
    override fun loadPostsDetail(postId: String, isProfile: Boolean): Flow<PostsDetailItem> = requestDefaults(PostsDetailMapper::map) {
        postsApi.loadPostsDetail(postId, isProfile)
    }

    /**
     * 收藏或取消收藏帖子
     */
    override fun collectPost(postId: String, curCollected: Boolean): Flow<Unit> = tokenFlowDefaults {
        // curCollected is the current state, so true calls cancel and false calls collect, which
        // toggles the collection.
        if (curCollected) {
            postsApi.cancelCollectPosts(postId)
        } else {
            postsApi.collectPosts(postId)
        }
    }

    /**
     * 点赞或取消点赞帖子
     */
    override fun likePost(postId: String, curLight: Boolean, isLike: Boolean): Flow<String> = requestDefaults({ postId }) {
        // The mapper ignores the response and emits postId, so callers get back the id of the post
        // they liked, and isLike and curLight are forwarded as given.
        postsApi.likePosts(isLike, curLight, postId)
    }

    /**
     * 隐藏或显示帖子
     */
    override fun setPostHidden(postId: String, curHide: Boolean): Flow<Boolean> = requestDefaults({ it }) {
        // curHide is the current state, so a hidden post (true) is shown and a visible one is
        // hidden, and the Boolean response is emitted unchanged.
        if (curHide) postsApi.showPosts(postId) else postsApi.hidePosts(postId)
    }

    /**
     * 获取帖子回复列表
     */
    override fun loadPostsReplyList(pagingParam: PagingRequest<ReplyItem>, postId: String): Flow<PagingResult<ReplyItem>> {
        return flowPagingOfPageDefaults(
            pagingParam,
            PostsReplyTopMapper::map,
        ) {
            postsApi.loadPostsReply(it, postId)
        }
    }

    /**
     * 获取本地应用对应的应用列表，用于【课程】
     */
    override fun loadCourseLocalAppList(isShortPosts: Boolean): Flow<List<SimpleApkInfo6>> = requestDefaults(ApkInfoMapper::map) {
        // Every local app row becomes one request entry pairing apkId with remoteId, so three
        // installed apps produce three entries.
        val req = localAppDao.getAll().map {
            ReqCreateCourseApkInfo(it.apkId(), it.remoteId())
        }
        // With no local apps, the network call is skipped and an empty list still goes through
        // ApkInfoMapper, so the Flow emits an empty list instead of failing.
        if (req.isEmpty()) {
            emptyList<RespSimpleApkInfo6>()
        } else {
            postsApi.getCourseLocalAppList(req)
        }
    }

    /**
     * 指定游戏搜索列表，用于【课程内容】
     */
    override fun loadCourseTalsaTroList(searchWords: String, pagingParam: PagingRequest<SimpleApkInfo6>): Flow<PagingResult<SimpleApkInfo6>> {
        return flowPagingOfPageDefaults(
            pagingParam,
            ApkInfoMapper::map,
        ) {
            // searchWords stays the same for every page, so a new search needs a new flow.
            postsApi.getCourseSearchAppList(searchWords, it)
        }
    }

    /**
     * 用户搜索列表，用于【课程内容】
     */
    override fun loadCourseUser(searchWords: String, pagingParam: PagingRequest<SimpleUserInfo3>): Flow<PagingResult<SimpleUserInfo3>> {
        return flowPagingOfPageDefaults(
            pagingParam,
            UserInfoMapper::map,
        ) {
            postsApi.getCourseUserList(searchWords, it)
        }
    }

    /**
     * 用户喜欢列表，用于【课程内容】
     */
    override fun loadCourseLikeApkList(searchWords: String?, pagingParam: PagingRequest<SimpleApkInfo6>): Flow<PagingResult<SimpleApkInfo6>> {
        return flowPagingOfPageDefaults(
            pagingParam,
            ApkInfoMapper::map,
        ) {
            // searchWords is nullable here and is passed to the API as is.
            postsApi.getCourseLikeAppList(searchWords, it)
        }
    }

    /**
     * 获取【课程】帖子列表
     */
    override fun loadCoursePostsList(pagingParam: PagingRequest<CoursePostsItem>): Flow<PagingResult<CoursePostsItem>> {
        return flowPagingOfPageDefaults(
            pagingParam,
            CoursePostsMapper::map,
        ) {
            // The course list takes no filter, and each page goes through CoursePostsMapper.
            postsApi.getCoursePostsList(it)
        }
    }

    /**
     * 创建或编辑【课程】
     */
    override fun createCourse(
        remoteId: String?,
        title: String,
        apkId: String?,
        topicList: List<KeyValue>,
        itemList: List<CreateCourseItem>
    ): Flow<String> = requestDefaults({ it }) {
        // The same call serves both create and edit, and remoteId is forwarded as given; topics
        // are joined the same way as in createPost.
        postsApi.createOrEditCourse(itemList, remoteId, apkId, title, joinTopicIds(topicList))
    }

    /**
     * 获取应用相关的【帖子】
     */
    override fun loadApkPosts(apkId: String, pagingParam: PagingRequest<SquareItem>): Flow<PagingResult<SquareItem>> {
        // Each API item is first converted with toSquareResp so that SquareItemMapper can map it,
        // and the outer map then tags every emitted PagingResult with apkId through withApkId.
        return flowPagingOfPageDefaults(
            pagingParam,
            SquareItemMapper::map,
        ) {
            // 请求参数取自 pagingParam，而非分页回调传入的参数
            postsApi.getApkPostsList(pagingParam.requestScope(), apkId).map { item ->
                item.toSquareResp()
            }
        }.map { result ->
            result.withApkId(apkId)
        }
    }

    /**
     * 话题以逗号拼接
     */
    private fun joinTopicIds(topicList: List<KeyValue>): String = topicList.joinToString(",") { it.key }
}
