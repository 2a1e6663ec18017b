package squarelist

import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import game.hero.ui.element.traditional.page.home.square.dialog.SquarePublishMoreDialog
import game.hero.ui.holder.impl.personal.info.mine.UserInfoVM

/** The square's publish button: [reload] opens the publish menu (short or long post, an app upload, a patch). */
class PageVM(
    private val fragment: Fragment,
    userVM: UserInfoVM,
    private val toPubShort: () -> Unit,
    private val toPubLong: () -> Unit,
    private val toUploadApk: () -> Unit,
    private val toUploadPatch: (() -> Unit)?,
) {
    fun reload() {
        XPopup.Builder(fragment.requireContext())
            .asCustom(SquarePublishMoreDialog(fragment, toPubShort, toPubLong, toUploadApk, toUploadPatch))
            .show()
    }
}
