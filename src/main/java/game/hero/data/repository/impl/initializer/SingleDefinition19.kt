/*
 * Creates a NoticeRepositoryImpl, passing it the Koin instance resolved from the scope it
 * receives; the lookup parameters are left unread.
 */
package game.hero.data.repository.impl.initializer

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.NoticeRepositoryImpl

object SingleDefinition19 : (Scope, ParametersHolder) -> NoticeRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoticeRepositoryImpl {
        return NoticeRepositoryImpl(scope.get<Koin>())
    }
}
