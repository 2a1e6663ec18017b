/*
 * Parcelable value holding one APK media entry's id, name, icon URL and URL.
 */
package game.hero.data.repository.apk.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApkMediaInfo(
    val id: String,
    val name: String,
    val iconUrl: String,
    val url: String,
) : Parcelable
