/*
 * Base row view for one group file in a list. A subclass inflates its own layout and names its
 * click surface, `bgView`. This class binds two included sections inside that layout: a bottom bar
 * with title, time and uploader avatar and name, and a manage area with a delete button. Callers
 * fill a row with `setInfo`, `setPeriod`, `setShowDelete` and the click setters, and each subclass
 * sets the title from its own data.
 */
package game.hero.ui.element.traditional.page.chat.group.files.list.rv

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeRvItemChatGroupFileBottomBinding
import game.hero.ui.element.traditional.databinding.IncludeRvItemChatGroupFileManageBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import app.list.GroupFileListItem
import app.ui.time.PeriodData

abstract class BaseRvItemChatGroupFile<VB : ViewBinding>(context: Context) :
    BaseRvItemConstraintLayout<VB>(context) {

    /**
     * The binding is lazy because the subclass inflates `viewBinding` only after this base
     * constructor runs, so an eager `bind(this)` would find no child views yet.
     */
    private val bottomBindingLazy = lazy {
        IncludeRvItemChatGroupFileBottomBinding.bind(this)
    }
    protected val bottomBinding: IncludeRvItemChatGroupFileBottomBinding by bottomBindingLazy

    private val manageBindingLazy = lazy {
        IncludeRvItemChatGroupFileManageBinding.bind(this)
    }
    protected val manageBinding: IncludeRvItemChatGroupFileManageBinding by manageBindingLazy

    /**
     * Subclasses return this through a getter, so it is read only after their layout has been
     * inflated.
     */
    protected abstract val bgView: View

    fun setClick(listener: View.OnClickListener?) {
        bgView.setClickListener(listener)
    }

    fun setDelClick(listener: View.OnClickListener?) {
        manageBinding.btnRvItemChatGroupFileDelete.setClickListener(listener)
    }

    /**
     * Only the uploader is set here. The title is left to the subclass's type-specific setter.
     */
    fun setInfo(info: GroupFileListItem) {
        setUser(info.plusUser)
    }

    fun setPeriod(info: PeriodData) {
        bottomBinding.tvRvItemChatGroupFileTime.text = info.formatPeriod()
    }

    fun setShowDelete(showDelete: Boolean) {
        // GONE also frees the button's layout space, so the rest of the row can take its place
        // when deletion is not allowed.
        manageBinding.btnRvItemChatGroupFileDelete.visibility =
            if (showDelete)
                View.VISIBLE
            else
                View.GONE
    }

    protected fun setTitle(info: String) {
        bottomBinding.tvRvItemChatGroupFileTitle.text = info
    }

    protected fun setUser(info: SimpleUserInfo) {
        bottomBinding.ivRvItemChatGroupFileUser.loadImage(info.avatar)
        bottomBinding.tvRvItemChatGroupFileUser.text = info.nickname
    }
}
