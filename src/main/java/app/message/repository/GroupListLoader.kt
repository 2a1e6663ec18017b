/*
 * Loads one page of groups for the given QueryParams: recommended groups when keyword is null,
 * otherwise a name search; an empty keyword still searches.
 */
package app.message.repository

import app.paging.QueryParams
import game.hero.data.network.entity.message.RespGroupRecommendInfo

internal class GroupListLoader(private val keyword: String?, private val repo: MessageRepositoryImpl) {
    suspend operator fun invoke(it: QueryParams): List<RespGroupRecommendInfo> =
        if (keyword == null) repo.api.getRecommendGroupList(it)
        else repo.api.searchGroupsByName(it, keyword)
}
