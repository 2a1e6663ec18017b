/*
 * Shows one store-area shortcut on the search home screen. It picks an icon for each area and
 * takes the display name from AreaFormatter. Clicks go to the caller's listener.
 */
package game.hero.ui.element.traditional.page.search

import android.content.Context
import android.view.View
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemSearchHomeAreaBinding
import game.hero.ui.element.traditional.ext.bindClick
import area.AreaFormatter

class RvItemSearchHomeArea(context: Context) : BaseRvItemConstraintLayout<RvItemSearchHomeAreaBinding>(context) {

    override val viewBinding = RvItemSearchHomeAreaBinding.inflate(inflater, this)

    fun setArea(info: StoreAreaParam) {
        // The when has no else branch, so adding a StoreAreaParam value breaks compilation here
        // until an icon is mapped for it.
        val iconRes = when (info) {
            StoreAreaParam.Japan -> R.drawable.ic_search_home_area_jp
            StoreAreaParam.Korea -> R.drawable.ic_search_home_area_kr
            StoreAreaParam.Philippines -> R.drawable.ic_search_home_area_ph
            StoreAreaParam.Thailand -> R.drawable.ic_search_home_area_th
            // TaiWan is the one area whose drawable name differs from its own name.
            StoreAreaParam.TaiWan -> R.drawable.ic_search_home_area_china
            StoreAreaParam.Usa -> R.drawable.ic_search_home_area_usa
            StoreAreaParam.Singapore -> R.drawable.ic_search_home_area_singapore
            StoreAreaParam.Brazil -> R.drawable.ic_search_home_area_brazil
            StoreAreaParam.Canada -> R.drawable.ic_search_home_area_canada
            StoreAreaParam.England -> R.drawable.ic_search_home_area_england
            StoreAreaParam.Indonesia -> R.drawable.ic_search_home_area_indonesia
            StoreAreaParam.Malaysia -> R.drawable.ic_search_home_area_malaysia
            StoreAreaParam.Belarus -> R.drawable.ic_search_home_area_belarus
        }
        viewBinding.ivRvItemSearchHomeArea.setImageResource(iconRes)
        // The name is produced apart from the icon, so a new or renamed area may need changes both
        // here and in AreaFormatter.
        viewBinding.tvRvItemSearchHomeArea.text = AreaFormatter.formatStoreArea(info)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener = listener)
    }

}
