/*
 * Declares Retrofit suspend calls for group files, albums and emoticons: paged listings, importing
 * local files, adding and deleting group file records, and adding or deleting emoticons. The four
 * paged listings return RespResponsePaging and are the only methods without @ResponseData; every
 * other method is marked @ResponseData.
 */
package app.network.api

import app.paging.QueryParams
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.chat.emoticon.RespEmoticonInfo
import game.hero.data.network.entity.chat.group.files.ReqGroupFilePlusLocalParam
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusAlbumItem
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusCollectionItem
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusLikeItem
import game.hero.data.network.entity.chat.group.files.RespGroupFilePlusLocalInfo
import game.hero.data.network.entity.req.ReqImageUrlParam
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The listing calls differ in the name of their search argument. getCollectionPage sends it as
 * keyword, while getGroupCollectionLikePage and getGroupCollectionLogPage send it as key, so a
 * search for "cat" appears as keyword=cat or key=cat depending on the call. addGroupCollection is
 * a POST with no body: group_chat_id, origin_id and type all travel in the query string. Both
 * deletes use HTTP DELETE with query parameters; deleteGroupCollection needs the group id
 * alongside the record id, whereas deleteEmoticon takes only the emoticon id.
 */
interface GroupCollectionApi {

    /**
     * @param groupId 群ID
     */
    @GET("/v2/im/preGroupCollectionLikePageList")
    suspend fun getGroupCollectionLikePage(@QueryMap param: QueryParams,
                                           @Query("group_chat_id") groupId: String,
                                           @Query("key") searchWords: String): RespResponsePaging<RespGroupFilePlusLikeItem>

    /**
     * 导入创建群/话题文件
     */
    @POST("/v2/im/preGroupCollection")
    @ResponseData
    suspend fun uploadGroupCollection(@Body param: ReqGroupFilePlusLocalParam): List<RespGroupFilePlusLocalInfo>

    /**
     * 删除表情
     * @param id 表情id
     */
    @DELETE("/v2/emoticons/delete")
    @ResponseData
    suspend fun deleteEmoticon(@Query("id") id: String): EmptyMarker

    /**
     * 获取群文件
     */
    @GET("/v2/im/collectionPageList")
    suspend fun getCollectionPage(@QueryMap param: QueryParams,
                                  @Query("group_chat_id") groupId: String,
                                  @Query("keyword") searchWords: String): RespResponsePaging<RespGroupFilePlusCollectionItem>


    /**
     * 添加群文件
     * @param groupId  群id
     * @param id 群文件id
     * @param type  记录类型
     */
    @POST("/v2/im/addGroupCollectionDom")
    @ResponseData
    suspend fun addGroupCollection(@Query("group_chat_id") groupId: String,
                                   @Query("origin_id") id: String,
                                   @Query("type") type: Int): EmptyMarker

    /**
     * 获取默认表情分页列表
     */
    @GET("/v2/emoticons/materialsPageList")
    suspend fun getEmoticonMaterialsPage(@QueryMap param: QueryParams):
            RespResponsePaging<RespEmoticonInfo>

    /**
     * 添加表情
     */
    @POST("/v2/emoticons/add")
    @ResponseData
    suspend fun addEmoticon(@Body param: ReqImageUrlParam): RespEmoticonInfo

    /**
     * 删除群文件
     * @param groupId 群id
     * @param recordId 群文件id
     */
    @DELETE("/v2/im/delGroupCollectionDom")
    @ResponseData
    suspend fun deleteGroupCollection(@Query("group_chat_id") groupId: String,
                                      @Query("id") recordId: String): EmptyMarker

    /**
     * 获取群相册
     */
    @GET("/v2/im/preGroupCollectionLogPageList")
    suspend fun getGroupCollectionLogPage(@QueryMap param: QueryParams,
                                          @Query("group_chat_id") groupId: String,
                                          @Query("key") searchWords: String): RespResponsePaging<RespGroupFilePlusAlbumItem>

}
