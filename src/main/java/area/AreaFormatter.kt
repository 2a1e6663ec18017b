/*
 * Turns an area code into its full display name from string resources: both public entry points
 * read the code from their parameter and look it up in one table, falling back to the unknown-area
 * string.
 */
package area

import com.blankj.utilcode.util.StringUtils
import game.hero.data.entity.PubAreaParam
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.R

/** The full names of the areas, by their area codes. */
object AreaFormatter {

    /**
     * Keys are lowercase two-letter codes; a null code, a code not listed or one in another case
     * finds nothing here.
     */
    private val names = mapOf(
        "cn" to R.string.string_common_area_full_cn, "tw" to R.string.string_common_area_full_tw,
        "jp" to R.string.string_common_area_full_jp, "kr" to R.string.string_common_area_full_kr,
        "ph" to R.string.string_common_area_full_ph, "th" to R.string.string_common_area_full_th,
        "us" to R.string.string_common_area_full_us, "sg" to R.string.string_common_area_full_sg,
        "br" to R.string.string_common_area_full_br, "ca" to R.string.string_common_area_full_ca,
        "uk" to R.string.string_common_area_full_uk, "id" to R.string.string_common_area_full_id,
        "my" to R.string.string_common_area_full_my, "by" to R.string.string_common_area_full_by,
    )

    private fun format(code: String?): String =
        StringUtils.getString(names[code] ?: R.string.string_common_area_full_unknown)

    /**
     * A null param gives a null code, and so the unknown-area name.
     */
    fun formatPubArea(param: PubAreaParam?): String = format(param?.value)

    fun formatStoreArea(param: StoreAreaParam): String = format(param.reqValue)
}
