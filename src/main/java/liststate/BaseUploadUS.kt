package liststate

import app.install.InstallState
import com.airbnb.mvrx.MavericksState
import core.item.ListItem

/**
 * A list state whose rows show app buttons: the loaded items ([originList]), the rows built from
 * them, and the button state last told for each package.
 */
abstract class BaseUploadUS<T> : MavericksState {
    abstract val list: List<ListItem<T>>
    abstract val btnStatusMap: Map<String, InstallState>
    abstract val originList: List<T>

    abstract fun withListAndOrigin(list: List<ListItem<T>>, originList: List<T>): BaseUploadUS<T>

    abstract fun withListAndBtnStatus(list: List<ListItem<T>>, btnStatusMap: Map<String, InstallState>): BaseUploadUS<T>

    abstract fun T.apkIdOf(): String

    abstract fun T.pkgNameOf(): String

    abstract fun T.toInstallState(): InstallState

    /** A row shows the button state last told for its package, else the item's own. */
    @Suppress("UNCHECKED_CAST")
    fun <S : BaseUploadUS<T>> withList(originList: List<T>): S = withListAndOrigin(
        originList.map { ListItem(it, btnStatusMap[it.pkgNameOf()] ?: it.toInstallState()) }, originList
    ) as S

    @Suppress("UNCHECKED_CAST")
    fun <S : BaseUploadUS<T>> withBtnStatus(apkId: String, pkgName: String, status: InstallState): S = withListAndBtnStatus(
        list.map { if (it.data.pkgNameOf() == pkgName) it.copy(status = status) else it }, btnStatusMap + (pkgName to status)
    ) as S
}
