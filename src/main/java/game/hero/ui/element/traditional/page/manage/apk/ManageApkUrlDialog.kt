/*
 * Shows a dialog for changing one of three kinds of APK URL and reports the new value through
 * confirmBlock. The caller must call updateUrl before showing it: that stores the URL kind and the
 * current URL, and shows the current URL as the field's hint. Confirm passes the typed text on
 * only when a kind is set and the text differs from the stored URL. Cancel only dismisses. The
 * field is cleared on dismiss.
 */
package game.hero.ui.element.traditional.page.manage.apk

import android.view.View
import android.view.animation.Animation

import androidx.fragment.app.Fragment

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogManageApkUrlBinding
import game.hero.ui.element.traditional.ext.onClick

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.h_2

class ManageApkUrlDialog(fragment: Fragment, private val confirmBlock: (UrlType, String) -> Unit) :
    BaseDialog<DialogManageApkUrlBinding>(fragment, R.layout.dialog_manage_apk_url) {

    /**
     * Set only by updateUrl. While it is null, confirm never calls confirmBlock.
     */
    private var urlType: UrlType? = null
    private var oldUrl: String? = null

    override fun initViews(contentView: View) {
        super.initViews(contentView)
        viewBinding.btnDialogManageApkCancel.onClick {
            dismiss()
        }
        viewBinding.btnDialogManageApkConfirm.onClick {
            runAction {
                // A null editor text becomes the empty string. An untouched field is therefore
                // still reported as "" unless oldUrl is also "".
                val s = viewBinding.etDialogManageApkUrl.text?.toString() ?: ""
                val type = urlType
                // Only report the entered URL when it differs from the current one
                if (s != oldUrl && type != null) {
                    confirmBlock(type, s)
                }
            }
        }
    }

    override fun clearInputOnDismiss(): Boolean {
        // Clearing the field here means a reopened dialog shows only the hint from the next
        // updateUrl, not the text typed last time.
        viewBinding.etDialogManageApkUrl.text?.clear()
        return super.clearInputOnDismiss()
    }

    override fun createDismissAnimation(): Animation =
        AnimationHelper.asAnimation().e(h_2.D).toDismiss()

    override fun createShowAnimation() =
        AnimationHelper.asAnimation().e(h_2.z).toShow()

    /**
     * Returns this so the call can be chained before showing. The URL goes into the hint, not the
     * text, so the user starts from an empty field.
     */
    fun updateUrl(type: UrlType, url: String): ManageApkUrlDialog {
        urlType = type
        oldUrl = url
        viewBinding.etDialogManageApkUrl.hint = url
        return this
    }

    /**
     * The three URL kinds are singletons, so confirmBlock receivers can match on them by identity.
     */
    sealed class UrlType {
        object OfficialUrlType : UrlType()
        object MirrorUrlType : UrlType()
        object CustomUrlType : UrlType()
    }

    override fun createBinding(view: View): DialogManageApkUrlBinding {
        return DialogManageApkUrlBinding.bind(view)
    }

}
