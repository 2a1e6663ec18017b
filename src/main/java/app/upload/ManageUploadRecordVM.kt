/*
 * A view model that keeps a list of upload groups in its state, along with edit mode and a
 * selection of package names. A coroutine started in init collects the repository's upload-group
 * flow and writes each emission into state through withList. The base class reads the list, edit
 * mode and the select-all flag through the property references returned here. Leaving or entering
 * edit mode resets the selection, clearState fills or empties it, and per-package toggles change
 * it one name at a time. delete reads the latest state and passes the selected values to the
 * repository.
 */
package app.upload

import app.install.InstallState
import app.manage.record.BaseManageRecordViewModel
import core.item.ListItem
import com.airbnb.mvrx.ViewModelContext
import core.viewmodel.ViewModelFactoryBase
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import pkgname.PkgName
import upload.model.UloadGroupInfo
import upload.repo.UploadRepository

class ManageUploadRecordVM(koin: Koin) :
	BaseManageRecordViewModel<ManageUploadRecordUSListUS, UloadGroupInfo>(ManageUploadRecordUSListUS()) {
	private val repository by koin.inject<UploadRepository>()

	init {
		// Keep the state's list in sync with the repository's upload groups.
		viewModelScope.launch(Dispatchers.Default) {
			// launchIn(this) runs the collection as a child of the launched coroutine, so it ends
			// when viewModelScope is cancelled.
			repository.observeUploadGroups().onEach { list ->
				setState {
					withList(list)
				}
			}.launchIn(this)
		}
	}

	override fun ManageUploadRecordUSListUS.getItems(): List<ListItem<UloadGroupInfo>> = list

	override fun ManageUploadRecordUSListUS.withEditMode(
		isEditMode: Boolean,
	): ManageUploadRecordUSListUS {
		// Switching edit mode on or off always drops select-all and the current selection.
		return copy(
			isEditMode = isEditMode,
			isSelectAll = false,
			selectPkgNameList = emptyList()
		)
	}

	/**
	 * With isSelectAll false, this selects every package in the list (3 groups give 3 PkgName
	 * entries); otherwise it empties the selection. isSelectAll is flipped.
	 */
	override fun ManageUploadRecordUSListUS.clearState(): ManageUploadRecordUSListUS {
		return copy(
			isSelectAll = !isSelectAll,
			selectPkgNameList = if (!isSelectAll) {
				list.map {
					it.data.pkgName
				}
			} else {
				emptyList()
			}
		)
	}

	override fun itemsFlow(): KProperty1<ManageUploadRecordUSListUS, List<ListItem<UloadGroupInfo>>> {
		return ManageUploadRecordUSListUS::list
	}

	override fun editModeFlow(): KProperty1<ManageUploadRecordUSListUS, Boolean> {
		return ManageUploadRecordUSListUS::isEditMode
	}

	override fun emptyFlow(): KProperty1<ManageUploadRecordUSListUS, Boolean> {
		return ManageUploadRecordUSListUS::isSelectAll
	}

	fun removePackage(pkgName: String) {
		setState {
			toggleSelectPkg(pkgName)
		}
	}

	fun deletePackage(pkgName: String) {
		repository.removeUpload(pkgName)
	}

	fun updateBtnStatus(pkgName: String, btnStatus: InstallState) {
		setState {
			withBtnStatus("", pkgName, btnStatus)
		}
	}

	fun delete() {
		viewModelScope.launch(Dispatchers.Default) {
			// awaitState waits for queued setState reducers, so toggles made just before the call
			// are included in the selection.
			val state = awaitState()
			repository.uploadPkgs(state.selectPkgNameList.map { it.value })
		}
	}

	companion object :
		ViewModelFactoryBase<ManageUploadRecordVM, ManageUploadRecordUSListUS>() {
		/**
		 * Passes the Koin container to the constructor, and the repository is resolved from it
		 * lazily when init first uses it.
		 */
		override fun create(
			context: ViewModelContext,
			koin: Koin,
		): ManageUploadRecordVM = ManageUploadRecordVM(koin)
	}
}
