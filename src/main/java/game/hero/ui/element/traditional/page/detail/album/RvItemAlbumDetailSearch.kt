/*
 * A search-bar row for the album detail list that wires a shared search include to one callback.
 * The keyboard search action or the confirm button hides the keyboard, drops focus and passes the
 * current text. The clear button empties the field and passes null. The clear and confirm buttons
 * are shown only while the field has text.
 */
package game.hero.ui.element.traditional.page.detail.album

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.blankj.utilcode.util.KeyboardUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.databinding.RvItemAlbumDetailSearchBinding
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemAlbumDetailSearch(context: Context) :
    BaseRvItemConstraintLayout<RvItemAlbumDetailSearchBinding>(context) {

    override val viewBinding: RvItemAlbumDetailSearchBinding =
        RvItemAlbumDetailSearchBinding.inflate(inflater, this)

    /**
     * Binds the included search views lazily against this row; the inflation in viewBinding is
     * declared earlier, so it has run before init first uses this.
     */
    private val searchBindingDelegate = lazy {
        IncludeCommonSearchBinding.bind(this)
    }

    init {
        searchBinding.etCommonSearchInput.setOnEditorActionListener { _, actionId, _ ->
            val actionSearchPressed = actionId == EditorInfo.IME_ACTION_SEARCH
            if (actionSearchPressed) {
                submitSearch()
            }
            // Returning true only for the search action consumes that action; other actions keep
            // their default handling.
            actionSearchPressed
        }

        // The field starts empty, so the clear button starts hidden; the watcher below updates it
        // on every text change.
        searchBinding.btnCommonSearchClear.isVisible = false
        searchBinding.etCommonSearchInput.doAfterTextChanged { editable ->
            searchBinding.btnCommonSearchClear.isVisible = (editable?.length ?: 0) > 0
            searchBinding.btnCommonSearchConfirm.isVisible = (editable?.length ?: 0) > 0
        }

        searchBinding.btnCommonSearchClear
            .setClickAction {
                searchBinding.etCommonSearchInput.setText("")
                // null is passed instead of an empty string to signal that the search was cleared.
                searchCallback?.invoke(null)
            }

        searchBinding.btnCommonSearchConfirm
            .setClickAction {
                submitSearch()
            }

        searchBinding.etCommonSearchInput.setHint(R.string.string_common_search_apk_hint)
    }

    fun setInfo(info: String?) {
        // Setting the text fires the text watcher, so the buttons update, but it does not invoke
        // the search callback.
        searchBinding.etCommonSearchInput.setText(info)
    }

    fun setSearchBlock(block: ((String?) -> Unit)?) {
        searchCallback = block
    }

    private val searchBinding
        get() = searchBindingDelegate.value

    /**
     * This initializer runs after the init block, which only captures searchCallback inside
     * lambdas; a value assigned to it inside init would be reset to null here.
     */
    private var searchCallback: ((String?) -> Unit)? = null

    private fun submitSearch() {
        KeyboardUtils.hideSoftInput(searchBinding.etCommonSearchInput)
        searchBinding.etCommonSearchInput.clearFocus()
        searchCallback?.invoke(searchBinding.etCommonSearchInput.text?.toString())
    }
}
