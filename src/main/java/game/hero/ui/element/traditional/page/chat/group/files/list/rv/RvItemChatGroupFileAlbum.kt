/*
 * Group-file row for an album entry. It fills the shared album icon views and the package count
 * through `AlbumIconBinder`, then shows the album title in the base class's bottom bar.
 */
package game.hero.ui.element.traditional.page.chat.group.files.list.rv

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.util.AlbumIconBinder
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemChatGroupFileAlbumBinding
import app.list.ListItem

class RvItemChatGroupFileAlbum(context: Context) :
    BaseRvItemChatGroupFile<RvItemChatGroupFileAlbumBinding>(context) {

    override val viewBinding =
        RvItemChatGroupFileAlbumBinding.inflate(inflater, this)

    /**
     * Lazy, so `bind(this)` runs after `viewBinding` has inflated the included icon views into
     * this row.
     */
    private val iconBindingLazy = lazy {
        IncludeCommonAlbumIconBinding.bind(this)
    }
    private val iconViewBinding: IncludeCommonAlbumIconBinding by iconBindingLazy

    override val bgView: View
        get() = viewBinding.bgRvItemChatGroupFile

    fun setAlbumInfo(info: ListItem.Album) {
        AlbumIconBinder.bind(
            iconViewBinding,
            viewBinding.tvAlbumIconApkCount,
            info.apkIconList,
            info.apkCount
        )
        // `setTitle` writes into the base bottom bar, not into this row's own layout.
        setTitle(info.title)
    }
}
