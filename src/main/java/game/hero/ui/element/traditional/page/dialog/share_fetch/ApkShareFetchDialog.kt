/*
 * A centered dialog that previews a shared APK and offers to download it. bindData stores the
 * share URL and fills the label, description and image. The click handlers set in
 * onContentViewCreated read that stored URL when tapped, not when they are set. So if bindData was
 * never called, the image tap and Continue do nothing. Continue starts a download through the use
 * case and then dismisses; Cancel only dismisses.
 */
package game.hero.ui.element.traditional.page.dialog.share_fetch

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import app.install.ShareApkInfo
import apk.btnclick.ApkBtnStatusClickUseCase
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogApkShareFetchBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadImageWithLevel
import game.hero.ui.element.traditional.ext.setClickAction
import animation.AnimationFactory
import animation.AnimationType

class ApkShareFetchDialog(fragment: Fragment, private val apkBtnStatusClickUseCase: ApkBtnStatusClickUseCase, private val toDetailBlock: (String) -> Unit) :
        BaseDialog<DialogApkShareFetchBinding>(fragment, R.layout.dialog_apk_share_fetch, Gravity.CENTER) {

    /**
     * Stays null until bindData runs; every handler that uses it checks for null first.
     */
    private var shareUrl: String? = null

    override fun enterAnimation(): Animation {
        return AnimationFactory.asAnimation().withType(AnimationType.SHOW).toShow()
    }

    override fun bindView(view: View): DialogApkShareFetchBinding {
        return DialogApkShareFetchBinding.bind(view)
    }

    /**
     * apply returns this dialog, so calls can be chained after construction.
     */
    fun bindData(data: ShareApkInfo) = apply {
        shareUrl = data.url
        viewBinding.tvDialogApkShareFetchLabel.setText(data.label)
        viewBinding.tvDialogApkShareFetchDesc.setText(data.desc)
        viewBinding.ivDialogApkShareFetchImage.loadImage(data.imageUrl)
        viewBinding.ivDialogApkShareFetchImage.loadImageWithLevel(data.imageUrl, ImageLoadLevel.Level3)
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)
        viewBinding.ivDialogApkShareFetchImage.setClickAction {
            bindClickAction {
                // toDetailBlock gets the stored URL only when one is set; with none the tap has no
                // effect.
                shareUrl?.let(toDetailBlock)
            }
        }
        viewBinding.btnDialogApkShareFetchCancel.setClickAction { dismiss() }
        viewBinding.btnDialogApkShareFetchContinue.setClickAction {
            // With no URL the handler returns early and the dialog stays open.
            val url = shareUrl ?: return@setClickAction
            apkBtnStatusClickUseCase.startDownload(url, null, null)
            // Dismisses only after the download has been requested, so Continue both starts the
            // download and closes the dialog.
            dismiss()
        }
    }

    override fun exitAnimation(): Animation {
        return AnimationFactory.asAnimation().withType(AnimationType.DISMISS).toDismiss()
    }
}
