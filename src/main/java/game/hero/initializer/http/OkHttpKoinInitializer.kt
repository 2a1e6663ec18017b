/*
 * Registers a lazily built OkHttpClient singleton in the Koin container that a parent initializer
 * supplies. b keeps the Koin result, and c loads the module; b must run before c, or the lateinit
 * field throws.
 */
package game.hero.initializer.http

import android.app.Application
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.dsl.module
import son.ysy.initializer.android.impl.ManyParentInitializer

class OkHttpKoinInitializer : ManyParentInitializer<Unit>() {

    private lateinit var koin: Koin

    override fun c(application: Application) {
        setupKoin(application)
    }

    override fun b(parentId: String, result : Any) {
        when (result) {
            is Koin -> koin = result
        }
    }

    override fun h(): Sequence<String> {
        return sequenceOf("koin", "http")
    }

    fun setupKoin(context : Application) {
        koin.loadModules(listOf(
            module {
                // This body runs only on the first request, so okHttpBuildScope must still be open
                // then; Koin caches the built client.
                single {
                    // The builder lives in a temporary scope that is closed once it has been taken
                    val scope = koin.getScope("okHttpBuildScope")
                    val b = scope.get<OkHttpClient.Builder>()
                    scope.close()
                    b.build()
                }
            }
        ))
    }

}
