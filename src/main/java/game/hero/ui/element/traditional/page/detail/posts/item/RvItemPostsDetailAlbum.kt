/*
 * Row view for an album entry in a posts detail list. The caller sets a click listener, then
 * passes one PostsDetailAlbumInfo to setInfo, which fills the album icon area, the count, the
 * title, and the author's avatar and nickname.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailAlbumBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener
import game.hero.ui.element.traditional.util.AlbumIconBinder
import post.album.PostsDetailAlbumInfo

class RvItemPostsDetailAlbum @JvmOverloads constructor(context: Context) :
    BaseRvItemConstraintLayout<RvItemPostsDetailAlbumBinding>(context) {
    override val viewBinding = RvItemPostsDetailAlbumBinding.inflate(inflater, this)
    /**
     * This wraps the included album-icon views under this same root. Because it is lazy, the
     * lookup runs on first use, after viewBinding has already inflated the layout into this view.
     */
    private val iconViewBinding by lazy { IncludeCommonAlbumIconBinding.bind(this) }

    fun setBtnClick(listener: View.OnClickListener?) {
        setClickListener(listener)
    }

    fun setInfo(info: PostsDetailAlbumInfo) {
        // The icon list and apk count go to AlbumIconBinder. The count TextView comes from the
        // outer row binding, not from the icon include binding.
        AlbumIconBinder.bind(
            iconViewBinding,
            viewBinding.tvAlbumIconAlbumCount,
            info.iconList,
            info.apkCount
        )
        viewBinding.tvRvItemPostsDetailAlbumTitle.text = info.title
        viewBinding.ivRvItemPostsDetailAlbumUser.loadImage(info.userInfo.avatar)
        viewBinding.tvRvItemPostsDetailAlbumUser.text = info.userInfo.nickname
    }
}
