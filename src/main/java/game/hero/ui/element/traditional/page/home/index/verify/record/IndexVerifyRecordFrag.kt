package game.hero.ui.element.traditional.page.home.index.verify.record

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragIndexVerifyRecordBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.addPagingStateModels
import game.hero.ui.element.traditional.page.home.index.verify.RvItemIndexVerifyModel_
import game.hero.ui.element.traditional.page.openVerifyApkDetailFromRecord
import game.hero.ui.element.traditional.util.DateTimeUtil
import game.hero.ui.element.traditional.util.SearchHelper
import game.hero.ui.holder.impl.index.verify.record.IndexVerifyRecordState
import game.hero.ui.holder.impl.index.verify.record.IndexVerifyRecordVM
import model.ApkItemModel
import paging.PagingData

class IndexVerifyRecordFrag : BasePagingFragment<FragIndexVerifyRecordBinding, IndexVerifyRecordVM, IndexVerifyRecordState, ApkItemModel>() {

    override val layoutId = R.layout.frag_index_verify_record

    override val viewModel: IndexVerifyRecordVM by fragmentViewModel()

    override val viewBinding: FragIndexVerifyRecordBinding by FragmentViewBindingDelegate(FragIndexVerifyRecordBinding::class.java, this)

    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops the base layout's recycler padding so rows fill this page edge to edge.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
        // Ties the included search bar to the view model, so queries drive the paged list.
        SearchHelper.bind(searchBinding, viewModel)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: IndexVerifyRecordState,
        pagingData: PagingData<ApkItemModel>
    ) {
        // One row per loaded item. Each row's Epoxy id is the item id, so rows keep their identity
        // as pages load and diff.
        pagingData.items.forEach {
            val tipText = StringUtils.getString(R.string.string_index_verify_record_tip_format,
                it.apkInfo.label,
                DateTimeUtil.formatTime(it.time))
            resultList.add(
                RvItemIndexVerifyModel_()
                    .id(it.id)
                    .info(it.info)
                    .status(it.status)
                    .tip(tipText)
                    .click { model, _, _, _ -> openVerifyApkDetailFromRecord(model.info().id) }
            )
        }
        // Appended after the items so loading, error or end-of-list rows sit at the bottom.
        resultList.addPagingStateModels(pagingData, viewModel)
    }

    override val emptyView: View? = null
}
