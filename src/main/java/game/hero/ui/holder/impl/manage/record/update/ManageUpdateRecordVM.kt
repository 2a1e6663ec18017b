/*
 * Backs the update-record list: loadData fetches records from the injected download service
 * through the base view model's loading helper, while install-state callbacks fold each apk's
 * button status into the same state.
 */
package game.hero.ui.holder.impl.manage.record.update

import com.airbnb.mvrx.ViewModelContext
import game.hero.common.entity.value.apk.ApkId
import app.install.InstallState as ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel4
import org.koin.core.Koin
import apkrepo.ApkDloadService

class ManageUpdateRecordVM(koin: Koin) : BaseViewModel4<ManageUpdateRecordState>(ManageUpdateRecordState()),
    ButtonStatusListener {

    companion object : ViewModelFactory<ManageUpdateRecordVM, ManageUpdateRecordState>() {
        override fun create(context: ViewModelContext, koin: Koin): ManageUpdateRecordVM? {
            return ManageUpdateRecordVM(koin)
        }
    }

    /**
     * Koin's inject is lazy, so the service is resolved only on first use inside loadData.
     */
    private val lazyData: ApkDloadService by koin.inject()


    fun loadData() {
        // Hands over the loadAsync property plus two reducers, one storing the Async wrapper and
        // one storing the fetched list.
        loadData(ManageUpdateRecordState::loadAsync, SetLoadAsyncReducer, SetItemsReducer) {
            lazyData.loadRecords()
        }
    }

    /**
     * Wraps the raw string id in ApkId before withStatus applies it.
     */
    override fun updateStatus(apkId: String, btnStatus: ButtonStatus) {
        setState {
            withStatus(ApkId(apkId), btnStatus)
        }
    }

}
