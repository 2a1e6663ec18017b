/*
 * Renders a paged list of stock records in a refreshable recycler, building one Epoxy model per
 * RecordStockItem with the apk's icon, label, version, user avatar and a formatted info line. The
 * view model is obtained through activityViewModel, so its paging state is scoped to the host
 * activity rather than this fragment. Tapping the row or its button opens the apk detail page with
 * the model's apkId and label. Page start and end are reported to Umeng in onResume and onPause
 * under the class's simple name.
 */
package game.hero.ui.element.traditional.page.home.index.record.stock

import android.view.View
import com.airbnb.epoxy.t
import com.airbnb.mvrx.activityViewModel
import com.blankj.utilcode.util.StringUtils
import com.umeng.analytics.MobclickAgent
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BaseSimplePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.dealRecycler
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.util.FormatUtils
import game.hero.ui.holder.impl.index.record.stock.RecordStockVM
import paging.PagingState
import record.RecordStockItem
import org.joda.time.DateTime

class RecordStockFragment : BaseSimplePagingFragment<FragmentCommonRefreshRvBinding, RecordStockVM, RecordStockItem>(R.layout.fragment_common_refresh_rv) {

    override val viewModel: RecordStockVM by activityViewModel()
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override fun onPause() {
        super.onPause()
        // Uses the same simple name as onPageStart so Umeng can pair the start and end of this
        // page.
        MobclickAgent.onPageEnd(this.javaClass.simpleName)

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)

    }

    override fun getHeaderView(): View? {
        return null
    }

    override fun t.renderContent(pagingData: PagingState<RecordStockItem>) {
        dealRecycler(pagingData, viewModel) { data ->
            val name = data.user?.name ?: ""
            val date = DateTime(data.time).toString(FormatUtils.dateFormatter)
            // Arguments fill the format in the order name, formatted date, then description.
            val info = StringUtils.getString(R.string.string_index_record_stock_info_format, name, date, data.desc)

            add(
                RvItemRecordStockApkModel_()
                    .id(data.apkId)
                    .apkId(data.apkId)
                    .icon(data.icon)
                    .label(data.label)
                    .versionName(data.versionName)
                    .info(info)
                    .userAvatar(data.user?.avatar)
                    .clickListener(::onItemClick)
                    .btnClickListener(::onButtonClick)
            )
        }
    }

    private fun onItemClick(model: RvItemRecordStockApkModel_, parentView: RvItemRecordStockApk, clickedView: View, position: Int) {
        openApkDetailIfValid(model.apkId(), model.label(), null)
    }

    private fun onButtonClick(model: RvItemRecordStockApkModel_, parentView: RvItemRecordStockApk, clickedView: View, position: Int) {
        openApkDetailIfValid(model.apkId(), model.label(), null)
    }
}
