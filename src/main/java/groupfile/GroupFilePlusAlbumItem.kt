/*
 * Pairs album info with a LoadState; last and uniqueId both delegate to the album's id.
 */
package groupfile

import common.diff.DiffItem
import ui.state.LoadState

data class GroupFilePlusAlbumItem(val info: GroupFilePlusAlbumInfo, val status: LoadState) : DiffItem {
    val last get() = info.id
    override val uniqueId get() = info.id
}
