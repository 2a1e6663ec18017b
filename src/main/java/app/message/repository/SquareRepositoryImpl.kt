package app.message.repository

import ae.SimpleApkListConverter
import app.network.api.SquareApi
import app.posts.PostsItemInfo
import ga.toSearchParam
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.square.SquareItem
import kotlin.collections.s_2
import kotlinx.coroutines.flow.Flow
import lc.FindTop
import lc.Notice
import app.repo.square.SquareDataSource
import app.square.FollowFeedItem
import mx.Koin
import app.square2.FollowRecommendItem
import pe.PostsItemMapper
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import ve.FindTopConverter
import ve.NoticeConverter
import ve.SquareItemConverter
import app.message.repository.SquareItemMapper
import app.rensatia.RensaTiaItemMapper
import xe.RecommendItemConverter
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
    override fun loadDaldaTorList(
        param: PagingRequestParam<SquareItem>,
        searchWords: String?,
    ): Flow<PagingResponse<SquareItem>> {
        return flowPagingOf2(
            param = param,
            onConvertItem2 = { SquareItemConverter.convert(it) }
        ) {
            // The search words go through toSearchParam and the topic is passed as null.
            // loadSquareListByTopic calls the same endpoint with raw search words and a topic key,
            // so changes to either argument affect both lists.
            getApi().getSquarePageList(it, searchWords.toSearchParam(), null).copy { s_2.h0(list) }
        }
    }

    /**
     * 查询广场分类信息
     * @return
     * Flow<List<KeyValue>> Flow 分类信息列表
     */
    override fun loadTypeList(): Flow<List<KeyValue>> {
        return flowWithParamOfResponse2(
            onConvertParam = { KeyValueMapper.convert(it) }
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
    override fun loadTypePostsList(
        param: PagingRequestParam<PostsItemInfo>,
        type: KeyValue,
        searchWords: String,
    ): Flow<PagingResponse<PostsItemInfo>> {
        return flowPagingOf2(
            param = param,
            onConvertItem2 = { PostsItemMapper.convert(it) }
        ) {
            val kid = type.key
            // The topic key is sent as the classify id, and searchWords is non-null here, unlike
            // the square list calls.
            getApi().getClassifyPageList(it, kid, searchWords)
        }
    }

    /**
     * 查询广场公告列表
     * @return Flow<List<Notice>> Flow 公告列表
     */
    override fun loadSquareNotice(): Flow<List<Notice>> {
        return flowWithParamOfResponse2(
            onConvertParam = { NoticeConverter.convert(it) }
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
    override fun loadSquareListByTopic(
        param: PagingRequestParam<SquareItem>,
        topic: KeyValue,
        searchWords: String?,
    ): Flow<PagingResponse<SquareItem>> {
        return flowPagingOf2(
            param = param,
            onConvertItem2 = { SquareItemMapper.convert(it) }
        ) {
            // Items here are mapped with SquareItemMapper, not the SquareItemConverter used by the
            // recommend list, so changing one mapping does not change the other.
            getApi().getSquarePageList(it, searchWords, topic.key).copy { s_2.h0(list) }
        }
    }

    /**
     * 获取广场发现页顶部数据
     * @return Flow<FindTop> 顶部数据流
     */
    override fun loadFindTop(): Flow<FindTop> {
        return flowWithParamOfResponse2(
            onConvertParam = { FindTopConverter.convert(it) }
        ) {
            getApi().getSquareHeader()
        }
    }

    /**
     * 从发现页顶部数据中获取推荐列表
     * @return Flow<List<SimpleApkInfo2>> List<SimpleApkInfo2> 推荐列表
     */
    override fun loadRecommendBBS(): Flow<List<SimpleApkInfo2>> {
        return flowWithParamOfResponse2(

            onConvertParam = {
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
    override fun loadFollowPaging(
        param: PagingRequestParam<FollowFeedItem>,
        searchWords: String,
    ): Flow<PagingResponse<FollowFeedItem>> {
        return flowPagingOf2(
            param = param,
            onConvertItem2 = { RensaTiaItemMapper.convert(it) },
            onConvertList2 = { filterNot { it is FollowFeedItem.Placeholder } }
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
    override fun loadRecommendList(
        param: PagingRequestParam<FollowRecommendItem>,
        searchWords: String,
    ): Flow<PagingResponse<FollowRecommendItem>> {
        return flowPagingOf2(

            param = param,
            onConvertItem2 = {
                RecommendItemConverter.convert(it)
            },
            onConvertList2 = { filterNot { it is FollowRecommendItem.Placeholder } }
        ) {
            this@SquareRepositoryImpl.getApi().getRecommendPageList(it, searchWords)
        }
    }

    /**
     * 将广场内容上屏
     * @param squareId 广场内容id
     * @return Flow<Unit> Flow 操作结果流
     */
    override fun postOnScreen(squareId: String): Flow<Unit> {
        return flowWithEmptyResponse {
            getApi().getRecommendReport(squareId, 3)
        }
    }

}
