/*
 * Builds a two-button confirmation dialog over a fragment, sized to most of the screen width, with
 * fade-and-scale animations for showing and dismissing. bindView wraps the given view in the
 * generated binding, and onViewCreated reads that binding through viewBinding to wire the buttons.
 * Cancel just dismisses, while continue hands the caller's continueBlock to setDismissAction.
 */
package game.hero.ui.element.traditional.page.create.album.dialog

import android.view.View
import android.view.animation.Animation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ScreenUtils

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogCreateAlbumExitBinding
import game.hero.ui.element.traditional.ext.setClickAction

import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

@StabilityInferred(parameters = 0)
class CreateAlbumExitDialog(
    fragment: Fragment,
    private val continueBlock: () -> Unit
) : BaseDialog<DialogCreateAlbumExitBinding>(fragment, R.layout.dialog_create_album_exit) {

    init {
        // Width is 85% of the screen width, truncated by toInt(); for example, 1080 gives 918.
        width = (ScreenUtils.getScreenWidth() * 0.85).toInt()
    }

    override fun bindView(view: View): DialogCreateAlbumExitBinding {
        return DialogCreateAlbumExitBinding.bind(view)
    }

    /**
     * The show and dismiss animations both pair alpha with center scaling, so the dialog grows in
     * from its middle and shrinks back toward it.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)


        with(viewBinding) {
            btnCreateAlbumExitCancel.setClickAction {
                dismiss()
            }
            btnCreateAlbumExitContinue.setClickAction {
                // Continue passes continueBlock to setDismissAction instead of calling it, while
                // cancel only dismisses.
                setDismissAction(continueBlock)
            }
        }
    }

    /**
     * This mirrors the show animation, using the OUT alpha and toDismiss in place of IN and
     * toShow.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }
}
