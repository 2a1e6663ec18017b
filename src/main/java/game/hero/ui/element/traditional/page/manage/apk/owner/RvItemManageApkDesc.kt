package game.hero.ui.element.traditional.page.manage.apk.owner

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemManageApkDescBinding

/** The owner's manage page: the app's name, edited in place. */
class RvItemManageApkDesc(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkDescBinding>(context) {
    override val viewBinding: RvItemManageApkDescBinding = RvItemManageApkDescBinding.inflate(inflater, this)
    private var textChange: ((String) -> Unit)? = null

    init {
        viewBinding.etManageApkDesc.doAfterTextChanged { textChange?.invoke(it?.toString().orEmpty()) }
    }

    fun setTextChange(listener: ((String) -> Unit)?) {
        textChange = listener
    }

    /** Epoxy recycles the row: its text goes with the old model. */
    fun onViewRecycled() = viewBinding.etManageApkDesc.text.clear()

    fun setInput(input: String?) {
        if (viewBinding.etManageApkDesc.text.toString() != input) viewBinding.etManageApkDesc.setText(input)
    }
}
