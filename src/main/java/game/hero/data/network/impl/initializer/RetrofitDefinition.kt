/*
 * Builds the one Retrofit that every service definition resolves, combining a base URL from Koin
 * properties with Moshi converters and the container's OkHttpClient.
 */
package game.hero.data.network.impl.initializer

import com.squareup.moshi.Moshi
import game.hero.data.network.adapter.ResponseDataConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as KoinScope
import retrofit2.Retrofit

internal object RetrofitDefinition : Function2<KoinScope, ParametersHolder, Retrofit> {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): Retrofit {
        val scheme = scope.getProperty<String>("apiScheme")
        val host = scope.getProperty<String>("apiHost")
        // Converter factories are tried in the order they are added, and Moshi's factory accepts
        // any type, so the envelope factory has to come first.
        return Retrofit.Builder()
            .baseUrl("$scheme://$host/")
            // Methods marked ResponseData get the envelope converter; all others plain Moshi.
            .addConverterFactory(ResponseDataConverterFactory(scope.get<Moshi>()))
            .addConverterFactory(MoshiConverterFactory.create(scope.get<Moshi>()))
            .client(scope.get<OkHttpClient>())
            .build()
    }
}
