/*
 * Declares a single paged user search. The RequestScope map supplies the paging parameters, and
 * Retrofit omits a null keyword from the query.
 */
package game.hero.data.network.api

import game.hero.data.network.entity.find.RespFindUserItem
import paging.RequestScope
import response.PagingResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FindApi {
    @GET("/v2/user/searchPageList")
    suspend fun findUser(
        @QueryMap pageParam: RequestScope
        , @Query("keyword")input: String?
    ): PagingResponse<RespFindUserItem>?
}
