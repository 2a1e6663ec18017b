/*
 * Calls apkApi.talsaTro for one page, passing the keyword, a code derived from the flag and the
 * filter's value.
 */
package game.hero.data.repository

import game.hero.data.entity.ApkSearchFilter
import game.hero.data.network.entity.resp.RespTalsaTroInfo
import paging.RequestScope

internal class TalsaTroContinuation(
    private val flag: Boolean?,
    private val repository: ApkRepositoryImpl,
    private val keyword: String,
    private val filter: ApkSearchFilter?,
) {
    suspend operator fun invoke(scope: RequestScope): List<RespTalsaTroInfo> {
        return repository.apkApi.talsaTro(
            scope,
            keyword,
            if (flag == null) null else (if (flag) 1 else 4),
            filter?.value,
        )
    }
}
