/*
 * Holds an installed app's metadata in two JSON-serializable forms: LocalIcon points at an icon
 * file path on the device, and RemoteIcon points at an icon URL. LocalIcon turns into RemoteIcon
 * once a URL and an iconFrom value are supplied.
 */
package game.hero.ui.holder.impl.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The outer class has no state of its own and only groups the two nested types.
 */
class PostApkInfo {
    /**
     * Moshi's generated adapter rejects a missing or null value for any non-null property, so only
     * versionName may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class LocalIcon(
        @Json(name = "label") val label: String,
        @Json(name = "pkgName") val pkgName: String,
        @Json(name = "iconPath") val iconPath: String,
        @Json(name = "versionCode") val versionCode: Long,
        @Json(name = "versionName") val versionName: String?,
        @Json(name = "installTime") val installTime: Long,
        @Json(name = "sha256") val sha256: String,
        @Json(name = "isGame") val isGame: Boolean,
    ) {
        /**
         * Copies every shared field unchanged, drops iconPath and takes iconUrl and iconFrom from
         * the caller.
         */
        fun toRemoteIcon(iconUrl: String, iconFrom: Int): RemoteIcon {
            return RemoteIcon(
                label = label,
                pkgName = pkgName,
                iconUrl = iconUrl,
                iconFrom = iconFrom,
                versionCode = versionCode,
                versionName = versionName,
                installTime = installTime,
                sha256 = sha256,
                isGame = isGame,
            )
        }
    }

    /**
     * Nothing here converts a RemoteIcon back to a LocalIcon.
     */
    @JsonClass(generateAdapter = true)
    data class RemoteIcon(
        @Json(name = "label") val label: String,
        @Json(name = "pkgName") val pkgName: String,
        @Json(name = "iconUrl") val iconUrl: String,
        @Json(name = "iconFrom") val iconFrom: Int,
        @Json(name = "versionCode") val versionCode: Long,
        @Json(name = "versionName") val versionName: String?,
        @Json(name = "installTime") val installTime: Long,
        @Json(name = "sha256") val sha256: String,
        @Json(name = "isGame") val isGame: Boolean,
    )
}
