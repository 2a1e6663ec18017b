/*
 * Renders the waiting-for-verification list from paged data: buildModels maps every VerifyApkWait
 * in the page to a verify row with an empty status, a time-based tip and a click into its detail,
 * then hands the rows, page data and view model to buildPaging. onViewCreated runs the base setup
 * before trimming the list padding.
 */
package game.hero.ui.element.traditional.page.home.index.verify.wait

import android.os.Bundle
import android.view.View
import app.verifyapk.VerifyApkWait
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import app.launch.VerifyApkDetailLauncher
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.buildPaging
import game.hero.ui.element.traditional.page.home.index.verify.RvItemIndexVerifyModel_
import game.hero.ui.holder.impl.index.verify.wait.IndexVerifyWaitState
import game.hero.ui.holder.impl.index.verify.wait.IndexVerifyWaitVM
import paging.PagingData
import personal.TimeFormatter
import status.VerifyStatus

/**
 * 首页-审核页-待验证
 */
class IndexVerifyWaitFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, IndexVerifyWaitVM, IndexVerifyWaitState, VerifyApkWait>() {

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: IndexVerifyWaitVM by fragmentViewModel()

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: IndexVerifyWaitState,
        pagingData: PagingData<VerifyApkWait>
    ) {
        pagingData.list
            .forEach { apk ->
                // The tip text embeds the item's time.
                val desc = StringUtils.getString(
                    R.string.string_manager_verify_apk_wait_tip_format,
                    TimeFormatter.formatTime(apk.time)
                )

                resultList.add(
                    RvItemIndexVerifyModel_()
                        .id(apk.id)
                        .info(apk.info)
                        .status(VerifyStatus.Empty)
                        .tip(desc)
                        .click { model, _, _, _ -> VerifyApkDetailLauncher.openFromApk(model.info().id) }
                )
            }

        // Called after the loop, so it sees the list already holding every row of this page.
        resultList.buildPaging(pagingData, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 紧凑一点 上间距少一点
        val padding = 0
        // All four sides end up 0: the top is a literal 0, and changing padding would only move
        // left, right and bottom.
        rvViewBinding.rvCommon.setPadding(
            padding,
            0,
            padding,
            padding
        )
    }
}
