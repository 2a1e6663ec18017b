/*
 * Shows a paged list of app update records, each drawn as a row with the app's icon, version,
 * label and update date, and opens the app's detail page when a row is tapped or long-pressed. The
 * base paging fragment passes paging data to renderContent. renderContent hands that data, with
 * the view model, to dealRecycler, and the lambda builds one row model per record. onResume and
 * onPause report the start and end of the page to the analytics SDK.
 */
package game.hero.ui.element.traditional.page.home.index.record.update

import android.view.View
import com.airbnb.epoxy.t_2
import com.airbnb.mvrx.activityViewModel
import com.blankj.utilcode.util.e1_2
import com.umeng.analytics.MobclickAgent
import paging.PagingData
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BaseSimplePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.dealRecycler
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.page.common.apk.item.RvItemApkInfoSimpleModel
import game.hero.ui.element.traditional.util.FormatUtils
import game.hero.ui.holder.impl.index.record.update.RecordUpdateVM
import org.joda.time.DateTime
import entity.RvItemStoreRecommendGroupModel

class RecordUpdateFragment : BaseSimplePagingFragment<FragmentCommonRefreshRvBinding, RecordUpdateVM, RvItemStoreRecommendGroupModel>(R.layout.fragment_common_refresh_rv) {

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * Ends the analytics page that onResume started, using the same class-name key so that the two
     * calls pair up.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(RecordUpdateFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(RecordUpdateFragment::class.java.simpleName)
    }

    // Shared with the host activity
    override val viewModel: RecordUpdateVM by activityViewModel()

    override fun t_2.renderContent(pagingData: PagingData<RvItemStoreRecommendGroupModel>) {
        dealRecycler(pagingData, viewModel) { data ->
            val dateStr = DateTime(data.updateTime()).toString(FormatUtils.dateFormat())
            val updateInfo = e1_2.e(R.string.string_index_record_update_info_format, dateStr)
            // The apkId is both the click target and the row's unique id.
            RvItemApkInfoSimpleModel().apkId(data.apkId())
                .uniqueId(data.apkId())
                .iconUrl(data.iconUrl())
                .versionName(data.versionName())
                .labelText(data.label())
                .updateInfo(updateInfo)
                .onClick { model, _, _, _ ->
                    openApkDetailIfValid(this@RecordUpdateFragment, model.apkId(), model.label(), null)
                }
                .onLongClick { model, _, _, _ ->
                    openApkDetailIfValid(this@RecordUpdateFragment, model.apkId(), model.label(), null)
                }.addTo(this)
        }
    }

    /**
     * Returning null means no custom view is supplied for an empty list.
     */
    override fun emptyView(): View? = null

}
