/*
 * Adds upload bindings to the Koin container produced by the parent initializer: an AwsClient
 * singleton that is also bound as Uploader, and an AwsApi singleton created from the container's
 * Retrofit.
 */
package game.hero.lib.upload.aws.initializer

import android.app.Application
import game.hero.lib.upload.aws.AwsApi
import game.hero.lib.upload.aws.AwsClient
import org.koin.core.Koin
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import son.ysy.initializer.android.impl.SingleParentInitializer
import upload.Uploader

class KoinInitializer : SingleParentInitializer<Unit, Koin>() {
    override val parentId = "koin"
    override fun create(context: Application) {
        startKoin(context)
    }

    fun startKoin(context: Application) {
        parentResult.loadModules(listOf(module {
            // Both constructor arguments (AwsApi, Retrofit) resolve when the singleton is first requested.
            single { AwsClient(get(), get()) } bind Uploader::class
            // Retrofit is not declared in this module, so it must already be in the container when
            // AwsApi is first resolved.
            single<AwsApi> { get<Retrofit>().create(AwsApi::class.java) }
        }))
    }
}
