package groupfile

import common.diff.DiffItem
import game.hero.data.entity.apk.simple.SimpleApkInfo6
import ui.state.LoadState

/** An app the user liked, offered to a group, with its state there. */
data class GroupFilePlusLike(val apkInfo: SimpleApkInfo6, val status: LoadState) : DiffItem {
    override val uniqueId: String get() = apkInfo.id.value
}
