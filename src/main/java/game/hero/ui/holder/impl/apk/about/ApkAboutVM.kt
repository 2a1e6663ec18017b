/*
 * Loads the about data for one APK into state through the download service, keyed by the
 * ApkUniqueId passed as the Mavericks argument.
 */
package game.hero.ui.holder.impl.apk.about

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import apkrepo.ApkDloadService

class ApkAboutVM(
    koin: Koin,
    private val uniqueId: ApkUniqueId
) : BaseViewModel4<ApkAboutState>(ApkAboutState()) {

    companion object : ViewModelFactory<ApkAboutVM, ApkAboutState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkAboutVM? {
            // The Mavericks argument is taken as the ApkUniqueId, so the screen must be opened
            // with one.
            return ApkAboutVM(koin, context.args())
        }
    }

    private val repository by koin.inject<ApkDloadService>()

    fun loadData() {
        // Each call runs the request again, and its result is copied into async.
        loadData(ApkAboutState::async, { copy(async = it) }) {
            repository.getApkAbout(uniqueId)
        }
    }
}
