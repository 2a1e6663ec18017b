package game.hero.ui.holder.impl.apk.posts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Args of an app's posts page (ApkPostsActivity). */
@Parcelize
data class ApkPostsArgs(val apkId: String) : Parcelable
