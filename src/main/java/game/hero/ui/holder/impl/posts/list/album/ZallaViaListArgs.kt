package game.hero.ui.holder.impl.posts.list.album

import android.os.Parcelable
import game.hero.data.entity.user.simple.SimpleUserInfo
import kotlinx.parcelize.Parcelize

/** An album's post list: the album and the header it shows (icons, app count, title, owner). */
@Parcelize
data class ZallaViaListArgs(
    val albumId: String,
    val apkIconList: List<String>,
    val apkCount: Int,
    val title: String,
    val albumOwner: SimpleUserInfo,
) : Parcelable
