/*
 * Builds a small attached menu for one conversation with two rows, pin-or-unpin and hide, each
 * closing the dialog before handing the session id to the matching callback. createBackground
 * gives the first row rounded top corners and the second rounded bottom corners so the pair reads
 * as one card; its corner size and colors are lazily resolved once from the dialog's context.
 */
package game.hero.ui.element.traditional.page.home.message

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.noober.background.drawable.DrawableCreator
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseAttachDialog
import game.hero.ui.element.traditional.databinding.DialogHomeMessageMoreBinding
import game.hero.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationMoreModel_

/**
 * 首页-消息-消息item更多操作
 */
@SuppressLint("ViewConstructor")
class HomeMsgMoreDialog(
    fragment: Fragment,
    private val sessionId: String,
    private val isTop: Boolean,
    private val toggleTopBlock: (sessionId: String, isTop: Boolean) -> Unit,
    private val hideBlock: (sessionId: String) -> Unit,
) : BaseAttachDialog<DialogHomeMessageMoreBinding>(fragment) {

    override val layoutRes: Int = R.layout.dialog_home_message_more

    override fun bindView(view: View) = DialogHomeMessageMoreBinding.bind(view)

    /**
     * Lazy so the dp conversion and color lookups wait until first use, e.g. 12dp gives 36px on a
     * 3x density screen.
     */
    private val cornerSizeT = lazy {
        SizeUtils.dp2px(12F) * 1f
    }
    private val bgColorT = lazy {
        context.getColor(R.color.colorFFDEDEDE)
    }
    private val rippleColorT = lazy {
        context.getColor(R.color.color60DEDEDE)
    }

    private fun createBackground(isTop: Boolean, isBottom: Boolean): Drawable {
        val tl = if (isTop) cornerSizeT.value else 0F
        val tr = tl
        // For createBackground(false, true) this yields tl = tr = 0 and bl = br = the 12dp radius;
        // they are passed bottom pair first.
        val bl = if (isBottom) cornerSizeT.value else 0F
        val br = bl
        return DrawableCreator.Builder()
            .setRipple(true, rippleColorT.value)
            .setSolidColor(bgColorT.value)
            .setCornersRadius(bl, br, tl, tr)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.rvDialogHomeMessageMore.layoutManager = LinearLayoutManager(context)
        viewBinding.rvDialogHomeMessageMore.withModels {
            add(
                RvItemHomeConversationMoreModel_()
                    .apply {
                        id("top")
                        // The label reflects the current pin state, and the unchanged isTop is
                        // what toggleTopBlock receives, so the callback derives the new state.
                        if (isTop) info(R.string.string_message_item_top_cancel)
                        else info(R.string.string_message_item_top)
                        bg(createBackground(true, false))
                        click {
                            dismissWith {
                                toggleTopBlock(sessionId, isTop)
                            }
                        }
                    }
            )

            add(RvItemHomeConversationMoreModel_().apply {
                // Fixed ids "top" and "hide" keep the two rows distinct for Epoxy's diffing.
                id("hide")
                info(R.string.string_message_item_hide)
                bg(createBackground(false, true))
                click {
                    dismissWith {
                        hideBlock(sessionId)
                    }
                }
            })
        }
    }
}
