/*
 * Base paging fragment for one searchable list page on the group-file screen. It binds the
 * fragment layout and the included search bar through separate delegates. Once the view exists, it
 * hands the search bar to `MediaEditorHelper.initSearch` together with the view model. It also
 * clears the list's padding.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus

import core.search.MsgRecommendActions
import android.os.Bundle
import android.view.View
import personal.MediaEditorHelper
import common.diff.DiffItem
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragChatGroupFilePlusListBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import ui.chat.search.GroupChatFilePlusListState
import ui.chat.search.SearchViewModel

abstract class BaseChatGroupFilePlusListFrag<VM : SearchViewModel<T>, T : DiffItem> :
    BasePagingFragment<FragChatGroupFilePlusListBinding, VM, GroupChatFilePlusListState<T>, T>(R.layout.frag_chat_group_file_plus_list) {

    private val viewBindingDelegate = FragmentViewBindingDelegate(FragChatGroupFilePlusListBinding::class.java,this)

    override val viewBinding: FragChatGroupFilePlusListBinding by viewBindingDelegate

    private val searchBindingDelegate = FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java,this)

    private val searchBinding by searchBindingDelegate

    /**
     * Null, so these lists have no header row.
     */
    override val headerView: View?
        get() = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The view model is cast to `MsgRecommendActions`. A subclass whose view model lacks that
        // interface fails here with `ClassCastException`.
        MediaEditorHelper.initSearch(
            searchBinding,
            true, true,
            null,
            viewModel as MsgRecommendActions
        )
        // This runs after `super.onViewCreated`, so it applies to the list view that the base
        // class sets up.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
    }
}
