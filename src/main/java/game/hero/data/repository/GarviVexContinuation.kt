/*
 * Builds a JSON filter body from the sort, the type groups and the game flag, then requests a page
 * of RespSimpleApkInfo9 from apkApi.getGarviVex with the given scope.
 */
package game.hero.data.repository

import apktype.ApkTypeGroup
import game.hero.data.entity.index.IndexRankSort
import game.hero.data.network.entity.apk.resp.RespSimpleApkInfo9
import response.ApiListResponse
import paging.RequestScope

import org.json.JSONArray
import org.json.JSONObject

internal class GarviVexContinuation(
    private val sort: IndexRankSort,
    private val groups: List<ApkTypeGroup>,
    private val isGame: Boolean,
    private val repository: ApkRepositoryImpl,
) {
    suspend operator fun invoke(scope: RequestScope): ApiListResponse<RespSimpleApkInfo9> {
        val json = JSONObject().apply { put("type", sort.value) }
        // Groups with no items are skipped, so their names never appear as keys; each kept group
        // becomes an array of its items' toJson output.
        groups
            .filter { it.items.isNotEmpty() }
            .forEach { group ->
                json.put(
                    group.name,
                    JSONArray().apply {
                        group.items.forEach {
                            put(it.toJson())
                        }
                    },
                )
            }
        json.put("is_game", isGame)

        return repository.apkApi.getGarviVex(
            scope,
            json,
        )
    }
}
