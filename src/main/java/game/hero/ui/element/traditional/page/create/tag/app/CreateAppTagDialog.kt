/*
 * Runs a bottom dialog where the user types or picks a tag name and submits it through the view
 * model. initListeners launches several collectors on the view model's state in lifecycleScope:
 * one caches the latest name, one toggles the save and clear buttons, one reacts to the creation
 * request's load state, and one rebuilds the recommendation grid. Small Flow and FlowCollector
 * pairs each project one field out of the state. Button and recommendation clicks only call back
 * into the view model, and the UI follows whatever state it emits next.
 */
package game.hero.ui.element.traditional.page.create.tag.app

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import loadstate.LoadState
import loadstate.LoadFailed
import loadstate.LoadPending
import loadstate.LoadSucceeded
import loadstate.LoadIdle
import com.airbnb.epoxy.EpoxyController
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.base.fragment.BaseFragment
import game.hero.ui.element.traditional.databinding.DialogAppTagCreateBinding
import game.hero.ui.element.traditional.ext.setOnClick
import game.hero.ui.element.traditional.ext.tagRemoveItem
import game.hero.ui.element.traditional.ext.emptyTagItem
import tagcreate.TagCreateState
import tagcreate.TagCreateViewModel
import divider.DividerFactory
import recommend.RecommendTag
import recommend.RecommendTagGroups
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import helper.MessageToaster
import helper.SearchBarHelper

/**
 * Takes the host fragment, which is the dialog's parent and the target for error toasts, and a
 * callback that runs after a creation succeeds and before the dialog closes.
 */
@SuppressLint("ViewConstructor")
class CreateAppTagDialog(
    private val parentFragment: BaseFragment,
    private val viewModel: TagCreateViewModel,
    private val onTagCreated: () -> Unit,
) : BaseBottomDialog<DialogAppTagCreateBinding>(parentFragment) {

    private val layoutRes: Int = R.layout.dialog_app_tag_create
    override fun getLayoutRes(): Int = layoutRes
    override fun createViewBinding(view: View): DialogAppTagCreateBinding = DialogAppTagCreateBinding.bind(view)

    /**
     * Stays null until the first state is collected; click handlers read it without touching the
     * flow.
     */
    private var tagName: String? = null

    /**
     * Sends the cached name, which may be null, to the view model's save.
     */
    override fun saveTag() {
        viewModel.save(tagName)
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.state()
            .onEach { tagName = it.name }
            .launchIn(lifecycleScope)
        // distinctUntilChanged keeps unrelated state changes from touching the buttons; typing "a"
        // then "ab" emits true twice, but only the first reaches the views.
        NameNonEmptyFlow(viewModel.state())
            .distinctUntilChanged()
            .onEach {
                viewBinding.btnAppTagCreateSave.isEnabled = it
                // isInvisible keeps the hidden clear button's layout space, so nothing around it
                // shifts.
                viewBinding.btnAppTagCreateClear.isInvisible = !it
            }
            .launchIn(lifecycleScope)

        // Recommended tags are laid out four per row.
        viewBinding.rvAppTagCreateRecommend.layoutManager =
            GridLayoutManager(context, 4)
        val itemDecoration = DividerFactory.builder(context)
            .asSpace()
            .size(22, 3)
            .build()
        itemDecoration.b(viewBinding.rvAppTagCreateRecommend)
        viewBinding.btnAppTagCreateCancel.setOnClick {
            dismiss()
        }
        viewBinding.btnAppTagCreateSave.setOnClick {
            viewModel.createTag(tagName)
        }
        viewBinding.btnAppTagCreateClear.setOnClick {
            // Clearing goes through the view model by selecting a null tag rather than editing the
            // field directly.
            viewModel.selectTag(null)
        }
        SearchBarHelper.bind(viewBinding.etAppTagCreate, null, false, null, viewModel, lifecycleScope)
        // Only changes in the request's load state pass, so one success runs the callback and
        // dismissal once, not again on every later state.
        ResultFlow(viewModel.state())
            .distinctUntilChanged()
            .onEach {
                when (it) {
                    is LoadPending -> {
                        // Disabling save while pending blocks a second submission of the same
                        // name.
                        viewBinding.btnAppTagCreateSave.isEnabled = false
                    }

                    is LoadFailed -> {
                        MessageToaster.showError(it.error(), parentFragment)
                        // Save is enabled again so the user can retry after the error toast.
                        viewBinding.btnAppTagCreateSave.isEnabled = true
                    }

                    is LoadSucceeded -> {
                        viewBinding.btnAppTagCreateSave.isEnabled = true
                        viewModel.clearInput()
                        onTagCreated()
                        dismiss()
                    }

                    LoadIdle -> Unit
                }
            }
            .launchIn(lifecycleScope)
        // This flow has no distinctUntilChanged, so the grid is rebuilt on every state, including
        // each name edit.
        TagListFlow(viewModel.state())
            .onEach { submitRecommendations(it) }
            .launchIn(lifecycleScope)
    }

    private fun submitRecommendations(result: LoadState<RecommendTagGroups>) {
        // withModels rebuilds the list from scratch with the models that RecommendTagModels adds
        // for this result.
        viewBinding.rvAppTagCreateRecommend.withModels(RecommendTagModels(result))
    }

    private inner class RecommendTagModels(
        private val result: LoadState<RecommendTagGroups>,
    ) : (EpoxyController) -> Unit {
        /**
         * Pending shows one empty placeholder and failure shows one error item with an action.
         * Success adds the positive section, then the negative one. Idle adds nothing.
         */
        override fun invoke(controller: EpoxyController) {
            when (result) {
                is LoadPending -> emptyTagItem().addTo(controller)
                is LoadFailed -> tagRemoveItem(result.error(), RemoveTagAction()).addTo(controller)
                is LoadSucceeded -> {
                    val groups = result.value()
                    addTagSection(controller, groups.positive(), R.string.string_create_app_tag_positive)
                    addTagSection(controller, groups.negative(), R.string.string_create_app_tag_negative)
                }

                LoadIdle -> Unit
            }
        }

        // Retries loading the recommendations after a failure
        private inner class RemoveTagAction : () -> Unit {
            override fun invoke() {
                viewModel.save(tagName)
            }
        }
    }

    private fun addTagSection(
        controller: EpoxyController,
        tags: List<RecommendTag>,
        titleRes: Int,
    ) {
        // An empty group adds neither a header nor items, so a success with two empty lists leaves
        // the grid blank.
        if (tags.isEmpty()) return
        controller.add(TagHeaderModel().apply {
            // Deriving the id from the title resource keeps the two headers apart, as "header_"
            // plus each resource id.
            id("header_$titleRes")
            titleRes(titleRes)
        })
        buildTagModels(controller, tags)
    }

    private fun buildTagModels(
        controller: EpoxyController,
        tags: List<RecommendTag>,
    ) {
        tags.forEach { recommendTag ->
            controller.add(CreateCourseVM().apply {
                // Items are keyed by the tag's own id, which Epoxy needs to be unique across both
                // sections of one build.
                id(recommendTag.id())
                tag(recommendTag)
                onClick(::onTagClick)
            })
        }
    }

    /**
     * Only the tag's name is sent. The clicked view, item data and index are ignored.
     */
    private fun onTagClick(tag: CreateCourseVM, data: RvItemCreateAppTag, v: View, index: Int) {
        viewModel.selectTag(tag.tag().name())
    }

    // Emits whether the typed tag name is non-blank
    private class NameNonEmptyFlow(
        private val source: Flow<TagCreateState>,
    ) : Flow<Boolean> {
        /**
         * Each collect subscribes to the source again and maps every state through the collector
         * without buffering.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(NameNonEmptyCollector(collector))
        }
    }

    private class NameNonEmptyCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<TagCreateState> {
        override suspend fun emit(value: TagCreateState) {
            // Null, empty and whitespace-only names map to false, so "  " gives false and " a"
            // gives true.
            downstream.emit(value.name.isNullOrBlank().not())
        }
    }

    // Emits the state of the tag creation request
    private class ResultFlow(
        private val source: Flow<TagCreateState>,
    ) : Flow<LoadState<Unit>> {
        override suspend fun collect(collector: FlowCollector<LoadState<Unit>>) {
            source.collect(ResultCollector(collector))
        }
    }

    private class ResultCollector(
        private val downstream: FlowCollector<LoadState<Unit>>,
    ) : FlowCollector<TagCreateState> {
        override suspend fun emit(value: TagCreateState) {
            // Passes the request's load state through unchanged; deduplication happens where the
            // flow is collected.
            downstream.emit(value.result())
        }
    }

    // Emits the state of the recommended tag lists
    private class TagListFlow(
        private val source: Flow<TagCreateState>,
    ) : Flow<LoadState<RecommendTagGroups>> {
        override suspend fun collect(collector: FlowCollector<LoadState<RecommendTagGroups>>) {
            source.collect(TagListCollector(collector))
        }
    }

    private class TagListCollector(
        private val downstream: FlowCollector<LoadState<RecommendTagGroups>>,
    ) : FlowCollector<TagCreateState> {
        override suspend fun emit(value: TagCreateState) {
            // Forwards the recommendation load state as is, so repeated equal values still reach
            // the grid.
            downstream.emit(value.recommendations())
        }
    }
}
