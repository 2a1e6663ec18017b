/*
 * Shows an app's tags as a four-column grid in a bottom dialog, with a search field bound to
 * TagViewModel and tap-to-select tags. initListeners sets up the views and subscribes to three
 * projections of viewModel.state on the dialog's lifecycleScope: the keyword drives the clear
 * button, loadState raises toasts and arms the pending dismiss, and the full state rebuilds the
 * Epoxy models. dismissIfPending runs the supplied dismissAction only after a successful load has
 * been observed.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyController
import common.DataPair
import divider.DividerFactory
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import game.hero.ui.element.traditional.databinding.DialogAppTagMoreBinding
import game.hero.ui.element.traditional.ext.emptyModels
import game.hero.ui.element.traditional.ext.errorModels
import game.hero.ui.element.traditional.ext.setOnDebounceClick
import game.hero.ui.element.traditional.page.detail.apk.official.info5.RvItemApkDetailInfo5Tag
import helper.MessageToaster
import helper.SearchBarHelper
import item.TagModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import model.RecommendTag
import state.LoadState
import tag.TagState
import tag.TagViewModel

@SuppressLint("ViewConstructor")
class MoreAppTagDialog(
    private val fragment: BaseFragment,
    private val appId: String?,
    private val viewModel: TagViewModel,
    private val dismissAction: () -> Unit,
) : BaseBottomDialog<DialogAppTagMoreBinding>(fragment) {
    private var layoutResId: Int = R.layout.dialog_app_tag_more
    /**
     * Set to true on a Success loadState and never reset here, so after any successful load every
     * later dismissIfPending call invokes dismissAction.
     */
    private var dismissPending: Boolean = false

    override fun loadTags() {
        viewModel.loadTags(appId)
    }

    override fun createViewBinding(view: View): DialogAppTagMoreBinding = DialogAppTagMoreBinding.bind(view)

    override val layoutRes: Int
        get() = layoutResId

    /**
     * Each pair becomes one TagModel keyed by the tag id, with first as the tag info and second as
     * its selected flag, so tags sharing an id would give duplicate model ids.
     */
    private fun buildTagModels(controller: EpoxyController, tags: List<DataPair<RecommendTag, Boolean>>) {
        for (item in tags) {
            val model = TagModel().apply {
                id(item.first.id)
                info(item.first)
                selected(item.second)
                onClick(::onTagClicked)
            }
            controller.add(model)
        }
    }

    private fun onTagClicked(
        model: TagModel,
        tagView: RvItemApkDetailInfo5Tag,
        view: View,
        position: Int,
    ) {
        // Passes the model's own info and index so the view model can locate the tapped entry.
        viewModel.selectTag(
            appId = appId,
            tag = model.info(),
            tagModelIndex = model.index(),
        )
    }

    private fun renderState(state: TagState) {
        val tagsState = state.tagsState
        // withModels rebuilds the whole list on each call; Idle adds no models, and the error
        // model's retry reloads with the same appId.
        viewBinding.rvAppTagMore.withModels {
            when (tagsState) {
                is LoadState.Error ->
                    errorModels(
                        message = tagsState.message,
                        { viewModel.loadTags(appId) },
                    ).addTo(this)

                is LoadState.Empty ->
                    emptyModels().addTo(this)

                is LoadState.Success ->
                    buildTagModels(this, state.tags)

                LoadState.Idle -> Unit
            }
        }
    }

    override fun initListeners() {
        super.initListeners()

        // The clear button is only shown while a keyword is entered
        viewModel.state.map {
            // A null or whitespace-only keyword counts as no keyword.
            !it.keyword.isNullOrBlank()
        }.distinctUntilChanged().onEach {
            // INVISIBLE keeps the button's layout space while it is hidden.
            viewBinding.btnAppTagMoreClear.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }.launchIn(lifecycleScope)

        viewBinding.rvAppTagMore.layoutManager = GridLayoutManager(context, 4)
        DividerFactory.of(context).divider().size(22, 3).build().addTo(viewBinding.rvAppTagMore)

        viewBinding.btnAppTagMoreClose.setOnDebounceClick { dismissDialog() }
        viewBinding.btnAppTagMoreClear.setOnDebounceClick {
            // Setting the keyword to null makes the visibility flow above emit false and hide this
            // button.
            viewModel.setKeyword(null)
        }

        SearchBarHelper.bind(
            editText = viewBinding.etAppTagMore,
            lockBackgroundView = null,
            toInputPage = false,
            onManualSearch = null,
            viewModel = viewModel,
            lifecycleScope = lifecycleScope,
        )

        // distinctUntilChanged means an identical Error emitted twice in a row toasts only once.
        viewModel.state.map { it.loadState }.distinctUntilChanged().onEach { p ->
            when (p) {
                is LoadState.Error -> MessageToaster.show(p.message, fragment)
                is LoadState.Success -> {
                    // Remembered so that dismissIfPending() runs the dismiss action
                    dismissPending = true
                }
                else -> Unit
            }
        }.launchIn(lifecycleScope)

        // No distinctUntilChanged here, so every state emission rebuilds the models, including
        // keyword-only changes.
        viewModel.state.onEach {
            renderState(it)
        }.launchIn(lifecycleScope)
    }

    override fun dismissIfPending() {
        // Still false if no load has succeeded, in which case dismissAction is skipped.
        if(dismissPending){
            dismissAction.invoke()
        }
    }
}
