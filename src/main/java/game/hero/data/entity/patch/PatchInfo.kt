package game.hero.data.entity.patch

import android.os.Parcelable
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.user.simple.SimpleUserInfo
import kotlinx.parcelize.Parcelize

/** A patch a user uploaded for a package: name, notes, the version it fits, its images. */
@Parcelize
data class PatchInfo(
    val id: String,
    val name: String,
    val desc: String?,
    val version: String,
    val images: List<OssImageInfo>,
    val user: SimpleUserInfo,
) : Parcelable
