package wj

import com.airbnb.epoxy.EpoxyRecyclerView
import com.blankj.utilcode.util.SizeUtils
import game.hero.ui.holder.base.vm.BaseViewModel

/**
 * A posts list's rows, as the square's post lists lay them: [type] names the list; a tapped post
 * opens through [detailOpener] with its id.
 */
class PostsController(
    val viewModel: BaseViewModel<*, *>,
    val type: Type,
    val detailOpener: (String) -> Unit,
) {
    enum class Type { Normal, Verify, VerifyReply, VerifyDone }

    /** The list the rows go to: the posts stand apart as cards. */
    fun attachTo(recyclerView: EpoxyRecyclerView) {
        recyclerView.setPadding(0, 0, 0, 0)
        recyclerView.setItemSpacingPx(SizeUtils.dp2px(20f))
    }
}
