package game.hero.ui.element.traditional.page.detail.apk.official.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogApkDetailPubBinding
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * The constructor takes callbacks, so lint's standard view constructor check is suppressed; this
 * dialog can only be built from code.
 */
@SuppressLint("ViewConstructor")
class ApkDetailPubDialog(
    context: Context,
    private val shortBlock: () -> Unit,
    private val longBlock: () -> Unit
) : BaseBottomDialog<DialogApkDetailPubBinding>(context) {

    override val layoutRes: Int = R.layout.dialog_apk_detail_pub

    override fun initViews() {
        with(viewBinding) {
            // Close only dismisses, while the two options pass their callback to dismissThen
            // instead of calling it directly.
            btnDialogApkDetailPubClose.setClickAction(::dismiss)
            ivDialogApkDetailPubShort.setClickAction {
                dismissThen(shortBlock)
            }
            btnDialogApkDetailPubLong.setClickAction {
                dismissThen(longBlock)
            }
        }
    }

    override fun bindViewBinding(view: View): DialogApkDetailPubBinding {
        return DialogApkDetailPubBinding.bind(view)
    }
}
