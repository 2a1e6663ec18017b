/*
 * Holds one package's upload group metadata. uniqueId and getLast both return the package name, so
 * different versions or hashes of one package share one id.
 */
package upload.model

import common.diff.DiffItem
import pkgname.PkgName

data class UloadGroupInfo(
    val pkgName: PkgName,
    val label: String,
    val iconUrl: String,
    val versionName: String,
    val versionCode: Long,
    val sha256: String,
    val createTime: Long,
) : DiffItem {
    override val uniqueId: String
        get() = pkgName.value

    fun getLast(): String {
        return pkgName.value
    }
}
