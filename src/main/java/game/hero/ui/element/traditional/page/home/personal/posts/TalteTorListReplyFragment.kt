/*
 * Shows the user's replies as a paged list. Each PersonalReplyInfo becomes a
 * PersonalReplyItemModel, and tapping one opens the detail page of the post it replied to. The
 * paging status models come after the items.
 */
package game.hero.ui.element.traditional.page.home.personal.posts

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import game.hero.ui.element.traditional.ext.applyStaggeredPagingStatus
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import app.launch.PostsDetailLauncher
import paging.PagingData
import reply.PersonalReplyInfo
import taltetor.TalteTorListReplyUS
import taltetor.TalteTorListReplyVM

/**
 * Des：我的-评论
 */
class TalteTorListReplyFragment : BaseTalteTorListFragment<TalteTorListReplyVM, TalteTorListReplyUS, PersonalReplyInfo>() {

    override val viewModel: TalteTorListReplyVM by fragmentViewModel()

    /**
     * 点击了某一项
     */
    private fun openPostDetail(model: PersonalReplyItemModel) {
        //打开详情
        PostsDetailLauncher.open(PostsDetailArgs.Normal(model.info.postsId))
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: TalteTorListReplyUS, pagingData: PagingData<PersonalReplyInfo>) {
        val currentList = pagingData.items
        currentList.forEach { info ->
            resultList.add(PersonalReplyItemModel().also {
                // uniqueId is the id that tells models apart between builds, so two infos sharing
                // it give models with the same id.
                it.setIdentifier(info.uniqueId)
                it.setInfo(info)
                // Only the clicked model is used, and its info.postsId picks the post to open.
                it.setClickListener { model, parentView, clickView, position -> openPostDetail(model) }
            })
        }
        // Added after this page's item models, so the status follows them. When there are no
        // items, it is the only thing added.
        resultList.applyStaggeredPagingStatus(pagingData, pagingViewModel)
    }


    /**
     * The same view model, which is passed to the paging status helper above.
     */
    val pagingViewModel: TalteTorListReplyVM
        get() = viewModel
}
