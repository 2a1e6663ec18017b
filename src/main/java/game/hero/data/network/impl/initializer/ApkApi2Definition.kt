/*
 * Builds the ApkApi2 service for Koin; the Function2 shape matches a Koin definition, so
 * KoinInitializer can pass this object straight to single.
 */
package game.hero.data.network.impl.initializer

import app.network.api.ApkApi2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object ApkApi2Definition : Function2<KoinScope, ParametersHolder, ApkApi2> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ApkApi2 {
        return scope.get<Retrofit>().create(ApkApi2::class.java)
    }
}
