/*
 * Drives the download-records management screen. On creation it collects the repository's download
 * list into state. For each package seen for the first time, it starts watching that package's
 * download status so the row's button state follows it. Edit mode, select-all and per-item
 * selection are reduced into ManageDloadState through the selectors the record-list base class
 * reads. Delete removes the selected entries by package name through the repository.
 */
package game.hero.ui.holder.impl.manage.record.dload

import core.item.ListItem
import download.DownloadRepository
import com.airbnb.mvrx.ViewModelContext
import game.hero.common.entity.value.apk.ApkId
import app.install.InstallState as ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.base.status.ButtonStatusListener
import game.hero.ui.holder.impl.manage.record.RecordListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import item2.DownloadGroupInfo
import org.koin.core.Koin
import kotlin.reflect.KProperty1

class ManageDloadRecordVM(koin: Koin) :
    RecordListViewModel<ManageDloadState, DownloadGroupInfo>(ManageDloadState()), ButtonStatusListener {

    private val store by koin.inject<DownloadRepository>()
    /**
     * Holds the package names already being watched. Set.add returns false for a name already
     * present, so each package gets one status collector even when the list re-emits.
     */
    private val watched = mutableSetOf<String>()

    init {
        viewModelScope.launch(Dispatchers.Main) {
            // Status collectors are launched as children of this coroutine, so they run until the
            // view model scope ends. A null status or null status value is skipped rather than
            // written to state.
            store.loadDloadList().onEach { list ->
                setState { withList(list = list) }
                // each record's row follows its download's state
                list.filter { watched.add(it.pkgName) }.forEach { g ->
                    store.loadDloadStatus(g.pkgName).onEach { it?.status?.let { s -> updateStatus(g.apkId, s) } }.launchIn(this)
                }
            }.launchIn(this)
        }
    }

    companion object Factory : ViewModelFactory<ManageDloadRecordVM, ManageDloadState>() {
        override fun create(context: ViewModelContext, koin: Koin) =
            ManageDloadRecordVM(koin = koin)
    }

    override fun ManageDloadState.selectList(): List<ListItem<DownloadGroupInfo>> = list

    override val listSelector: KProperty1<ManageDloadState, List<ListItem<DownloadGroupInfo>>> = ManageDloadState::list
    override val editModeSelector: KProperty1<ManageDloadState, Boolean> = ManageDloadState::isEditMode
    override val selectAllSelector: KProperty1<ManageDloadState, Boolean> = ManageDloadState::isSelectAll

    // Selects every listed apk, or clears the selection when all are already selected.
    override fun ManageDloadState.reduceApkList(): ManageDloadState {
        // For example, with three listed items and isSelectAll false, all three ids become
        // selected and the flag turns true. Calling it again empties the selection and sets the
        // flag back to false.
        val selectedApks = if (!isSelectAll) {
            list.map { ApkId.of(it.data.apkId) }
        } else {
            emptyList()
        }
        return copy(isSelectAll = !isSelectAll, selectedApks = selectedApks)
    }

    override fun updateStatus(apkId: String, btnStatus: ButtonStatus) {
        setState {
            // The raw string id is wrapped in ApkId so it matches the ids stored by reduceApkList
            // and used by delete.
            withStatus(id = ApkId.of(apkId), status = btnStatus)
        }
    }

    override fun ManageDloadState.reduceEditMode(isEditMode: Boolean): ManageDloadState {
        // Entering or leaving edit mode always clears both the selection and the select-all flag,
        // so a selection never carries over into the next edit session.
        return copy(isEditMode = isEditMode, isSelectAll = false, selectedApks = emptyList())
    }

    fun setSelectedApk(apkId: String) {
        setState { withSelectedApk(apkId) }
    }

    fun delete(deleteFileOnly: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            // awaitState gives the latest state, so the items deleted are the ones selected at
            // this moment.
            val state = awaitState()
            // Matching is done on ApkId, but the repository receives package names; deleteFileOnly
            // is passed through unchanged.
            store.delete2(state.list.filter { ApkId.of(it.data.apkId) in state.selectedApks }.map { it.data.pkgName }, deleteFileOnly)
        }
    }
}
