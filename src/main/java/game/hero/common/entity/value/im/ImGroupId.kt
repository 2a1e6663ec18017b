package game.hero.common.entity.value.im

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 群组Id。
 */
@JvmInline
@Parcelize
value class ImGroupId(val value: String) : Parcelable
