/*
 * Shows a paged list of recommended groups on the home message screen, with search. buildModels
 * turns each page into one Epoxy row per group, then adds the paging status rows. A tap on a row
 * looks up a chat session for that group off the main thread and opens either the chat or the
 * group's visitor page. The view model is scoped to the host activity, so the list, the search set
 * up in onViewCreated and any other fragment of that activity use the same instance and state.
 */
package game.hero.ui.element.traditional.page.home.message.recommend

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.activityViewModel
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragHomeMsgRecommendBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.buildNormalPagingStatus
import group.GroupRecommendInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.launch.ChatHomeLauncher
import app.launch.ManageGroupNavigator
import paging.PagingData
import personal.MediaEditorHelper
import recommend.MsgRecommendState
import recommend.MsgRecommendViewModel

class HomeMsgRecommendFrag :
    BasePagingFragment<FragHomeMsgRecommendBinding, MsgRecommendViewModel, MsgRecommendState, GroupRecommendInfo>() {
override val layoutId: Int = R.layout.frag_home_msg_recommend

    /**
     * Scoped to the activity, so this paging state lasts as long as the activity and is shared
     * with other fragments of that activity.
     */
    override val viewModel: MsgRecommendViewModel by activityViewModel()
    override val viewBinding: FragHomeMsgRecommendBinding by FragmentViewBindingDelegate(
        FragHomeMsgRecommendBinding::class.java,
        this
    )

    /**
     * A second binding on the same fragment, passed to the search setup in onViewCreated.
     */
    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(
        IncludeCommonSearchBinding::class.java,
        this
    )

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: MsgRecommendState,
        pagingData: PagingData<GroupRecommendInfo>
    ) {
        // Rows are built in list order. Each model id comes from uniqueId so Epoxy can match rows
        // between rebuilds, and two items with the same uniqueId would get the same id.
        for (info in pagingData.list) {
            resultList.add(
                RvItemHomeMsgRecommendModel_()
                    .id(info.uniqueId)
                    .info(info)
                    .click { model, parentView, clickedView, position ->
                        onItemClick(
                            model,
                            parentView,
                            clickedView,
                            position,
                        )
                    }
            )
        }
        // Runs after the loop, so the paging status models come after all group rows.
        resultList.buildNormalPagingStatus(
            pagingData,
            viewModel,
        )
    }

    private fun onItemClick(
        model: RvItemHomeMsgRecommendModel_,
        parentView: RvItemHomeMsgRecommend,
        clickedView: View,
        position: Int
    ) {
        // The group is read from the clicked model's bound info, not looked up by position, so the
        // tap matches the row that was shown.
        val info = model.info()
        // The lookup and the navigation call both run on the IO dispatcher. lifecycleScope cancels
        // the job when the fragment's lifecycle ends.
        lifecycleScope.launch(Dispatchers.IO) {
            // Opens the existing chat session, or the group's visitor page when there is none
            val session = viewModel.findSessionByGroupId(info.groupId)
            if (session != null) {
                ChatHomeLauncher.openSession(session)
            } else {
                ManageGroupNavigator.openManageGroupVisitor(
                    groupId = info.groupId,
                    groupType = info.groupType,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MediaEditorHelper.initSearch(
            searchBinding,
            true,
            true,
            null,
            viewModel,
        )
        // Sets all four paddings of the shared list view to zero, replacing any padding from the
        // layout.
        rvViewBinding.rvCommon.setPadding(
            0,
            0,
            0,
            0,
        )
    }
}
