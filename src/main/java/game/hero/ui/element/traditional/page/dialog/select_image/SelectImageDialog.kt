/*
 * Offers camera, album and cancel choices and reports the chosen SelectResult to resultBlock only
 * after the dialog has closed. Both choosing buttons go through dismissWithResult, which installs
 * a dismiss listener before calling dismiss. The camera choice is reported only once its
 * permission callback reports it granted.
 */
package game.hero.ui.element.traditional.page.dialog.select_image

import android.Manifest
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogSelectImageBinding
import game.hero.ui.element.traditional.ext.setClickAction
import jy.c_2
import jy.g_2
import razerdp.basepopup.BasePopupWindow

class SelectImageDialog protected constructor() : BaseDialog<DialogSelectImageBinding>(null, 0, 0) {
    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException; the camera button reads fragment and every reported
     * result reads resultBlock.
     */
    private lateinit var fragment: Fragment
    private lateinit var resultBlock: (SelectResult) -> Unit

    // The result is delivered only once the dialog has been dismissed.
    private fun dismissWithResult(result: SelectResult) {
        // Each call replaces any earlier listener, so the result passed last is the one delivered.
        onDismissListener = object : BasePopupWindow.i_2() {
            override fun onDismiss() {
                resultBlock(result)
            }
        }

        dismiss()
    }

    override fun createBinding(view: View): DialogSelectImageBinding {
        return DialogSelectImageBinding.bind(view)
    }

    override fun createShowAnimation(): Animation {
        return c_2.a()
            .d(g_2.y)
            .g()
    }

    override fun onContentViewCreated(contentView: View) {
        super.onContentViewCreated(contentView)

        viewBinding.btnDialogSelectImageCancel.setClickAction {
            dismiss()
        }

        viewBinding.btnDialogSelectImageCamera.setClickAction {
            // Camera is reported only when the callback says WRITE_EXTERNAL_STORAGE was granted;
            // on refusal the dialog stays open and nothing reaches resultBlock.
            n8.b_2.b(fragment)
                .b(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .n { granted, _, _ ->
                    if (granted) {
                        dismissWithResult(SelectResult.Camera)
                    }
                }
        }

        viewBinding.btnDialogSelectImageAlbum.setClickAction {
            // Album has no permission check and closes straight away with its result.
            dismissWithResult(SelectResult.Album)
        }
    }

    override fun createDismissAnimation(): Animation {
        return c_2.a()
            .d(g_2.C)
            .e()
    }
}
