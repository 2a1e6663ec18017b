/*
 * A tappable list row for an album inside a course detail. setInfo hands the album's icon list and
 * apk count to AlbumIconBinder along with the count text view, then sets the title. setClick
 * attaches a listener to the row background.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.content.Context
import android.view.View
import game.hero.ui.element.traditional.util.AlbumIconBinder
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailAlbumBinding
import game.hero.ui.element.traditional.ext.setClickListener
import post.album.PostsDetailAlbumInfo

class RvItemCourseDetailAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemCourseDetailAlbumBinding>(context) {

    override val viewBinding: RvItemCourseDetailAlbumBinding =
            RvItemCourseDetailAlbumBinding.inflate(inflater, this)

    /**
     * Bound lazily to this layout's own views, so the lookup happens on the first setInfo, after
     * viewBinding has inflated the included icon views into this layout.
     */
    private val iconViewBinding: IncludeCommonAlbumIconBinding by lazy<IncludeCommonAlbumIconBinding> {
        IncludeCommonAlbumIconBinding.bind(this)
    }

    fun setClick(clickListener: View.OnClickListener?) {
        viewBinding.bgRvItemCourseDetailAlbum.setClickListener(clickListener)
    }

    fun setInfo(info: PostsDetailAlbumInfo) {
        AlbumIconBinder.bind(
                iconViewBinding,
                viewBinding.tvRvItemCourseDetailAlbumCount,
                info.iconList,
                info.apkCount
        )

        viewBinding.tvRvItemCourseDetailAlbumTitle.text = info.title
    }

}
