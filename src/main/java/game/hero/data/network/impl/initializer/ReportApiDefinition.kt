/*
 * Makes the ReportApi service for Koin by resolving Retrofit first, so the Retrofit definition
 * runs on demand if nothing has requested it yet.
 */
package game.hero.data.network.impl.initializer

import app.network.api.ReportApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object ReportApiDefinition : Function2<KoinScope, ParametersHolder, ReportApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ReportApi {
        return scope.get<Retrofit>().create(ReportApi::class.java)
    }
}
