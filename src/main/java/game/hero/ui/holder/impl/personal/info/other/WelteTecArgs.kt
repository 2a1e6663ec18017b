package game.hero.ui.holder.impl.personal.info.other

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whose profile to show; the name and avatar, when known, show before the profile loads. */
@Parcelize
data class WelteTecArgs(
    val userId: String,
    val name: String? = null,
    val avatarUrl: String? = null,
) : Parcelable
