/*
 * A bottom dialog with a search field that starts with curInput and sends the typed text to
 * confirmBlock. Confirmation happens only on the keyboard's search action. The search views come
 * from a second binding on the same root view. That binding is created lazily, on first use in
 * onCreate.
 */
package game.hero.ui.element.traditional.page.create.course.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.dialog.BaseBottomDialog
import game.hero.ui.element.traditional.databinding.DialogCreateCourseUserBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.bindText

@SuppressLint("ViewConstructor")
class CreateCourseUserDialog(
    fragment : Fragment,
    private val curInput : String?,
    private val confirmBlock : (String?) -> Unit
) : BaseBottomDialog<DialogCreateCourseUserBinding>(fragment) {

    /**
     * The shared search layout is bound against the root of this dialog's own binding, so both
     * bindings read the same view tree.
     */
    private val searchBindingLazy = lazy {
        IncludeCommonSearchBinding.bind(viewBinding.root)
    }

    private val searchBinding get() = searchBindingLazy.value

    override val layoutRes: Int = R.layout.dialog_create_course_user

    override fun createViewBinding(view: View): DialogCreateCourseUserBinding {
        return DialogCreateCourseUserBinding.bind(view)
    }

    override fun onCreate() {
        super.onCreate()
        searchBinding.etCommonSearchInput.setHint(R.string.string_find_user_hint)
        searchBinding.etCommonSearchInput.bindText(curInput)
        // The listener returns true only for IME_ACTION_SEARCH, which consumes that action. Any
        // other action returns false.
        searchBinding.etCommonSearchInput.setOnEditorActionListener { _, actionId, _ ->
            val confirmActionId = (actionId == EditorInfo.IME_ACTION_SEARCH).apply {
                if (this)
                    this@CreateCourseUserDialog.apply {
                        KeyboardUtils.f(this@CreateCourseUserDialog)
                        v {
                            // Passes the raw text, or null when the field has none, with no
                            // trimming; an empty field gives "".
                            this@apply.confirmBlock(searchBinding.etCommonSearchInput.text?.toString())
                        }
                    }
            }
            confirmActionId
        }
    }
}
