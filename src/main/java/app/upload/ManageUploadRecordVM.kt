package app.upload

import app.install.InstallState
import app.manage.record.BaseManageRecordViewModel
import core.list.ListItem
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
	BaseManageRecordViewModel<ManageUploadRecordUSList, UloadGroupInfo>(ManageUploadRecordUSList()) {
	private val repository by koin.inject<UploadRepository>()

	init {
		// Keep the state's list in sync with the repository's upload groups.
		viewModelScope.launch(Dispatchers.Default) {
			repository.observeUploadGroups().onEach { list ->
				setState {
					it.withList(list)
				}
			}.launchIn(this)
		}
	}

	override fun getItems(state: ManageUploadRecordUSList): List<ListItem<UloadGroupInfo>> = state.list

	override fun withEditMode(
		state: ManageUploadRecordUSList,
		isEditMode: Boolean,
	): ManageUploadRecordUSList {
		// Switching edit mode either way drops the selection, so none carries into the next edit
		// session.
		return state.copy(
			isEditMode = isEditMode,
			isSelectAll = false,
			selectPkgNameList = emptyList()
		)
	}

	/**
	 * With isSelectAll false, this selects every package in the list (3 groups give 3 PkgName
	 * entries); otherwise it empties the selection. isSelectAll keeps its value.
	 */
	override fun clearState(state: ManageUploadRecordUSList): ManageUploadRecordUSList {
		return state.copy(
			isSelectAll = state.isSelectAll,
			selectPkgNameList = if (!state.isSelectAll) {
				state.list.map {
					PkgName(it.item.pkgName)
				}
			} else {
				emptyList()
			}
		)
	}

	override fun itemsFlow(): KProperty1<ManageUploadRecordUSList, List<ListItem<UloadGroupInfo>>> {
		return ManageUploadRecordUSList::list
	}

	override fun editModeFlow(): KProperty1<ManageUploadRecordUSList, Boolean> {
		return ManageUploadRecordUSList::isEditMode
	}

	override fun emptyFlow(): KProperty1<ManageUploadRecordUSList, Boolean> {
		return ManageUploadRecordUSList::isSelectAll
	}

	/**
	 * This only toggles selection in state; the repository is not touched.
	 */
	fun removePackage(pkgName: String) {
		setState {
			it.toggleSelectPkg(pkgName)
		}
	}

	fun deletePackage(pkgName: String) {
		repository.removeUpload(pkgName)
	}

	fun updateBtnStatus(pkgName: String, btnStatus: InstallState) {
		setState {
			it.withBtnStatus("", pkgName, btnStatus)
		}
	}

	fun delete() {
		viewModelScope.launch(Dispatchers.Default) {
			// The state is read inside the coroutine, so the selection sent is the one current
			// when it runs.
			val state = awaitState()
			repository.uploadPkgs(state.selectPkgNameList.map { it.value })
		}
	}

	companion object :
		ViewModelFactoryBase<ManageUploadRecordVM, ManageUploadRecordUSList>() {
		override fun create(
			context: ViewModelContext,
			koin: Koin,
		): ManageUploadRecordVM = ManageUploadRecordVM(koin.get())
	}
}
