/*
 * Maps each store area to its icon and to its full and short display names, resolving the names
 * from string resources at call time through StringUtils. The three when tables list the same
 * areas in the same order. nameOf and shortNameOf differ only in which private table they read, so
 * all three tables must change together.
 */
package personal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R

/**
 * The icon and the names the store shows for an area.
 */
object StoreAreaRes {

    /**
     * The when has no else branch, so it compiles only while it covers every area. A new
     * StoreAreaParam entry must get a branch here, in fullRes and in shortRes.
     */
    @DrawableRes
    fun iconResOf(area: StoreAreaParam): Int = when (area) {
        // TaiWan uses the ic_area_icon_chn drawable, while its full and short name resources end
        // in _tw.
        StoreAreaParam.TaiWan -> R.drawable.ic_area_icon_chn
        StoreAreaParam.Japan -> R.drawable.ic_area_icon_jp
        StoreAreaParam.Korea -> R.drawable.ic_area_icon_kr
        StoreAreaParam.Philippines -> R.drawable.ic_area_icon_ph
        StoreAreaParam.Thailand -> R.drawable.ic_area_icon_th
        StoreAreaParam.Usa -> R.drawable.ic_area_icon_us
        StoreAreaParam.Singapore -> R.drawable.ic_area_icon_sg
        StoreAreaParam.Brazil -> R.drawable.ic_area_icon_br
        StoreAreaParam.Canada -> R.drawable.ic_area_icon_ca
        // England's resources use the uk suffix in all three tables.
        StoreAreaParam.England -> R.drawable.ic_area_icon_uk
        StoreAreaParam.Indonesia -> R.drawable.ic_area_icon_id
        StoreAreaParam.Malaysia -> R.drawable.ic_area_icon_my
        StoreAreaParam.Belarus -> R.drawable.ic_area_icon_by
    }

    /** The full name, e.g. for the area picker. */
    fun nameOf(area: StoreAreaParam): String = StringUtils.getString(fullRes(area))

    /** The short name, e.g. for the search bar. */
    fun shortNameOf(area: StoreAreaParam): String = StringUtils.getString(shortRes(area))

    /**
     * Resource id of the full name; it stays private, so callers receive the resolved text from
     * nameOf instead of an id.
     */
    @StringRes
    private fun fullRes(area: StoreAreaParam): Int = when (area) {
        StoreAreaParam.TaiWan -> R.string.string_common_area_full_tw
        StoreAreaParam.Japan -> R.string.string_common_area_full_jp
        StoreAreaParam.Korea -> R.string.string_common_area_full_kr
        StoreAreaParam.Philippines -> R.string.string_common_area_full_ph
        StoreAreaParam.Thailand -> R.string.string_common_area_full_th
        StoreAreaParam.Usa -> R.string.string_common_area_full_us
        StoreAreaParam.Singapore -> R.string.string_common_area_full_sg
        StoreAreaParam.Brazil -> R.string.string_common_area_full_br
        StoreAreaParam.Canada -> R.string.string_common_area_full_ca
        StoreAreaParam.England -> R.string.string_common_area_full_uk
        StoreAreaParam.Indonesia -> R.string.string_common_area_full_id
        StoreAreaParam.Malaysia -> R.string.string_common_area_full_my
        StoreAreaParam.Belarus -> R.string.string_common_area_full_by
    }

    /**
     * Resource id of the short name, read only by shortNameOf. Like the other two tables, it has
     * to stay exhaustive over StoreAreaParam.
     */
    @StringRes
    private fun shortRes(area: StoreAreaParam): Int = when (area) {
        StoreAreaParam.TaiWan -> R.string.string_common_area_short_tw
        StoreAreaParam.Japan -> R.string.string_common_area_short_jp
        StoreAreaParam.Korea -> R.string.string_common_area_short_kr
        StoreAreaParam.Philippines -> R.string.string_common_area_short_ph
        StoreAreaParam.Thailand -> R.string.string_common_area_short_th
        StoreAreaParam.Usa -> R.string.string_common_area_short_us
        StoreAreaParam.Singapore -> R.string.string_common_area_short_sg
        StoreAreaParam.Brazil -> R.string.string_common_area_short_br
        StoreAreaParam.Canada -> R.string.string_common_area_short_ca
        StoreAreaParam.England -> R.string.string_common_area_short_uk
        StoreAreaParam.Indonesia -> R.string.string_common_area_short_id
        StoreAreaParam.Malaysia -> R.string.string_common_area_short_my
        StoreAreaParam.Belarus -> R.string.string_common_area_short_by
    }
}
