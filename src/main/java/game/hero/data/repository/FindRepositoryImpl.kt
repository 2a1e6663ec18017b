/*
 * Implements user search for FindRepository. findUser returns a paged flow in which each page is
 * fetched from FindApi with the keyword. Each response item is then turned into a UserEntity
 * through FindUserConverter.
 */
package game.hero.data.repository

import domain.FindRepository
import game.hero.data.network.api.FindApi
import game.hero.data.repository.base.BaseRepository
import game.hero.data.repository.mapper.find.FindUserMapper
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagingRequest
import paging.PagingResult
import user.UserEntity
import x7.b_2

class FindRepositoryImpl(koin: Koin) : BaseRepository(koin), FindRepository {
    /**
     * The FindApi is created only on the first read of api, through FindApiProvider with no
     * qualifier or parameters, so building the repository does not create it.
     */
    private val apiLazy: Lazy<FindApi> = koin.I().h()
       .let { scope ->
            lazy(
                mode = b_2.b(),
                initializer = FindApiProvider(
                    scope = scope,
                    qualifier = null,
                    parameters = null
                )
            )
        }
    private val api: FindApi get() = apiLazy.value

    override fun findUser(pagingParam: PagingRequest<UserEntity>, keyword: String?): Flow<PagingResult<UserEntity>> {
        return flowPagingOfPageDefaults(
            paging = pagingParam,
            mapper = FindUserConverter(FindUserMapper)
        ) { pageQuery ->
            api.findUser(
                pageQuery,
                keyword
            )
        }
    }
}
