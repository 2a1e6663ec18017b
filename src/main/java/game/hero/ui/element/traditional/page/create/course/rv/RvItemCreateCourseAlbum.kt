/*
 * Builds a list row that shows an album's title and passes its preview images and count to a
 * shared icon binder. A caller creates the row, calls setInfo to fill it, and calls setClick to
 * route taps on its background view.
 */
package game.hero.ui.element.traditional.page.create.course.rv

import android.content.Context
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import game.hero.ui.element.traditional.databinding.RvItemCreateCourseAlbumBinding
import game.hero.ui.element.traditional.ext.setOnClick
import model.AlbumInfo
import game.hero.ui.element.traditional.util.AlbumIconBinder

class RvItemCreateCourseAlbum(context: Context) : BaseRvItemConstraintLayout<RvItemCreateCourseAlbumBinding>(context) {

    private val binding = RvItemCreateCourseAlbumBinding.inflate(inflater, this)
    override val viewBinding: RvItemCreateCourseAlbumBinding
        get() = binding

    /**
     * Bound lazily against this view, so the lookup runs on the first setInfo call, after the
     * inflate above has already added the child views to this layout.
     */
    private val albumBinding by lazy { IncludeCommonAlbumIconBinding.bind(this) }

    fun setInfo(info: AlbumInfo) {
        viewBinding.tvRvItemCreateCourseAlbumTitle.text = info.title
        AlbumIconBinder.bind(albumBinding, viewBinding.tvRvItemCreateCourseAlbumCount, info.images, info.count)
    }

    fun setClick(listener: OnClickListener) {
        viewBinding.bgRvItemCreateCourseAlbum.setOnClick(listener)
    }

}
