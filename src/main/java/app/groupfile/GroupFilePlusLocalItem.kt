/*
 * Pairs a package's info with its load state. List diffing identifies each item by package name.
 */
package app.groupfile

import common.diff.DiffItem
import ui.state.LoadState

data class GroupFilePlusLocalItem(
    val info: GroupFilePlusLocalInfo,
    val status: LoadState
) : DiffItem {
    override val uniqueId: String
        get() = info.pkgName

    fun getLast(): String {
        return info.pkgName
    }
}
