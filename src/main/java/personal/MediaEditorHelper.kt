package personal

import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.share.im.ShareInput
import core.search.MsgRecommendActions
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding

/** Wiring of the common search box (include_common_search) to a list page's view model. */
object MediaEditorHelper {

    /** Typed text goes to [onInput], the keyboard's search key or [searchView] to [onSearch]; an input set elsewhere is written into the box. */
    fun bindSearchInput(
        input: EditText,
        clearView: View?,
        clearable: Boolean,
        @StringRes hintRes: Int?,
        searchOnIme: Boolean,
        searchView: View?,
        inputFlow: Flow<String>,
        onInput: (String) -> Unit,
        onSearch: (String) -> Unit,
        scope: CoroutineScope,
    ) {
        hintRes?.let { input.setHint(it) }
        clearView?.isVisible = false
        input.doAfterTextChanged {
            onInput(it?.toString().orEmpty())
            clearView?.isVisible = clearable && !it.isNullOrEmpty()
        }
        clearView?.setOnClickListener { input.setText("") }
        searchView?.setOnClickListener { onSearch(input.text.toString().trim()) }
        if (searchOnIme) input.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onSearch(view.text.toString().trim()) }
        }
        inputFlow.onEach { if (it != input.text.toString()) input.setText(it) }.launchIn(scope)
    }

    fun bindSearchInput(input: EditText, clearView: View?, clearable: Boolean, @StringRes hintRes: Int?, viewModel: ShareInput, scope: CoroutineScope) =
        bindSearchInput(input, clearView, clearable, hintRes, false, null, viewModel.inputFlow, viewModel::setInput, viewModel::setInput, scope)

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
