/*
 * Serves ranked user lists. Each RankUserType selects one RankApi endpoint, and the response is
 * turned into RankUserItem lists by a RankUserMapper built for that same type. The RankApi is
 * fetched from Koin's root scope once, on first use and under a lock.
 */
package app.message.repository

import app.network.api.RankApi
import app.rank.RankUserItem
import game.hero.data.entity.rank.user.RankUserType
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import rank.RankUserRepository
import rank.user.RankUserMapper

class RankRepositoryImpl(koin: Koin) : BaseRepository(koin), RankUserRepository {

    @OptIn(KoinInternalApi::class)
    private val scope = koin.scopeRegistry.rootScope
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<RankApi>() }

    override fun listUsersByType(type: RankUserType): Flow<List<RankUserItem>> {
        return flowOf(
            mapper = RankUserMapper(type)::mapList
        ) {
            // This when has no else branch, so any new RankUserType case needs its own branch here
            // before this compiles.
            when (type) {
                RankUserType.Grade -> service.getLevelRank()

                RankUserType.Like -> service.getPostLikeRank()

                RankUserType.Manager -> service.getAdminRank()

                RankUserType.Dloader -> service.getDownloaderRank()

                RankUserType.Invited -> service.getPullNewRank()

                RankUserType.YesterdayExperience -> service.getLastDayExpRank()
            }
        }
    }

}
