/*
 * Pairs every path with its md5Pair value, computed in parallel on the IO dispatcher, then asks
 * uploadApi for remote urls in one getRemoteUrl call. It returns, per path and in input order, a
 * triple of path, hash and the matching response or null.
 */
package game.hero.data.repository.impl.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ApkUloadRepositoryImpl.fetchRemoteUrl(paths: List<String>) =
    coroutineScope {
        paths
            .map {
                async(Dispatchers.IO) {
                    md5Pair(
                        path = it
                    )
                }
            }
            .map { it.await() }
            .run {
                Pair(
                    first = this,
                    second = uploadApi
                        .getRemoteUrl(
                            list = map { it.second }
                        )
                )
            }.run {
                first.map { pair ->
                    Triple(
                        first = pair.first,
                        second = pair.second,
                        third = second.firstOrNull {
                            it.md5 == pair.second
                        }
                    )
                }
            }
    }
