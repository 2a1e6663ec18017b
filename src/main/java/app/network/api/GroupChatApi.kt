/*
 * Declares the Retrofit suspend calls for group chats: reading group info and members, joining,
 * applying, approving, inviting, kicking, hiding, editing and configuring groups, plus short-URL
 * parsing and the message log. Most calls are GETs that carry group_chat_id and other arguments as
 * query parameters, including state-changing ones such as quitGroup and updateAutoJoin.
 * createGroup, addMembers, setGroupManager, editGroup and parseShortUrl send a body object
 * instead, and kickOutMember uses DELETE. Paged calls take a QueryParams map whose entries are
 * added to the query string next to the explicit parameters.
 */
package app.network.api

import app.paging.QueryParams
import app.result.EmptyMarker
import app.result.RespResponsePaging
import game.hero.data.network.adapter.ResponseData
import game.hero.data.network.entity.chat.ReqSetGroupManagerParam
import game.hero.data.network.entity.chat.RespChatGroupInfo
import game.hero.data.network.entity.chat.RespChatGroupUpdateInfo
import game.hero.data.network.entity.chat.RespChatPermission
import game.hero.data.network.entity.chat.RespGroupUserInfo
import game.hero.data.network.entity.chat.RespLanleRiaCountInfo
import game.hero.data.network.entity.chat.RespJoinGroupResult
import game.hero.data.network.entity.chat.group.create.ReqGroupCreateParam
import game.hero.data.network.entity.chat.group.create.RespGroupCreateRule
import game.hero.data.network.entity.chat.manage.ReqUpdateGroupInfo
import game.hero.data.network.entity.chat.plus.ReqPlusGroupUserParam
import game.hero.data.network.entity.chat.plus.RespGroupPlusUserInfo
import game.hero.data.network.entity.chat.verify.RespGroupApplyVerifyRecord
import game.hero.data.network.entity.message.RespGroupInviteInfo
import game.hero.data.network.entity.message.RespGroupInviteRecord
import game.hero.data.network.entity.message.RespGroupRecommendInfo
import game.hero.data.network.entity.req.ReqImUrlTypeParam
import game.hero.data.network.entity.resp.RespImUrlType
import game.hero.data.network.entity.resp.message.RespCreateGroupResult
import game.hero.data.network.entity.resp.message.RespImGroupInfo
import game.hero.data.network.entity.resp.message.RespMessageLog
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Query

interface GroupChatApi {

 /**
  * 获取群信息
  * @param groupId 群id
  */
 @GET("/v2/im/getGroupInfo")
 @ResponseData
 suspend fun getGroupInfo(@Query("group_chat_id") groupId: String): RespChatGroupInfo

 /**
  * 群邀请成员展示数据
  */
 @GET("/v2/im/getJoinGroupInfo")
 @ResponseData
 suspend fun getJoinGroupInfo(@Query("id") recordId: String,
                              @Query("group_chat_id") groupId: String): RespGroupInviteInfo

 /**
  * 批量添加群成员
  */
 @POST("/v2/im/batchAddMember")
 @ResponseData
 suspend fun addMembers(@Body param: ReqPlusGroupUserParam): EmptyMarker

 /**
  * 设置群管理员
  */
 @POST("/v2/im/setGroupManager")
 @ResponseData
 suspend fun setGroupManager(@Body param: ReqSetGroupManagerParam): EmptyMarker

 /**
  * 更新群信息中的自动加群
  * @param groupId 群Id
  * @param level 自动加群等级
  */
 @GET("/v2/im/updateAutoJoin")
 @ResponseData
 suspend fun updateAutoJoin(@Query("group_chat_id") groupId: String,
                            @Query("auto_join_level") level: Int): EmptyMarker

 /**
  * 申请加群
  * @param groupId 群id
  */
 @GET("/v2/im/applyGroup")
 @ResponseData
 suspend fun applyToGroup(@Query("group_chat_id") groupId: String): EmptyMarker

 /**
  * 同意或拒绝申请
  * @param id 验证记录id
  * @param status 申请状态
  */
 @GET("/v2/im/auditApply")
 @ResponseData
 suspend fun auditApply(@Query("id") id: String, @Query("state") status: Int): EmptyMarker

 /**
  * 获取推荐群组
  */
 @GET("/v2/im/showImGroup")
 @ResponseData
 suspend fun getRecommendGroups(): List<RespGroupRecommendInfo>

 /**
  * 获取群创建规则
  */
 @GET("/v2/im/getCreateGroupRule")
 @ResponseData
 suspend fun getCreateGroupRule(): RespGroupCreateRule

 /**
  * 获取最新入群列表
  * @param groupId 群id
  */
 @GET("/v2/im/newMemberPageList")
 suspend fun getNewMemberPage(@QueryMap pageParam: QueryParams,
                              @Query("group_chat_id") groupId: String,
                              @Query("type") type: Int,
                              @Query("keyword") key: String): RespResponsePaging<RespGroupPlusUserInfo>

 /**
  * 入群申请|邀请列表
  * @param type 列表类型
  */
 @GET("/v2/im/getApplyList")
 @ResponseData
 suspend fun getApplyList(@QueryMap pageParam: QueryParams,
                          @Query("type") type: Int): List<RespGroupApplyVerifyRecord>

 /**
  * 退群
  * @param groupId 群id
  */
 @GET("/v2/im/quitGroup")
 @ResponseData
 suspend fun quitGroup(@Query("group_chat_id") groupId: String): EmptyMarker

 /**
  * 创建群
  */
 @POST("/v2/im/createGroup")
 @ResponseData
 suspend fun createGroup(@Body param: ReqGroupCreateParam): RespCreateGroupResult

 /**
  * 设置群关闭或开启
  * @param groupId 群id
  * @param needHide 是否隐藏群
  */
 @GET("/v2/im/hidden")
 @ResponseData
 suspend fun setGroupHidden(@Query("group_chat_id") groupId: String,
                            @Query("is_hidden") needHide: Int): EmptyMarker

 /**
  * 获取申待处理数量
  */
 @GET("/v2/im/getApplyNum")
 @ResponseData
 suspend fun getApplyCount(): RespLanleRiaCountInfo

 /**
  * 是否被禁言
  * @param groupId 群
  * @param userId 用户id
  */
 @GET("/v2/user/chatPermission")
 @ResponseData
 suspend fun getChatPermission(@Query("group_chat_id") groupId: String,
                               @Query("user_id") userId: String): RespChatPermission

 /**
  * 通过群名获取群列表
  * @param searchWords 群名关键词
  */
 @GET("/v2/im/findImGroupByName")
 @ResponseData
 suspend fun searchGroupsByName(@QueryMap pageParam: QueryParams,
                                @Query("key") searchWords: String): List<RespGroupRecommendInfo>

 /**
  * 获取所有群组列表
  */
 @GET("/v2/im/showImGroupList")
 @ResponseData
 suspend fun getRecommendGroupList(@QueryMap pageParam: QueryParams): List<RespGroupRecommendInfo>

 /**
  * 设置自动清理
  * @param groupId 群Id
  * @param type 清理类型
  * @param day 多久时间清理
  */
 @GET("/v2/im/setClearConfig")
 @ResponseData
 suspend fun setClearConfig(@Query("group_chat_id") groupId: String,
                            @Query("type") type: Int,
                            @Query("day_num") day: Int): EmptyMarker

 /**
  * 群主同意或拒绝用户主动申请加入
  * @param recordId 加群申请id
  * @param groupId 群id
  * @param agree true 同意 false 拒绝
  */
 @GET("/v2/im/acceptJoinGroup")
 @ResponseData
 suspend fun acceptJoinGroup(@Query("id") recordId: String,
                             @Query("group_chat_id") groupId: String,
                             @Query("is_agree") agree: Boolean): EmptyMarker

 /**
  * 群邀请记录
  */
 @GET("/v2/im/getInviterPageList")
 @ResponseData
 suspend fun getInviterPage(@QueryMap pageParam: QueryParams): List<RespGroupInviteRecord>

 /**
  * 解析数据id
  */
 @POST("/v2/public/parseShortUrl")
 @ResponseData
 suspend fun parseShortUrl(@Body param: ReqImUrlTypeParam): RespImUrlType

 /**
  * 频道群申请入群
  * @param groupId 频道群id
  */
 @GET("/v2/im/addMemberByChannel")
 @ResponseData
 suspend fun addMemberByChannel(@Query("group_chat_id") groupId: String): RespJoinGroupResult

 /**
  * 踢出群成员
  */
 @DELETE("/v2/im/kickOut")
 @ResponseData
 suspend fun kickOutMember(@Query("group_chat_id") groupId: String,
                           @Query("uid") userId: String): EmptyMarker

 /**
  * 更新群信息
  */
 @POST("/v2/im/editGroup")
 @ResponseData
 suspend fun editGroup(@Body param: ReqUpdateGroupInfo): RespChatGroupUpdateInfo

 /**
  * 获取群成员
  * @param type 成员类型
  * @param searchWords 查询的成员昵称/id
  */
 @GET("/v2/im/memberPageList")
 suspend fun getMemberPage(@QueryMap pageParam: QueryParams,
                           @Query("group_chat_id") groupId: String,
                           @Query("type") type: Int,
                           @Query("keyword") searchWords: String): RespResponsePaging<RespGroupUserInfo>

 /**
  * 个人信息页面的群管理列表
  */
 @GET("/v2/im/getGroupsByMemberUid")
 @ResponseData
 suspend fun getGroupsByMember(): List<RespImGroupInfo>

 /**
  * 获取句柄系统信息
  * @param type 消息类型
  * @param filter 过滤条件
  */
 @GET("/v2/public/messageLog")
 @ResponseData
 suspend fun getMessageLog(@QueryMap pageParam: QueryParams, @Query("key") type: String, @Query("filter") filter: Int?): List<RespMessageLog>

}
