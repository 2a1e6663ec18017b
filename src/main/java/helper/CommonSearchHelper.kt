package helper

import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.holder.impl.common.ApkButtonActionListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Wiring of the common search box to a searching view model: typed text is its query, the
 * keyboard's search key searches, the clear button empties the box; a query the view model
 * takes from elsewhere is written into the box.
 */
object CommonSearchHelper {

    fun bind(binding: IncludeCommonSearchBinding, viewModel: ApkButtonActionListener) {
        val input = binding.etCommonSearchInput
        input.doAfterTextChanged {
            viewModel.onQueryChanged(it?.toString())
            binding.btnCommonSearchClear.isVisible = !it.isNullOrEmpty()
        }
        binding.btnCommonSearchClear.isVisible = false
        binding.btnCommonSearchClear.setOnClickListener { input.setText("") }
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            viewModel.resetAndLoadData()
            true
        }
        val owner = binding.root.findViewTreeLifecycleOwner() ?: return
        // only a changed query is written back: the flow repeats the old one on each typed letter
        viewModel.queryFlow.distinctUntilChanged().onEach { query ->
            if (query.orEmpty() != input.text.toString()) input.setText(query)
        }.launchIn(owner.lifecycleScope)
    }
}
