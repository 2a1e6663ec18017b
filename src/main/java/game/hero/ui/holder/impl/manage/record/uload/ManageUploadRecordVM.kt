/*
 * Keeps the state for the list of uploaded APK records and plugs it into the list behaviour of
 * RecordListViewModel. On creation it subscribes to the upload service's record stream on the IO
 * dispatcher and writes each emitted list into state. The base class reads items, edit mode and
 * select-all through the property references and changes them through the reducers here, while
 * deletion hands the current selection to the upload service.
 */
package game.hero.ui.holder.impl.manage.record.uload

import apk.ApkItemModel
import com.airbnb.mvrx.ViewModelContext
import app.install.InstallState as ButtonStatus
import game.hero.ui.holder.base.factory.ViewModelFactory
import game.hero.ui.holder.impl.manage.record.RecordListViewModel
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import pkg.PackageName
import service.ApkUploadService
import wrapper.ItemWrapper

class ManageUploadRecordVM(koin: Koin) : RecordListViewModel<UploadRecordState, ApkItemModel>(initialState = UploadRecordState()) {

    companion object : ViewModelFactory<ManageUploadRecordVM, UploadRecordState>() {
        override fun create(context: ViewModelContext, koin: Koin): ManageUploadRecordVM? =
            ManageUploadRecordVM(koin.get())
    }


    private val uploadRepository: ApkUploadService by koin.inject()

    init {
        // Keeps the item list in sync with the stored upload records.
        viewModelScope.launch(Dispatchers.IO) {
            // The collector is a child of the launched coroutine, so it stops when viewModelScope
            // is cancelled.
            uploadRepository.observeUploadRecords()
                .onEach { list ->
                    setState { withItems(list) }
                }
                .launchIn(this)
        }
    }


    fun updateButtonStatus(pkgName: String, btnStatus: ButtonStatus) {
        setState {
            withButtonStatus(PackageName.create(pkgName), btnStatus)
        }
    }

    fun deleteSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            // awaitState returns the state after any queued setState reducers have run, so a
            // selection change made just before is included.
            val selected = awaitState().selectedPackages
            uploadRepository.delete(selected)
        }
    }


    fun removePackage(pkgName: String) = setState {
        withoutPackage(pkgName)
    }

    override val items: KProperty1<UploadRecordState, List<ItemWrapper<ApkItemModel>>> = UploadRecordState::list

    override val isEditMode: KProperty1<UploadRecordState, Boolean> = UploadRecordState::isEditMode

    override val isBatchSelected: KProperty1<UploadRecordState, Boolean> = UploadRecordState::isSelectAll

    override fun UploadRecordState.selectItems(): List<ItemWrapper<ApkItemModel>> = list

    /**
     * Switching edit mode either way clears the selection, so no stale selection carries over.
     */
    override fun UploadRecordState.applyEditMode(isEditMode: Boolean): UploadRecordState =
        copy(isEditMode = isEditMode, isSelectAll = false, selectedPackages = emptyList())

    /**
     * Toggles select-all: with three items and isSelectAll false, it becomes true with those three
     * package names selected; a second call clears them.
     */
    override fun UploadRecordState.applySelectAll(): UploadRecordState = copy(
        isSelectAll = !isSelectAll,
        selectedPackages = when (isSelectAll) {
            true -> emptyList()
            else -> list.map { wrapper -> PackageName.create(wrapper.item.packageName) }
        }
    )
}
