/*
 * Creates ApkApi from Retrofit when Koin first resolves it; a Retrofit definition must already be
 * loaded, or the get call throws.
 */
package game.hero.data.network.impl.initializer

import app.network.api.ApkApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object ApkApiDefinition : Function2<KoinScope, ParametersHolder, ApkApi> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ApkApi {
        return scope.get<Retrofit>().create(ApkApi::class.java)
    }
}
