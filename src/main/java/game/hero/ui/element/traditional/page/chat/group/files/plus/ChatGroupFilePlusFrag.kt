/*
 * Tabbed screen for a group's files. It titles the top bar and links the tab layout to a
 * `ViewPager` through `ViewPager1Delegate`. Each page change is reported to `PositionViewModel`.
 * The pager gets an adapter of three list pages built for this screen's group id.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.fragment.BaseBindingFrag
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragChatGroupFilePlusBinding
import game.hero.ui.holder.impl.position.PositionViewModel

class ChatGroupFilePlusFrag :
    BaseBindingFrag<FragChatGroupFilePlusBinding>() {

    override val layoutRes = R.layout.frag_chat_group_file_plus
    private val viewBindingDelegate = FragmentViewBindingDelegate(FragChatGroupFilePlusBinding::class.java,this)

    private val viewModel: PositionViewModel by fragmentViewModel()

    /**
     * This delegate reads the Mavericks argument, so opening the fragment without "mavericks:arg"
     * fails here.
     */
    private val groupId: String by args()

    override val viewBinding by viewBindingDelegate

    override val layoutId get() = layoutRes

    /**
     * Empty, because this screen renders no view-model state itself. The view model only records
     * the position.
     */
    override fun invalidate() {}

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        topBarViewBinding.tvCommonTopBarTitle
            .setText(R.string.string_chat_group_file_plus_title)
        ViewPager1Delegate.install(
            viewBinding.vpChatGroupFilePlus, viewBinding.tlChatGroupFilePlus,
            false
        )
        viewBinding.vpChatGroupFilePlus.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // This stores the selected tab index in the view model, which the rest of the
                    // screen can observe.
                    viewModel.setPosition(position)
                }
            })
        // The listener is added before the adapter, so no page selection after the adapter is set
        // can be missed.
        viewBinding.vpChatGroupFilePlus.adapter =
            ChatGroupFilePlusPagerAdapter(this, groupId)
    }
}
