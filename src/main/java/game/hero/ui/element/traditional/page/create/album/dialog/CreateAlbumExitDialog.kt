package game.hero.ui.element.traditional.page.create.album.dialog

import android.view.View
import android.view.animation.Animation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.i0_2

import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseDialog
import game.hero.ui.element.traditional.databinding.DialogCreateAlbumExitBinding
import game.hero.ui.element.traditional.ext.setClickAction

import jy.a_2
import jy.c_2
import jy.f

@StabilityInferred(parameters = 0)
class CreateAlbumExitDialog(
    fragment: Fragment,
    private val continueBlock: () -> Unit
) : BaseDialog<DialogCreateAlbumExitBinding>(fragment, R.layout.dialog_create_album_exit) {

    override fun createBinding(view: View): DialogCreateAlbumExitBinding {
        return DialogCreateAlbumExitBinding.bind(view)
    }

    override fun createShowAnimation(): Animation {
        return c_2.a()
            .b(a_2.q)
            .c(f.x)
            .g()
    }

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)


        with(viewBinding) {
            btnCreateAlbumExitCancel.setClickAction {
                dismiss()
            }
            btnCreateAlbumExitContinue.setClickAction {
                // Continue passes continueBlock to dispatchAction instead of calling it, while
                // cancel only dismisses.
                dispatchAction(continueBlock)
            }
        }
    }

    override fun createDismissAnimation(): Animation {
        return c_2.a()
            .b(a_2.r)
            .c(f.x)
            .e()
    }

    override fun applyWindowSize() {
        super.applyWindowSize()
        // Width is 85% of i0_2.c(), truncated by toInt(); for example, 1080 gives 918. This is set
        // after super.applyWindowSize() so it replaces any width the base applied.
        width = (i0_2.c() * 0.85).toInt()
    }
}
