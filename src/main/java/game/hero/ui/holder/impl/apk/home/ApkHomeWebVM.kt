/*
 * Watches URLs from an APK's home web page and sends the ones that look like APK downloads to the
 * download service. For each path the service returns, it queues a download task. The APK's
 * identity and display fields come from the ApkDloadInfo.Home Mavericks argument and are copied
 * into every task. The state of the request is kept in postState.
 */
package game.hero.ui.holder.impl.apk.home

import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import dload.DloadFile
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import apkrepo.ApkDloadService
import manager.ApkTaskManager

class ApkHomeWebVM(
    private val args: ApkDloadInfo.Home,
    koin: Koin
) : BaseViewModel4<ApkHomeWebState>(ApkHomeWebState()) {

    companion object : ViewModelFactory<ApkHomeWebVM, ApkHomeWebState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkHomeWebVM {
            return ApkHomeWebVM(context.args(), koin)
        }
    }

    private val repository by koin.inject<ApkDloadService>()

    private val webRepository by koin.inject<ApkTaskManager>()

    fun postUrl(url: String, mimeType: String) {
        // Only APK downloads are posted
        if (mimeType != "application/vnd.android.package-archive"
            && url.contains(".apk").not()
        ) {
            // A URL passes if its MIME type is the APK type or the URL contains .apk; for example,
            // a text/html link to game.apk is still posted.
            return
        }
        loadData(ApkHomeWebState::postState, { copy(postState = it) }) {
            repository.postWebUrl(url, args.uniqueId).onEach {
                // Runs for each value the flow emits and uses that value as the path of the single
                // main file, with size left at 0.
                webRepository.addTask(
                    uniqueId = args.uniqueId,
                    title = args.title,
                    logo = args.logo,
                    webHome = args.webHome,
                    from = args.from,
                    xposedMode = args.xposedMode,
                    files = listOf(
                        DloadFile(
                            main = true,
                            path = it,
                            size = 0
                        )
                    )
                )
            }
        }
    }
}
