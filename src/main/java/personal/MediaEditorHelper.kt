package personal

import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import core.search.MsgRecommendActions
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding

/** Wiring of the common search box (include_common_search) to a list page's view model. */
object MediaEditorHelper {

    /**
     * Typed text goes to [viewModel]'s input. With [clearable] the clear button shows while there
     * is text and empties the box, which searches again with no words. With [searchOnIme] the
     * keyboard's search key runs the search with the typed text. [hintRes] replaces the hint.
     */
    fun initSearch(
        holder: IncludeCommonSearchBinding,
        clearable: Boolean,
        searchOnIme: Boolean,
        @StringRes hintRes: Int?,
        viewModel: MsgRecommendActions,
    ) {
        val input = holder.etCommonSearchInput
        hintRes?.let { input.setHint(it) }
        holder.btnCommonSearchClear.isVisible = false
        input.doAfterTextChanged {
            val text = it?.toString().orEmpty()
            viewModel.updateInput(text)
            holder.btnCommonSearchClear.isVisible = clearable && text.isNotEmpty()
        }
        holder.btnCommonSearchClear.setOnClickListener {
            input.setText("")
            viewModel.setSearchWords("")
        }
        if (searchOnIme) {
            input.imeOptions = EditorInfo.IME_ACTION_SEARCH
            input.setOnEditorActionListener { view, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
                viewModel.setSearchWords(view.text.toString().trim())
                true
            }
        }
    }
}
