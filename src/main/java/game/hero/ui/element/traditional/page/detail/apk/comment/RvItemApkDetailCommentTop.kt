/*
 * Header row above the comment list of an app detail page. It shows the label of the current
 * comment sort order and passes taps on its create and sort buttons to callbacks supplied through
 * the Epoxy model. The binding is inflated once in the constructor, so each setter writes into
 * views that already exist when Epoxy binds the model.
 */
package game.hero.ui.element.traditional.page.detail.apk.comment

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailCommentTopBinding
import game.hero.ui.element.traditional.ext.setBlockClick
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.rv.RecyclerItemModel
import sort.CommentSortInfo

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    baseModelClass = RecyclerItemModel::class
)
class RvItemApkDetailCommentTop(
    context: Context
) : BaseRvItemConstraintLayout<RvItemApkDetailCommentTopBinding>(context) {

    private val binding = RvItemApkDetailCommentTopBinding.inflate(inflater, this)

    override val viewBinding: RvItemApkDetailCommentTopBinding
        get() = binding

    @ModelProp
    fun setSort(value: CommentSortInfo) {
        // The when is used as an expression with no else branch, so every new CommentSortInfo case
        // must get its own string resource here or the code will not compile.
        val text = when (value) {
            CommentSortInfo.Hot -> R.string.string_apk_detail_comment_sort_hot
            CommentSortInfo.Time -> R.string.string_apk_detail_comment_sort_time
        }.let { StringUtils.getString(it) }
        viewBinding.btnRvItemApkDetailCommentSort.text = text
    }

    @CallbackProp
    fun setCreateClick(clickBlock: (() -> Unit)?) {
        viewBinding.btnRvItemApkDetailCommentCreate.setBlockClick(clickBlock)
    }

    @CallbackProp
    fun setSortClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemApkDetailCommentSort.setClickListener(listener)
    }
}
