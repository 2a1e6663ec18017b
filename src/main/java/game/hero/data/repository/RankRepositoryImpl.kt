/*
 * Loads user rankings. loadUser picks the RankApi endpoint that matches the requested type and
 * passes the request and a RankUserMapper built for that type to requestDefaults, which produces
 * the returned Flow of rank items.
 */
package game.hero.data.repository

import game.hero.data.entity.rank.user.RankUserType
import game.hero.data.network.api.RankApi
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.rank.RankUserMapper
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import rank.RankUserItem
import repository.RankUserRepository

class RankRepositoryImpl(
    koin: Koin,
) : BaseRepository(koin), RankUserRepository {

    /**
     * RankApi is injected lazily through Koin, so it is resolved on the first getRankApi call and
     * not when the repository is constructed.
     */
    private val rankApiLazy by koin.inject<RankApi>()

    private fun getRankApi() = rankApiLazy

    override fun loadUser(type: RankUserType): Flow<List<RankUserItem>> {
        return requestDefaults(
            mapper = RankUserMapper(type)::convert,
        ) {
            when (type) {
                RankUserType.Active -> getRankApi().getUserActive()
                RankUserType.Dloader -> getRankApi().getUserDloader()
                RankUserType.Invited -> getRankApi().getUserInvited()
                RankUserType.Like -> getRankApi().getUserLike()
                RankUserType.Manager -> getRankApi().getUserManager()
            }
        }
    }

}
