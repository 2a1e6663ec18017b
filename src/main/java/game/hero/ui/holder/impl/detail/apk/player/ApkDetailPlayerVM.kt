/*
 * Loads one APK's detail by id through the injected ApkApi and keeps its install button status in
 * ApkDetailPlayerUS. The companion factory builds it from ApkDetailPlayerArgs. Nothing loads until
 * loadData is called, and button changes arrive through onBtnStatusChanged.
 */
package game.hero.ui.holder.impl.detail.apk.player

import apkdetail.ApkDetail
import app.network.api.ApkApi
import app.install.InstallState
import app.list.ApkActionListener
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import core.viewmodel.ViewModelFactoryBase
import org.koin.core.Koin

class ApkDetailPlayerVM(koin: Koin, private val apkId: String) :
    MavericksViewModel<ApkDetailPlayerUS>(ApkDetailPlayerUS()), ApkActionListener {
    private val repository: ApkApi by koin.inject()

    companion object : ViewModelFactoryBase<ApkDetailPlayerVM, ApkDetailPlayerUS>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkDetailPlayerVM {
            // The cast throws if context.args is not an ApkDetailPlayerArgs.
            return ApkDetailPlayerVM(koin, (context.args as ApkDetailPlayerArgs).apkId)
        }
    }

    fun loadData() {
        // execute puts apkInfoAsync through Loading and then into Success or Fail.
        suspend { ApkDetail(repository.loadApkInfo(apkId)) }.execute { copy(apkInfoAsync = it) }
    }

    /**
     * apkId and pkgName are ignored, so any status change replaces the single btnStatus.
     */
    override fun onBtnStatusChanged(apkId: String, pkgName: String, btnStatus: InstallState) {
        setState { copy(btnStatus = btnStatus) }
    }
}
