/*
 * Keeps a list of apks and their upload statuses in view state. Each change to the pager's apk
 * stream triggers refresh, which loads apks through the download service and stores them with
 * withApks. The apk list in state then drives a status subscription, and its filtered results go
 * back into state through withStatuses.
 */
package game.hero.ui.holder.impl.upload.list

import com.airbnb.mvrx.ViewModelContext
import game.hero.common.ext.isSameList
import game.hero.common.ext.mapList
import game.hero.common.ext.mapSelf
import game.hero.data.entity.ApkEntity
import game.hero.data.entity.apk.simple.SimpleApkInfo8
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch
import org.koin.core.Koin
import repository.ApkDloadService
import repository.ApkPager
import service.ApkUploadService
import types.PackageName
import game.hero.data.entity.uload.UloadStatus

class ApkUploadVM(
    koin: Koin
) : BaseViewModel4<ApkUploadState>(ApkUploadState()) {

    companion object : ViewModelFactory<ApkUploadVM, ApkUploadState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkUploadVM {
            return ApkUploadVM(koin)
        }
    }

    private val uploadRepo by koin.inject<ApkPager>()
    private val apkRepo by koin.inject<ApkDloadService>()
    private val statusRepo by koin.inject<ApkUploadService>()

    /**
     * Emits only when isSameList reports a real change, so unchanged emissions do not cause a
     * reload.
     */
    val apps: Flow<List<ApkEntity>> = uploadRepo.observeApks()
        .distinctUntilChanged { old, new -> isSameList(old, new) }

    init {
        // Both collectors run as children of this coroutine and stop only when viewModelScope is
        // cancelled.
        viewModelScope.launch(j1_2.c()) {
            // Follow the upload status of the apks currently shown in the state
            stateFlow.map { it.apkList }
                .mapList { it.apkInfo }
                .distinctUntilChanged { old, new -> isSameList(old, new) }
                .flatMapLatest { getUloadStatusFlow(it) }
                .onEach { applyStatuses(it) }
                .launchIn(this)
            apps.onEach {
                refresh()
            }
                .launchIn(this)
        }
    }



    private fun getUloadStatusFlow(info: List<SimpleApkInfo8>): Flow<List<UloadStatus>> {
        // A status is kept only if both package and version match. For example, a listed apk "a"
        // at version 3 drops a status for "a" at version 2.
        return statusRepo.uploadStatusFlow(info.mapSelf { PackageName(pkg) })
            .map {
                // Keep only statuses matching a listed apk by package and version
                it.filter { d ->
                    info.any { e -> d.pkg == e.pkg && d.versionCode == e.versionCode }
                }
            }
    }



    /**
     * Progress is tracked in loadAsync, and a successful result is stored with withApks.
     */
    fun refresh(){
        loadData(
            ApkUploadState::loadAsync,
            { copy(loadAsync = it) },
            { withApks(it) }
        ) { this@ApkUploadVM.apkRepo.loadApks(false) }
    }

    /**
     * Clears the loading flag on the pager, not on this view model's state; setLoading below
     * changes only the state.
     */
    fun resetLoading(){
        uploadRepo.setLoading(false)
    }

    fun setLoading(loading: Boolean){
        setState {
            withLoading(loading)
        }
    }

    private fun applyStatuses(list: List<UloadStatus>) = setState {
        withStatuses(list)
    }
}
