package apkedit

import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.media.OssImageInfo

/** What a manager's page of an app shows and edits. */
object ApkEditState {
    /** flagA..D: hidden from the index, hidden detail, recommended, advertised; urls: Google, Apple, home (remark, shown home when auditFlag). */
    data class ApkInfo(
        val id: String, val iconUrl: String, val label: String, val packageName: String, val signSha256: String,
        val flagA: Boolean, val flagB: Boolean, val flagC: Boolean, val flagD: Boolean,
        val firstUrl: String, val secondUrl: String, val remark: String, val auditFlag: Boolean,
        val area: PubAreaParam?, val startDate: String?, val expireDate: String?, val reason: String?, val image: OssImageInfo?,
    )
}
