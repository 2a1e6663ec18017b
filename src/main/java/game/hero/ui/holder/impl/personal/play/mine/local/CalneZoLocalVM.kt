/*
 * Holds a list of local apks in screen state, keeps their upload statuses current, and reloads the
 * list whenever the local apk store changes. The init block starts two collectors on
 * viewModelScope. One maps the state's apk list to simple infos, subscribes to upload statuses for
 * those apps and writes the matches back into state. The other calls refresh on each change of the
 * local apk list. The title lives in state and is exposed as a flow for ApkIdSource.
 */
package game.hero.ui.holder.impl.personal.play.mine.local

import com.airbnb.mvrx.ViewModelContext

import game.hero.common.ext.distinctList
import game.hero.common.ext.isSameList
import game.hero.common.ext.mapList
import game.hero.common.ext.mapSelf
import game.hero.data.entity.apk.simple.SimpleApkInfo8
import game.hero.ui.holder.base.vm.BaseViewModel4
import game.hero.ui.holder.impl.common.ApkIdSource
import game.hero.ui.holder.base.factory.ViewModelFactory
import key.ApkKey
import game.hero.data.entity.uload.UloadStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.j1_2
import kotlinx.coroutines.launch

import org.koin.core.Koin

import repo.ApkDloadService
import repo.ApkPager
import upload.ApkUploadService

class CalneZoLocalVM(koin: Koin) : BaseViewModel4<CalneZoLocalState>(
    CalneZoLocalState()
), ApkIdSource {

    companion object : ViewModelFactory<CalneZoLocalVM, CalneZoLocalState>() {

        override fun create(context: ViewModelContext, koin: Koin): CalneZoLocalVM {
            return CalneZoLocalVM(koin)
        }
    }

    private val localStore: ApkPager by koin.inject()
    private val apkSource: ApkDloadService by koin.inject()
    private val uploadTracker: ApkUploadService by koin.inject()

    private val nameFlow = stateFlow.map { it.title }
    /**
     * Consecutive emissions that isSameList treats as equal are dropped, so refresh fires only
     * when the local list actually changes.
     */
    private val uploadStatusFlow = localStore.localApksFlow().distinctUntilChanged { old, new -> old.isSameList(new) }

    override fun setTitle(element: String?) {
        setState {
            withTitle(element)
        }
    }

    override fun getTitleFlow(): Flow<String?> = nameFlow

    init {
        viewModelScope.launch(j1_2.c()) {
            val statesFlow =
                stateFlow
            val simpleApkFlow =
                statesFlow.map { it.apkList }
                    .mapList { it.simpleInfo }
                    .distinctList()
            // flatMapLatest cancels the previous status subscription whenever the apk list
            // changes, so statuses for removed apps stop reaching state.
            val uploadersFlow =
                simpleApkFlow.flatMapLatest { getUloadStatusFlow(it) }
                    .onEach { setUploads(it) }

            uploadersFlow.launchIn(this)
            uploadStatusFlow.onEach { refresh() }.launchIn(this)
        }
    }

    private fun getUloadStatusFlow(simpleApkInfo: List<SimpleApkInfo8>): Flow<List<UloadStatus>> {
        val fileNames =
            simpleApkInfo.mapSelf { ApkKey(packageName) }
        val uploadTasksFlow =
            uploadTracker.uploadStatusFlow(fileNames)
        // Keep only statuses whose name and version match one of the given apks
        return uploadTasksFlow
            .map {
                // Keys are built from packageName only, so the version check happens here. For
                // example, an apk at versionCode 5 discards a status with the same package at
                // versionCode 4.
                it.filter { status ->
                    simpleApkInfo
                        .any { apk -> status.packageName == apk.packageName && status.versionCode == apk.versionCode }
                }
            }
            .distinctUntilChanged()
    }

    private fun setUploads(list: List<UloadStatus>) {
        setState {
            withUploads(list)
        }
    }

    fun refresh() {
        // The loading state goes into loadAsync, and a successful result replaces the list through
        // withApkList.
        loadData(
            CalneZoLocalState::loadAsync,
            { copy(loadAsync = it) },
            { withApkList(it) },
        ) {
            apkSource.loadApks(true)
        }
    }

    fun disableAutoRefresh() {
        localStore.setAutoRefresh(false)
    }
}
