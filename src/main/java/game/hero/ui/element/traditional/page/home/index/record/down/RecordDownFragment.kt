/*
 * Shows a paged list of download records from an activity-scoped view model, turning each record
 * into an app item whose info line combines a formatted time and a count. Each PagingData is
 * handed to renderContent, where dealRecycler maps the items to models. The format string is
 * resolved once and then reused from a cache. Analytics page start and end calls are tied to
 * resume and pause.
 */
package game.hero.ui.element.traditional.page.home.index.record.down

import android.view.View
import androidx.annotation.StringRes
import com.airbnb.epoxy.t_2
import com.airbnb.mvrx.activityViewModel
import com.umeng.analytics.MobclickAgent
import paging.PagingData
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.BaseSimplePagingFragment
import game.hero.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import game.hero.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import game.hero.ui.element.traditional.ext.dealRecycler
import game.hero.ui.element.traditional.page.common.apk.item.RvItemApkInfoSimpleModel_
import game.hero.ui.element.traditional.page.openApkDetailIfValid
import game.hero.ui.element.traditional.util.FormatUtils
import game.hero.ui.holder.impl.index.record.download.RecordDownloadVM
import model.RvItemStoreRecommendGroupModel

class RecordDownFragment :
    BaseSimplePagingFragment<FragmentCommonRefreshRvBinding, RecordDownloadVM, RvItemStoreRecommendGroupModel>(
        R.layout.fragment_common_refresh_rv
    ) {

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    /**
     * activityViewModel scopes the view model to the host activity, so other fragments in that
     * activity get the same instance.
     */
    override val viewModel: RecordDownloadVM by activityViewModel()

    override fun t_2.renderContent(
        pagingData: PagingData<RvItemStoreRecommendGroupModel>
    ) {
        dealRecycler(pagingData, viewModel) {
            // The apkId is both the model id and a stored value, so both click handlers can read
            // it back from the model.
            RvItemApkInfoSimpleModel_().id(it.apkId)
                .apkId(it.apkId)
                .icon(it.icon)
                .label(it.label)
                .desc(it.desc)
                .info(
                    String.format(
                        cachedStringOf(R.string.string_index_record_down_info_format),
                        FormatUtils.formatTime(it.time),
                        it.count
                    )
                ).clickListener { model, _, _, _ ->
                    openApkDetailIfValid(model.apkId(), model.label(), null)
                }.actionClickListener { model, _, _, _ ->
                    openApkDetailIfValid(model.apkId(), model.label(), null)
                }.addTo(this)
        }
    }

    // Resolved format strings, cached by resource id
    private val formatMap by lazy {
        mutableMapOf<Int, String>()
    }

    /**
     * getOrPut calls getString only the first time an id is requested and returns the cached text
     * after that.
     */
    private fun cachedStringOf(@StringRes strRes: Int): String =
        formatMap.getOrPut(strRes) { getString(strRes) }

    /**
     * Returns null, so no footer view is supplied.
     */
    override fun getFooterView(): View? = null

    override fun onResume() {
        super.onResume()
        // onPageStart and onPageEnd use the same class simple name, so the tracked page runs from
        // resume to pause.
        MobclickAgent.onPageStart(RecordDownFragment::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(RecordDownFragment::class.java.simpleName)
    }

}
