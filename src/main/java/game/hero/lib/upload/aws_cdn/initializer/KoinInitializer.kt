/*
 * Registers one shared upload manager in Koin, under id "AwsCdnUloadInitializer" and with "koin"
 * as its only parent id. g calls installModule, which casts whatever j() returns to Koin; if it is
 * not a Koin, the cast throws ClassCastException.
 */
package game.hero.lib.upload.aws_cdn.initializer

import android.app.Application
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import org.koin.core.Koin
import org.koin.dsl.binds
import org.koin.dsl.module
import son.ysy.initializer.android.impl.SingleParentInitializer
import upload.UploadManager
import upload.UploadManagerImpl

class KoinInitializer : SingleParentInitializer() {

    companion object

    /**
     * This id is one of those listed by UloadInitializer.j().
     */
    private val ownId: String = "AwsCdnUloadInitializer"

    private val parentId: String = "koin"

    override fun g(
        application: Application,
    ) {

        installModule(application)
    }

    override fun getId(): String = ownId

    override fun i(): String = parentId

    // Registers the upload manager, also exposed as the global request observer delegate.
    fun installModule(
        context: Application,
    ) {

        (j() as Koin)
            .loadModules(
                listOf(
                    module {
                        single {
                            // As a single, one instance answers both bindings, so the delegate
                            // handed to GlobalRequestObserver is the same object that callers get
                            // as UploadManager.
                            UploadManagerImpl()
                        } binds arrayOf(UploadManager::class, RequestObserverDelegate::class)
                    },
                ),
            )
    }
}
