/*
 * Shows a bottom sheet from dialog_apk_detail_pub whose two option views each lead to one of two
 * callbacks supplied by the caller, shortBlock and longBlock. bindView turns the inflated view
 * into its binding, and onCreate attaches the tap handlers only after the base setup has run.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogApkDetailPubBinding
import game.hero.ui.element.traditional.ext.setClickAction

/**
 * ViewConstructor lint is suppressed because the only constructor takes two lambdas besides the
 * context.
 */
@SuppressLint("ViewConstructor")
class ApkDetailPubDialog(
    context: Context,
    private val shortBlock: () -> Unit,
    private val longBlock: () -> Unit
) : BaseBottomDialog<DialogApkDetailPubBinding>(context) {

    override val layoutRes: Int = R.layout.dialog_apk_detail_pub

    override fun onCreate() {
        super.onCreate()
        with(viewBinding) {
            // Close only dismisses, while the two options pass their callback to dismissWith
            // instead of calling it directly.
            btnDialogApkDetailPubClose.setClickAction(::dismiss)
            ivDialogApkDetailPubShort.setClickAction {
                dismissWith(shortBlock)
            }
            btnDialogApkDetailPubLong.setClickAction {
                dismissWith(longBlock)
            }
        }
    }

    /**
     * Wraps the given view in the generated binding without inflating anything new.
     */
    override fun bindView(view: View): DialogApkDetailPubBinding {
        return DialogApkDetailPubBinding.bind(view)
    }
}
