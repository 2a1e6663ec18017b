/*
 * Runs a keyword search against the remote API with paging params, turning the optional game flag
 * and sort type into the API's soft and sort arguments.
 */
package app.message.repository

import app.install.SortType
import game.hero.data.network.entity.resp.RespTalsaTroInfo
import app.paging.QueryParams

// Execute search via remote API using query params and optional filters
private class TalsaTroContinuation(
    private val isGame: Boolean?,
    private val repo: ApkRepositoryImpl,
    private val keyword: String,
    private val sortType: SortType?,
) {

    suspend operator fun invoke(params: QueryParams): List<RespTalsaTroInfo> {
        // true gives 1, false gives 4, and null sends no soft value; a null sortType likewise
        // sends no sort.
        val actualSoft = when (isGame) {
            true -> 1
            false -> 4
            else -> null
        }
        return repo.apiService.talsaTro(
            params,
            keyword,
            soft = actualSoft,
            sort = sortType?.value,
        )
    }
}
