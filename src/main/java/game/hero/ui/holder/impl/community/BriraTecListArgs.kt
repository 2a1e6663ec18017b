package game.hero.ui.holder.impl.community

import android.os.Parcelable
import game.hero.data.entity.common.KeyValue
import kotlinx.parcelize.Parcelize

/** One list of an app's community page: its posts under a tab or under a topic. */
sealed class BriraTecListArgs(val apkId: String) : Parcelable {
    @Parcelize
    class Tab(private val id: String, val tab: KeyValue) : BriraTecListArgs(id)

    @Parcelize
    class Topic(private val id: String, val topic: KeyValue) : BriraTecListArgs(id)
}
