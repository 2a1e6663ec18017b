package game.hero.common.entity.value.apk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An apk's server id. Ids of apks the server does not know (local ones) are blank or "0".
 */
@JvmInline
@Parcelize
value class ApkId(val value: String) : Parcelable {
    fun isValid(): Boolean = isValid(value)

    fun isInvalid(): Boolean = !isValid(value)

    companion object {
        fun of(id: String): ApkId = ApkId(id)

        fun isValid(id: String?): Boolean = !id.isNullOrBlank() && id != "0"
    }
}
