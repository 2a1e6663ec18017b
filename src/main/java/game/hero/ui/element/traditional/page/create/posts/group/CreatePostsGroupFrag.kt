/*
 * Shows a list of post groups to pick from, loaded by this fragment's own view model, and writes
 * the pick into state held by the parent fragment's view model. onCreate starts the load, and
 * invalidate reads both states to rebuild the list. That list is a loading row, one row per group,
 * or an error row with retry. The current pick is marked by comparing each group to the parent's
 * groupInfo.
 */
package game.hero.ui.element.traditional.page.create.posts.group

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragCreatePostsGroupBinding
import game.hero.ui.element.traditional.ext.createNormalFullError
import game.hero.ui.element.traditional.ext.createNormalFullLoading
import game.hero.ui.holder.impl.create.posts.CreatePostsPresenter
import game.hero.ui.holder.impl.create.posts.group.CreatePostsGroupVM
import models.RvItemCreatePostsGroupListModel_

class CreatePostsGroupFrag : BaseBindingFrag<FragCreatePostsGroupBinding>() {

    override val viewBinding: FragCreatePostsGroupBinding by FragmentViewBindingDelegate(
        FragCreatePostsGroupBinding::class.java,
        this
    )

    override val layoutRes: Int = R.layout.frag_create_posts_group

    private val viewModel: CreatePostsGroupVM by fragmentViewModel()
    /**
     * Scoped to the parent fragment, so a selection set here is shared state the parent reads.
     */
    private val parentVM: CreatePostsPresenter by parentFragmentViewModel()

    private fun buildGroupModels(
        list: List<PostsGroupInfo>,
        post: PostsGroupInfo?
    ): List<RvItemCreatePostsGroupListModel_> {
        // A row is checked only when its info equals the parent's groupInfo; with a null groupInfo
        // no row is checked.
        return list.map { info ->
            RvItemCreatePostsGroupListModel_()
                .id(info.id)
                .info(info)
                .isChecked(info == post)
                .btnClick { model, _, _, _ ->
                    // Tapping the already selected group only closes the dialog
                    if (model.isChecked()) {
                        parentVM.dismissDialog()
                    } else {
                        val info1 = model.info()
                        // Picking a different group is handed to the parent instead of being
                        // stored in this fragment's state.
                        parentVM.setPostsGroup(info1)
                    }

                }
        }
    }

    override fun invalidate() {
        // Reads both view models together, so a load result or a parent selection change both lead
        // to a rebuild.
        withState(viewModel, parentVM) { uiState, parentState ->
            val models = mutableListOf<EpoxyModel<*>>()
            when (val postsAsync = uiState.loadGroupAsync) {
                // Before loading starts the list is set empty.
                Uninitialized -> {}
                is Loading -> {
                    models.add(createNormalFullLoading())
                }

                is Success -> {
                    models.addAll(
                        buildGroupModels(
                            list = postsAsync.invoke(),
                            post = parentState.groupInfo,
                        )
                    )
                }

                is Fail -> {
                    models.add(
                        createNormalFullError(postsAsync.error, viewModel::loadData)
                    )
                }
            }
            // The whole model list is replaced on each pass.
            viewBinding.rvCreatePostsGroup.setModels(models)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once per fragment instance, not on each view creation.
        viewModel.loadData()
    }
}
