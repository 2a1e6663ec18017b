/*
 * Shows a paged, searchable list of past APK verification records. Records are turned into
 * RvItemIndexVerify rows, with paging rows appended after them. The view model is shared by the
 * search bar, through CommonSearchHelper, and by paging. Tapping a row opens the verification
 * detail screen for that record's APK info.
 */
package game.hero.ui.element.traditional.page.home.index.verify.record

import android.os.Bundle
import android.view.View
import app.verifyapk.VerifyApkRecord
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import app.launch.VerifyApkDetailLauncher
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BasePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragIndexVerifyRecordBinding
import game.hero.ui.element.traditional.databinding.IncludeCommonSearchBinding
import game.hero.ui.element.traditional.ext.buildPaging
import game.hero.ui.element.traditional.page.home.index.verify.RvItemIndexVerifyModel_
import game.hero.ui.holder.impl.index.verify.record.IndexVerifyRecordState
import game.hero.ui.holder.impl.index.verify.record.IndexVerifyRecordVM
import helper.CommonSearchHelper
import paging.PagingData
import personal.TimeFormatter

class IndexVerifyRecordFrag : BasePagingFragment<FragIndexVerifyRecordBinding, IndexVerifyRecordVM, IndexVerifyRecordState, VerifyApkRecord>() {

    override val layoutId = R.layout.frag_index_verify_record

    override val viewModel: IndexVerifyRecordVM by fragmentViewModel()

    override val viewBinding: FragIndexVerifyRecordBinding by FragmentViewBindingDelegate(FragIndexVerifyRecordBinding::class.java, this)

    /**
     * A second binding for the included search bar, handed to CommonSearchHelper together with the
     * view model.
     */
    private val searchBinding: IncludeCommonSearchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the padding the shared recycler gets from the base paging layout, so rows in this
        // screen run edge to edge.
        rvViewBinding.rvCommon.setPadding(0, 0, 0, 0)
        CommonSearchHelper.bind(searchBinding, viewModel)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: IndexVerifyRecordState,
        pagingData: PagingData<VerifyApkRecord>
    ) {
        // Rows keep the order of pagingData.items, and each row's Epoxy id is the record id, so
        // the same record keeps its id across rebuilds.
        pagingData.items.forEach {
            // The tip combines the APK label with the record's formatted time, using the record
            // tip format string.
            val tipText = StringUtils.getString(R.string.string_manager_verify_apk_record_tip_format,
                it.info.label,
                TimeFormatter.formatTime(it.time))
            resultList.add(
                RvItemIndexVerifyModel_()
                    .id(it.id)
                    .info(it.info)
                    .status(it.status)
                    .tip(tipText)
                    .click { model, _, _, _ -> VerifyApkDetailLauncher.openFromApk(model.info().id) }
            )
        }
        // Called after the record rows so that the paging models end up below the last item.
        resultList.buildPaging(pagingData, viewModel)
    }

    /**
     * No custom empty view is supplied for an empty record list.
     */
    override val emptyView: View? = null
}
