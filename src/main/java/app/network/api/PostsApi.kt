/*
 * Declares Retrofit suspend calls for posts: reading details, comments and game or album post
 * pages; creating, editing, liking, hiding and deleting posts; tag lists; and the group lists used
 * when posting. Normal and long posts use separate parameter types, ReqCreateOrEditPostsParam and
 * ReqCreateOrEditCourseParam, each shared by its create and edit calls. createLongPost and
 * createImGroupPost yield a String. getPostTags and createPost return RespKeyValue and carry
 * KeyValueConfig with key "id", paired with "name" and "uid" respectively.
 */
package app.network.api

import app.paging.QueryParams
import app.result.EmptyMarker
import app.result.RespKeyValue
import app.result.RespResponsePaging
import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.detail.apk.RespApkDetailPostsItem
import game.hero.data.network.entity.detail.posts.RespPostsDetailInfo
import game.hero.data.network.entity.detail.posts.RespPostsReplyTopInfo
import game.hero.data.network.entity.posts.RespPostsGroupInfo
import game.hero.data.network.entity.posts.album.ReqCreateAlbumPostsParam
import game.hero.data.network.entity.posts.album.RespAlbumPostsListItem
import game.hero.data.network.entity.posts.course.ReqCreateOrEditCourseParam
import game.hero.data.network.entity.posts.normal.ReqCreateOrEditPostsParam
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Query

interface PostsApi {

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
     * 获取帖子详情
     * @param postsId 帖子id
     * @param isVerify 是否验证帖子
     */
    @GET("/v3/post/detail")
    @ResponseData
    suspend fun getPostDetail(@Query("id") postsId: String, @Query("is_verify") isVerify: Boolean): RespPostsDetailInfo

    /**
     * 编辑帖子
     */
    @POST("/v2/post/edit")
    @ResponseData
    suspend fun editPost(@Body param: ReqCreateOrEditPostsParam): EmptyMarker

    /**
     * 点赞该帖子
     * @param postsId 帖子id
     * @param type 帖子类型
     * @param isDel 是否删除
     */
    @POST("/v2/post/like")
    @ResponseData
    suspend fun likePost(@Query("id") postsId: String, @Query("type") type: Int, @Query("is_del") isDel: Int): EmptyMarker

    /**
     * 获取被某个吧内合集收录的帖子列表
     */
    @GET("/v2/collection/collectPostPageList")
    suspend fun getCollectPostPage(@Query("id") albumId: String,
                                   @QueryMap pagingParam: QueryParams): RespResponsePaging<RespAlbumPostsListItem>

    /**
     * 删除该贴全部内容
     */
    @DELETE("/v2/post/deleteAll")
    @ResponseData
    suspend fun deleteAllPosts(@Query("id") commentId: String): EmptyMarker

    /**
     * 创建一个吧内合集帖子导入数据
     */
    @POST("/v2/collection/commitPost")
    @ResponseData
    suspend fun commitBeldaLor(@Body param: ReqCreateAlbumPostsParam): RespAlbumPostsListItem

    /**
     * 获取游戏标签列表
     * @param postsType 帖子类型
     */
    @GET("/v2/post/tags")
    @ResponseData
    @KeyValueConfig(keyName = "id", valueName = "name")
    suspend fun getPostTags(@Query("game_id") apkId: String, @Query("post_type") postsType: Int): List<RespKeyValue>

    /**
     * 群贴条处创建帖子
     */
    @POST("/v2/post/createImGroupPost")
    @ResponseData
    suspend fun createImGroupPost(@Body param: ReqCreateOrEditPostsParam): String

    /**
     * 根据uid和帖子类型删除贴
     */
    @DELETE("/v2/post/deleteByTypeAndUid")
    @ResponseData
    suspend fun deletePostsByType(@Query("uid") userId: String, @Query("post_type") typeId: String): EmptyMarker

    /**
     * 帖子贴条评论列表
     * @param pagingParam 分页参数
     * @param commentId 评论id
     * @param sort 排序类型
     */
    @GET("/v2/comment/commentPageList")
    suspend fun getCommentPage(@QueryMap pagingParam: QueryParams, @Query("post_id") commentId: String, @Query("sort") sort: String): RespResponsePaging<RespPostsReplyTopInfo>

    /**
     * 删除该贴
     */
    @DELETE("/v2/post/delete")
    @ResponseData
    suspend fun deletePost(@Query("id") commentId: String): EmptyMarker

    /**
     * 编辑长帖
     */
    @POST("/v2/post/longPostEdit")
    @ResponseData
    suspend fun editLongPost(@Body param: ReqCreateOrEditCourseParam): EmptyMarker

    /**
     * 隐藏/显示帖子
     */
    @GET("/v2/post/hidden")
    @ResponseData
    suspend fun hidePost(@Query("post_id") postsId: String, @Query("hidden") hidden: Int): EmptyMarker

    /**
     * 发表帖子
     */
    @POST("/v2/post/create")
    @ResponseData
    @KeyValueConfig(keyName = "id", valueName = "uid")
    suspend fun createPost(@Body param: ReqCreateOrEditPostsParam): RespKeyValue

    /**
     * 发表长帖
     */
    @POST("/v2/post/createLongPost")
    @ResponseData
    suspend fun createLongPost(@Body param: ReqCreateOrEditCourseParam): String

    /**
     * 游戏专区动态
     */
    @GET("/v2/post/newGamePostPageList")
    suspend fun getGamePostPage(@QueryMap pageParam: QueryParams, @Query("game_id") apkId: String): RespResponsePaging<RespApkDetailPostsItem>

}
