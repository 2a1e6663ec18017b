package game.hero.ui.holder.impl.verify.apk.detail

import com.airbnb.mvrx.ViewModelContext

import g3.VerifyStatus

import game.hero.data.entity.ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.base.vm.BaseViewModel4

import org.koin.core.Koin

import v4.ApkRepository

class VerifyApkDetailVM(koin: Koin, private val apkId: String) :
        BaseViewModel4<VerifyApkDetailState>(VerifyApkDetailState()), ButtonStatusListener {
    /**
     * Injected lazily, so Koin resolves the repository on first use.
     */
    private val repository by koin.inject<ApkRepository>()

    fun loadData() {
        // Each request writes to its own Async field in the state, so detail, result posting and
        // download info progress independently.
        loadData(VerifyApkDetailState::fetchDataAsync, { copy(fetchDataAsync = it) }) {
            repository.fetchApkDetail(apkId)
        }
    }

    fun postVerifyResult(status: VerifyStatus) {
        loadData(VerifyApkDetailState::postResultAsync, { copy(postResultAsync = it) }) {
            repository.postVerifyResult(apkId, status)
        }
    }

    fun startDload() {
        loadData(VerifyApkDetailState::fetchDloadAsync, { copy(fetchDloadAsync = it) }) {
            repository.fetchDloadInfo(apkId)
        }
    }

    override fun updateBtnStatus(apkId: String, btnStatus: ButtonStatus) {
        setState { copy(btnStatus = btnStatus) }
    }

    companion object : ViewModelFactory<VerifyApkDetailVM, VerifyApkDetailState>() {
        override fun create(context: ViewModelContext, koin: Koin): VerifyApkDetailVM {
            // The view-model args must be the apk id as a non-null String, or this cast throws.
            return VerifyApkDetailVM(koin, context.args as String)
        }
    }
}
