/*
 * Immutable state for a list of upload group records, with an edit mode and a multi-selection kept
 * as package names. The with* methods return copies that swap in a new list together with either
 * the origin list or the button states. The extension overrides key each record by its package
 * name. toggleSelectPkg derives the select-all flag from the selection size.
 */
package app.upload

import app.install.InstallState
import core.item.ListItem
import liststate.BaseUploadUS
import pkgname.PkgName
import upload.model.UloadGroupInfo

data class ManageUploadRecordUSListUS(
    val isEditMode: Boolean = false,
    val isSelectAll: Boolean = false,
    val selectPkgNameList: List<PkgName> = emptyList(),
    override val list: List<ListItem<UloadGroupInfo>> = emptyList(),
    override val btnStatusMap: Map<String, InstallState> = mapOf(),
    override val originList: List<UloadGroupInfo> = listOf()
) : BaseUploadUS<UloadGroupInfo>() {

    override fun withListAndOrigin(
        list: List<ListItem<UloadGroupInfo>>,
        originList: List<UloadGroupInfo>
    ): ManageUploadRecordUSListUS {
        // The copy keeps the edit mode, the selection and the button states unchanged.
        return copy(list = list, originList = originList)
    }

    override fun withListAndBtnStatus(
        list: List<ListItem<UloadGroupInfo>>,
        btnStatusMap: Map<String, InstallState>
    ): ManageUploadRecordUSListUS {
        return copy(list = list, btnStatusMap = btnStatusMap)
    }

    override fun UloadGroupInfo.apkIdOf(): String {
        // Records have no apk id, so every record returns the same empty id.
        return ""
    }

    override fun UloadGroupInfo.pkgNameOf(): String {
        return pkgName.value
    }

    override fun UloadGroupInfo.toInstallState(): InstallState {
        // Every record maps to RemovePaused for its own package, with a fixed 0.0f value.
        return InstallState.Removing.RemovePaused(pkgName.value, 0.0f)
    }

    // Adds or removes the package from the selection and recomputes the select-all flag.
    fun toggleSelectPkg(pkgName: String) : ManageUploadRecordUSListUS {
        // A present name is removed and an absent one added, so toggling the same name twice
        // restores the original selection.
        val newPkgNameList = if (this.selectPkgNameList.contains(PkgName(pkgName))) {
            this.selectPkgNameList - PkgName(pkgName)
        } else {
            this.selectPkgNameList + PkgName(pkgName)
        }
        // Select-all holds only when the selection size equals list.size. For example, 3 selected
        // out of 3 listed gives true, and 2 out of 3 gives false.
        return this.copy(
            selectPkgNameList = newPkgNameList,
            isSelectAll = newPkgNameList.size == this.list.size
        )
    }
}
