/*
 * Declares Retrofit suspend calls for picker screens that choose albums, posts, games, users or
 * groups, mostly paged searches with a keyword argument. getPostUserGroups and
 * getPostInviterGroups repeat the PostsApi declarations with the same paths and return types. The
 * paged calls return RespResponsePaging without @ResponseData; the group lists and selectGames
 * return Lists with it.
 */
package app.network.api

import app.paging.QueryParams
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo10
import game.hero.data.network.entity.create.post.RespSelectPostsInfo
import game.hero.data.network.entity.posts.RespPostsGroupInfo
import game.hero.data.network.entity.select.ReqSelectApkParam
import game.hero.data.network.entity.select.RespSelectAlbumInfo
import game.hero.data.network.entity.user.RespSimpleUserInfo3
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The keyword goes out under a different query name per call: name for getSelectCollectPage,
 * searchSelectGames and getLikeGamesPage, key for getSelectPostPage, and keyword for
 * getSelectUserPage. So a search for "abc" through getSelectPostPage sends type, id, key=abc and
 * the page entries, while through getSelectUserPage it sends keyword=abc. selectGames is the only
 * call here that sends a body.
 */
interface SelectApi {

    /**
     * 选择列表-获取吧内合集列表
     * @param type 类型
     * @param searchWords 关键词
     */
    @GET("/v2/select/collectPageList")
    suspend fun getSelectCollectPage(@QueryMap pageParam: QueryParams,
                                     @Query("type") type: String,
                                     @Query("name") searchWords: String): RespResponsePaging<RespSelectAlbumInfo>

    /**
     * 获取贴条创建列表
     */
    @GET("v2/im/getPostUserGroupList")
    @ResponseData
    suspend fun getPostUserGroups(): List<RespPostsGroupInfo> //群信息列表

    /**
     * 获取邀请对话群列表
     */
    @GET("/v2/im/getPostInviterGroupList")
    @ResponseData
    suspend fun getPostInviterGroups(): List<RespPostsGroupInfo>

    /**
     * 获取选择帖子列表
     * @param type 类型
     * @param searchWords 关键词
     */
    @GET("/v2/select/postPageList")
    suspend fun getSelectPostPage(@QueryMap pageParam: QueryParams,
                                  @Query("type") type: String,
                                  @Query("id") id: String,
                                  @Query("key") searchWords: String): RespResponsePaging<RespSelectPostsInfo>

    /**
     * 选择游戏
     */
    @POST("/v2/select/game")
    @ResponseData
    suspend fun selectGames(@Body param: ReqSelectApkParam): List<RespSimpleApkInfo10>

    /**
     *选择 粉丝  私聊好友页面获取好友
     */
    @GET("/v2/user/infoPageList")
    suspend fun getSelectUserPage(@Query("keyword") searchWords: String,
                                  @QueryMap pagingParam: QueryParams): RespResponsePaging<RespSimpleUserInfo3>

    /**
     * 搜索游戏
     */
    @GET("/v2/game/searchPageList")
    suspend fun searchSelectGames(@Query("name") searchWords: String,
                                  @QueryMap pagingParam: QueryParams): RespResponsePaging<RespSimpleApkInfo10>

    /**
     * 获取喜欢的游戏列表
     */
    @GET("/v2/user/likeGamesPageList")
    suspend fun getLikeGamesPage(@Query("name") searchWords: String,
                                 @QueryMap pagingParam: QueryParams): RespResponsePaging<RespSimpleApkInfo10>

}
