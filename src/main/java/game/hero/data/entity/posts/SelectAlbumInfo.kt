package game.hero.data.entity.posts

import android.os.Parcelable
import game.hero.data.entity.user.simple.SimpleUserInfo
import kotlinx.parcelize.Parcelize

/** An album picked to share or to add to a course: its apps' icons, counts and owner. */
@Parcelize
data class SelectAlbumInfo(
    val id: String,
    val apkIcons: List<String>,
    val title: String,
    val description: String,
    val apkCount: Int,
    val createTime: Long,
    val owner: SimpleUserInfo,
) : Parcelable
