/*
 * Declares one paged Retrofit user search that returns RespResponsePaging of RespFindUserItem.
 */
package app.network.api

import app.paging.QueryParams
import app.result.RespResponsePaging
import game.hero.data.network.entity.find.RespFindUserItem
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Query

/**
 * A null input leaves keyword out of the URL, so only the page entries are sent.
 */
interface UserSearchApi {

 /** 搜索用户 */
 @GET("/v2/user/searchPageList")
 suspend fun searchUsers(
  @QueryMap pageParam: QueryParams,
  @Query("keyword") input: String?
 ): RespResponsePaging<RespFindUserItem>
}
