/*
 * Declares the Retrofit service for posts: topic lists, creating and editing normal, course and
 * group posts, likes, hiding, deletion, albums and their posts, reply pages, and the app and user
 * pickers used while writing a course. Paged listings expand a RequestScope into query parameters
 * and return PagingResponse. The other calls carry ResponseData and return their payload directly.
 * Two calls also carry KeyValueConfig with keyName and valueName arguments, and both of these
 * return TopicItem.
 */
package game.hero.data.network.api

import game.hero.data.network.adapter.KeyValueConfig
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo6
import game.hero.data.network.entity.create.course.RespCoursePostsInfo
import game.hero.data.network.entity.detail.posts.RespPostsDetailInfo
import game.hero.data.network.entity.detail.posts.RespPostsReplyTopInfo
import game.hero.data.network.entity.posts.ReqCreateCourseApkInfo
import game.hero.data.network.entity.posts.RespPostsAlbumInfo
import game.hero.data.network.entity.posts.RespPostsGroupInfo
import game.hero.data.network.entity.posts.album.ReqCreateAlbumPostsParam
import game.hero.data.network.entity.posts.album.RespAlbumPostsListItem
import game.hero.data.network.entity.posts.course.ReqCreateOrEditCourseParam
import game.hero.data.network.entity.posts.normal.ReqCreateOrEditPostsParam
import game.hero.data.network.entity.user.RespSimpleUserInfo3
import gamepost.GamePostItem
import paging.RequestScope
import response.ApiResponse
import response.PagingResponse
import response.TopicItem
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PostsApi {
    /**
     * apkId may be null. In that case Retrofit leaves game_id out, and only post_type filters the
     * topic list.
     */
    @ResponseData
    @GET("/v2/post/tags")
    @KeyValueConfig(keyName = "id", valueName = "name")//指定key作为key，value作为值
    suspend fun getCreateTopicList(
        @Query("game_id")apkId:String?,
        @Query("post_type")postsType:Int
    ): List<TopicItem>?

    @ResponseData
    @POST("/v2/post/create")
    @KeyValueConfig(keyName = "id", valueName = "uid")
    suspend fun createPosts(@Body param: ReqCreateOrEditPostsParam):TopicItem

    /**
     * Create and edit share ReqCreateOrEditPostsParam. createPosts declares KeyValueConfig with id
     * and uid and returns a non-null TopicItem, while editPosts returns only an optional
     * ApiResponse.
     */
    @ResponseData
    @POST("/v2/post/edit")
    suspend fun editPosts(@Body param: ReqCreateOrEditPostsParam):ApiResponse?

    @GET("/v2/post/gamePostPageList")
    suspend fun getApkPostsList(
        @QueryMap pageParam:RequestScope
        ,@Query("game_id")apkId:String
    ):PagingResponse<GamePostItem>?

    @ResponseData
    @POST("/v2/post/like")
    suspend fun changeLikePosts(
        @Query("id")postsId:String,
        @Query("type")type:Int,
        @Query("is_del")isDel:Int
    ):ApiResponse

    /**
     * The album list and the posts of one album are both paged. For getZallaViaList, the album id
     * travels as the id query parameter next to the paging map.
     */
    @GET("/v2/collection/collectionByUserPageList")
    suspend fun getAlbumList(
        @QueryMap pagingParam: RequestScope
    ):PagingResponse<RespPostsAlbumInfo>?

    @GET("/v2/collection/collectPostPageList")
    suspend fun getZallaViaList(
        @Query("id")albumId:String,
        @QueryMap pagingParam: RequestScope
    ):PagingResponse<RespAlbumPostsListItem>?

    @ResponseData
    @POST("/v2/collection/commitPost")
    suspend fun createZallaVia(@Body param:ReqCreateAlbumPostsParam):RespAlbumPostsListItem?

    @GET("/v2/post/userPostPageList")
    suspend fun getCoursePostsList(
        @QueryMap pagingParam: RequestScope
    ):PagingResponse<RespCoursePostsInfo>?

    @GET("/v2/user/likeGamesPageList")
    suspend fun getCourseLikeAppList(
        @Query("name")searchWords:String?,
        @QueryMap pagingParam: RequestScope
    ):PagingResponse<RespSimpleApkInfo6>?

    @ResponseData
    @POST("/v2/game/baseInfos")
    suspend fun getCourseLocalAppList(
        @Body list: List<ReqCreateCourseApkInfo>
    ):List<RespSimpleApkInfo6>

    /**
     * Unlike the app searches around it, searchWords is non-null here, so a keyword value is
     * always sent with the user search.
     */
    @GET("/v2/user/infoPageList")
    suspend fun getCourseUserList(
        @Query("keyword")searchWords:String,
        @QueryMap pagingParam: RequestScope
    ):PagingResponse<RespSimpleUserInfo3>?

    @GET("/v2/game/searchPageList")
    suspend fun getCourseSearchAppList(
        @Query("name")searchWords:String?,
        @QueryMap pagingParam: RequestScope
    ):PagingResponse<RespSimpleApkInfo6>?

    @ResponseData
    @POST("/v2/post/createLongPost")
    suspend fun createCourse(@Body param: ReqCreateOrEditCourseParam):String

    /**
     * Course creation returns a String, while editing returns an optional ApiResponse; both take
     * ReqCreateOrEditCourseParam.
     */
    @ResponseData
    @POST("/v2/post/longPostEdit")
    suspend fun editCourse(@Body param:ReqCreateOrEditCourseParam):ApiResponse?

    @ResponseData
    @POST("/v2/post/createImGroupPost")
    suspend fun createGroupPosts(@Body param:ReqCreateOrEditPostsParam):String

    /**
     * Retrofit's default string conversion writes is_verify into the query as true or false. The
     * reply page below sends its commentId argument as the post_id query parameter.
     */
    @GET("/v3/post/detail")
    @ResponseData
    suspend fun loadPostsDetail(
        @Query("id")postsId:String
        , @Query("is_verify")isVerify:Boolean
    ):RespPostsDetailInfo?

    @GET("/v2/comment/commentPageList")
    suspend fun loadPostsReply(
        @QueryMap pagingParam: RequestScope
        , @Query("post_id")commentId:String
    ):PagingResponse<RespPostsReplyTopInfo>?

    @DELETE("/v2/post/delete")
    @ResponseData
    suspend fun deletePosts(@Query("id")commentId:String):ApiResponse

    /**
     * Sends the given value as the id query parameter of a DELETE request, the same shape as
     * deletePosts above.
     */
    @DELETE("/v2/post/deleteAll")
    @ResponseData
    suspend fun deleteAllPosts(@Query("id")commentId:String):ApiResponse

    /**
     * Deletes by uid and post_type together. typeId is a String here, while other calls send post
     * types as integers.
     */
    @DELETE("/v2/post/deleteByTypeAndUid")
    @ResponseData
    suspend fun deleteByType(
        @Query("uid")userId:String
    ,@Query("post_type")typeId:String):ApiResponse

    /**
     * Neither group list takes arguments, and both return an optional list of RespPostsGroupInfo.
     */
    @GET("/v2/im/getPostInviterGroupList")
    @ResponseData
    suspend fun getShortGroupList():List<RespPostsGroupInfo>?

    @GET("v2/im/getPostUserGroupList")
    @ResponseData
    suspend fun getLongGroupList():List<RespPostsGroupInfo>?

    @ResponseData
    @GET("/v2/post/hidden")
    suspend fun hidePosts(@Query("post_id")postsId:String,@Query("hidden")hidden:Int):ApiResponse

}
