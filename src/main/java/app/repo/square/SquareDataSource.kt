package app.repo.square

import app.posts.PostsItemInfo
import app.square.FeedItem
import notice.Notice
import app.square.model.SquareHome
import app.square2.FeedItem as UserItem
import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import game.hero.data.entity.apk.simple.SimpleApkInfo2
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.square.SquareItem
import kotlinx.coroutines.flow.Flow

/**
 * Square data operations, each returned as a Flow. The search calls page different item types:
 * searchSquareItems and searchSquareByTopic page SquareItem, searchSquareByType pages
 * PostsItemInfo, searchPosts pages FeedItem and searchUsers pages UserItem. Each request parameter
 * must therefore use the same item type as its response.
 */
interface SquareDataSource {

    /**
     * 搜索广场内容
     * @param param 分页参数
     * @param words 搜索关键词
     * @return 包含搜索结果的分页响应
     */
    fun searchSquareItems(param: PagingRequestParam<SquareItem>, words: String): Flow<PagingResponse<SquareItem>>

    /**
     * 获取广场类型列表
     * @return 广场类型列表
     */
    fun getSquareTypes(): Flow<List<KeyValue>>

    /**
     * 根据类型搜索广场内容
     * @param param 分页参数
     * @param type 广场类型
     * @param searchWords 搜索关键词
     * @return 包含搜索结果的分页响应
     */
    fun searchSquareByType(param: PagingRequestParam<PostsItemInfo>, type: KeyValue, searchWords: String): Flow<PagingResponse<PostsItemInfo>>

    /**
     * 获取广场话题列表
     * @return 广场话题列表
     */
    fun getSquareTopics(): Flow<List<Notice>>

    /**
     * 根据话题搜索广场内容
     * @param param 分页参数
     * @param topic 广场话题
     * @param words 搜索关键词
     * @return 包含搜索结果的分页响应
     */
    fun searchSquareByTopic(param: PagingRequestParam<SquareItem>, topic: KeyValue, words: String): Flow<PagingResponse<SquareItem>>

    /**
     * 获取广场首页数据
     * @return 广场首页信息
     */
    fun getSquareHome(): Flow<SquareHome>

    /**
     * 获取推荐安装包列表
     * @return 推荐安装包列表
     */
    fun getRecommendedApks(): Flow<List<SimpleApkInfo2>>

    /**
     * 搜索帖子
     * @param param 分页参数
     * @param searchWords 搜索关键词
     * @return 包含帖子搜索结果的分页响应
     */
    fun searchPosts(param: PagingRequestParam<FeedItem>, searchWords: String): Flow<PagingResponse<FeedItem>>

    /**
     * 搜索用户
     * @param param 分页参数
     * @param searchWords 搜索关键词
     * @return 包含用户搜索结果的分页响应
     */
    fun searchUsers(param: PagingRequestParam<UserItem>, searchWords: String): Flow<PagingResponse<UserItem>>

    /**
     * 订阅广场
     * @param squareId 广场ID
     * @return 订阅结果流
     */
    fun subscribeSquare(squareId: String): Flow<Unit>
}
