package game.hero.ui.element.traditional.page.home.index.verify.wait

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import entity.VerifyWaitApk
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.addPagingStateModels
import game.hero.ui.element.traditional.page.home.index.verify.RvItemIndexVerify
import game.hero.ui.element.traditional.page.home.index.verify.IndexVerifyRecordItemModel
import game.hero.ui.element.traditional.page.openVerifyApkDetailFromWait
import game.hero.ui.element.traditional.util.DateTimeUtil
import game.hero.ui.holder.impl.index.verify.wait.IndexVerifyWaitState
import game.hero.ui.holder.impl.index.verify.wait.IndexVerifyWaitVM
import model.verify.VerifyIconType
import paging.PagingData

/**
 * 首页-审核页-待验证
 */
class IndexVerifyWaitFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, IndexVerifyWaitVM, IndexVerifyWaitState, VerifyWaitApk>() {

    override fun getLayoutResId() = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: IndexVerifyWaitVM by fragmentViewModel()

    /**
     * No header view is shown above the list.
     */
    override fun createHeaderView(): View? = null

    override fun buildPagedModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: IndexVerifyWaitState,
        pagingData: PagingData<VerifyWaitApk>
    ) {
        // One row per loaded item, kept in the paging list's order.
        pagingData.list
            .forEach { apk ->
                val detailId = apk.detailId
                val name = apk.name
                val icon = VerifyIconType.WAIT
                // The tip text embeds the item's time, formatted by DateTimeUtil.
                val desc = StringUtils.getString(
                    R.string.string_index_verify_wait_tip_format,
                    DateTimeUtil.formatTime(apk.time)
                )

                resultList.add(
                    IndexVerifyRecordItemModel()
                        .detailId(detailId)
                        .name(name)
                        .icon(icon)
                        .desc(desc)
                        .clickListener(::onItemClick)
                )
            }

        // Added after the item rows so the paging state rows always sit at the end of the list.
        addPagingStateModels(resultList, pagingData, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 紧凑一点 上间距少一点
        val padding = 0
        // Top padding is 0 to keep the list compact; the side and bottom padding are also 0 here.
        rvViewBinding.rvCommon.setPadding(
            padding,
            0,
            padding,
            padding
        )
    }

    private fun onItemClick(
        model: IndexVerifyRecordItemModel,
        view: RvItemIndexVerify,
        clickedView: View,
        position: Int
    ) {
        // The id comes from the clicked model's apkInfo(), not from detailId.
        openVerifyApkDetailFromWait(this, model.apkInfo().id)
    }
}
