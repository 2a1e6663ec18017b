package game.hero.data.entity.select.apk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Who opens the apk picker: only the chat may send an installed app. */
sealed class SelectApkArgs : Parcelable {
    @Parcelize object ChatHome : SelectApkArgs()
    @Parcelize object CreatePosts : SelectApkArgs()
    @Parcelize object CreateCourse : SelectApkArgs()
}
