package app.message.repository

import app.square2.SimpleApkListConverter
import app.network.api.SquareApi
import app.posts.PostsItemInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow
import app.square.model.SquareHome as FindTop
import notice.Notice
import app.repo.square.SquareDataSource
import app.square.FeedItem as FollowFeedItem
import org.koin.core.Koin
import app.square2.FeedItem as FollowRecommendItem
import pe.PostsItemMapper
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import app.square2.FindTopConverter
import app.square2.NoticeConverter
import app.square2.SquareItemConverter
import app.square2.SquareItemConverter as SquareItemMapper
import app.rensatia.RensaTiaItemMapper
import app.square2.RecommendItemConverter
import app.core.KeyValueMapper

/**
 * 广场仓库实现
 */
internal class SquareRepositoryImpl(
    koin: Koin
) : BaseRepository(koin), SquareDataSource {

    /**
     * The API is resolved lazily through Koin on the first getApi call, so constructing this
     * repository does not require SquareApi to be registered yet.
     */
    private val apiHolder = koin.inject<SquareApi>()

    /**
     * 获取API服务
     */
    private fun getApi(): SquareApi {
        return apiHolder.value
    }

    /**
     * 加载广场推荐列表
     * @param param 分页请求参数
     * @param searchWords 搜索关键词，可为null
     * @return Flow<PagingResponse<SquareItem>> 分页结果流
     */
    override fun searchSquareItems(
        param: PagingRequestParam<SquareItem>,
        searchWords: String,
    ): Flow<PagingResponse<SquareItem>> {
        return flowPagingOf2(
            pagingParam = param,
            mapper = { SquareItemConverter.convert(it) }
        ) {
            // The topic is sent empty.
            // searchSquareByTopic calls the same endpoint with the search words and a topic key,
            // so changes to either argument affect both lists.
            getApi().getSquarePageList(it, searchWords, "")
        }
    }

    /**
     * 查询广场分类信息
     * @return
     * Flow<List<KeyValue>> Flow 分类信息列表
     */
    override fun getSquareTypes(): Flow<List<KeyValue>> {
        return flowOf(
            mapper = { it.orEmpty().filterNotNull().map(KeyValueMapper::convert) }
        ) {
            getApi().getSquareClassify()
        }
    }

    /**
     *  根据分类信息查询帖子列表
     * @param param 分页请求参数
     * @param type 类型
     * @param searchWords 搜索内容
     * @return Flow<PagingResponse<PostsItemInfo>> 分页数据流
     */
    override fun searchSquareByType(
        param: PagingRequestParam<PostsItemInfo>,
        type: KeyValue,
        searchWords: String,
    ): Flow<PagingResponse<PostsItemInfo>> {
        return flowPagingOf2(
            pagingParam = param,
            mapper = { PostsItemMapper.convert(it) }
        ) {
            val kid = type.key
            // The topic key is sent as the classify id.
            getApi().getClassifyPageList(it, kid, searchWords)
        }
    }

    /**
     * 查询广场公告列表
     * @return Flow<List<Notice>> Flow 公告列表
     */
    override fun getSquareTopics(): Flow<List<Notice>> {
        return flowOf(
            mapper = { NoticeConverter.convert(it) }
        ) {
            getApi().getNoticeList()
        }
    }

    /**
     * 根据专题查询广场内容
     * @param param 分页请求参数
     * @param topic 专题
     * @param searchWords 搜索关键词，可为null
     * @return Flow<PagingResponse<SquareItem>> Flow 专题内容分页流
     */
    override fun searchSquareByTopic(
        param: PagingRequestParam<SquareItem>,
        topic: KeyValue,
        searchWords: String,
    ): Flow<PagingResponse<SquareItem>> {
        return flowPagingOf2(
            pagingParam = param,
            mapper = { SquareItemMapper.convert(it) }
        ) {
            // Items here are mapped with SquareItemMapper, not the SquareItemConverter used by the
            // recommend list, so changing one mapping does not change the other.
            getApi().getSquarePageList(it, searchWords, topic.key)
        }
    }

    /**
     * 获取广场发现页顶部数据
     * @return Flow<FindTop> 顶部数据流
     */
    override fun getSquareHome(): Flow<FindTop> {
        return flowOf(
            mapper = { FindTopConverter.convert(it) }
        ) {
            getApi().getSquareHeader()
        }
    }

    /**
     * 从发现页顶部数据中获取推荐列表
     * @return Flow<List<SimpleApkInfo2>> List<SimpleApkInfo2> 推荐列表
     */
    override fun getRecommendedApks(): Flow<List<SimpleApkInfo2>> {
        return flowOf(

            mapper = {
                SimpleApkListConverter.convert(it)
            }
        ) {
            // Only bbsList is taken from the header response. This calls the same endpoint as
            // loadFindTop, and each method sends its own request.
            this@SquareRepositoryImpl.getApi().getSquareHeader().bbsList
        }
    }

    /**
     * 查询关注动态列表，结果中去掉占位项
     * @param param 分页请求参数
     * @param searchWords 搜索关键词
     * @return Flow<PagingResponse<FollowFeedItem>> Flow 关注动态分页流
     */
    override fun searchPosts(
        param: PagingRequestParam<FollowFeedItem>,
        searchWords: String,
    ): Flow<PagingResponse<FollowFeedItem>> {
        return flowPagingOf2(
            pagingParam = param,
            mapper = { RensaTiaItemMapper.convert(it) },
            listMapper = { it.filterNot { it is FollowFeedItem.EmptyItem } }
        ) {
            this@SquareRepositoryImpl.getApi().getFollowPageList(it, searchWords)
        }
    }

    /**
     * 获取推荐列表，结果中去掉占位项
     * @param param 分页请求参数
     * @param searchWords 搜索关键词
     * @return Flow<PagingResponse<FollowRecommendItem>> Flow 推荐分页流
     */
    override fun searchUsers(
        param: PagingRequestParam<FollowRecommendItem>,
        searchWords: String,
    ): Flow<PagingResponse<FollowRecommendItem>> {
        return flowPagingOf2(

            pagingParam = param,
            mapper = {
                RecommendItemConverter.convert(it)
            },
            listMapper = { it.filterNot { it is FollowRecommendItem.EmptyItem } }
        ) {
            this@SquareRepositoryImpl.getApi().getRecommendPageList(it, searchWords)
        }
    }

    /**
     * 将广场内容上屏
     * @param squareId 广场内容id
     * @return Flow<Unit> Flow 操作结果流
     */
    override fun subscribeSquare(squareId: String): Flow<Unit> {
        return flowOfResponse {
            getApi().getRecommendReport(squareId, 3)
        }
    }

}
