/*
 * Holds what a manager's app page saves. ApkSaveParams carries the editable fields of
 * ApkEditState.ApkInfo, with its image as an UploadImageInfo.
 */
package apkedit

import app.media.UploadImageInfo
import game.hero.data.entity.PubAreaParam

/** What a manager's page of an app saves. */
object ManageApkParam {
    /**
     * Its field order differs from ApkInfo's (flagB before flagA), so a positional call must
     * follow this order.
     */
    data class ApkSaveParams(
        val apkId: String, val label: String, val flagB: Boolean, val flagA: Boolean, val flagD: Boolean, val flagC: Boolean,
        val firstUrl: String, val remark: String, val secondUrl: String, val auditFlag: Boolean, val reason: String?,
        val startDate: String?, val area: PubAreaParam?, val expireDate: String?, val image: UploadImageInfo?,
    )
}
