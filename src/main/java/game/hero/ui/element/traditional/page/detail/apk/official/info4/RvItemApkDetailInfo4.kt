/*
 * Lays out two detail-page sections, media and albums, each with its own Epoxy list, visibility
 * group and clickable background. Callers push model lists in through setMediaModels and
 * setAlbumModels, and click actions through setMediaClick and setAlbumClick.
 */
package game.hero.ui.element.traditional.page.detail.apk.official.info4

import android.content.Context
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo4Binding
import android.util.TypedValue
import com.fondesa.recyclerviewdivider.dividerBuilder
import game.hero.ui.element.traditional.ext.setClickAction

class RvItemApkDetailInfo4(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailInfo4Binding>(context) {

    override val viewBinding = RvItemApkDetailInfo4Binding.inflate(inflater, this)

    init {

        // One divider of 10 points is built and added to both lists, so both get the same spacing.
        val divider = context.dividerBuilder()
            .size(10, TypedValue.COMPLEX_UNIT_PT)
            .build()

        divider.addTo(viewBinding.rvRvItemApkDetailInfo4Media)
        divider.addTo(viewBinding.rvRvItemApkDetailInfo4Album)

    }

    fun setAlbumModels(info: List<EpoxyModel<*>>) {

        // An empty list hides the whole section and skips setModels, so the list keeps its
        // previous models while hidden.
        viewBinding.groupRvItemApkDetailInfo4Album.isVisible = info.isNotEmpty()

        if (info.isNotEmpty()) {
            viewBinding.rvRvItemApkDetailInfo4Album.setModels(info)
        }

    }

    fun setMediaModels(info: List<EpoxyModel<*>>) {

        // Same rule as the album section: an empty list hides the group and leaves the old models
        // in place.
        viewBinding.groupRvItemApkDetailInfo4Media.isVisible = info.isNotEmpty()

        if (info.isNotEmpty()) {
            viewBinding.rvRvItemApkDetailInfo4Media.setModels(info)
        }
    }

    fun setAlbumClick(action: () -> Unit) {
        viewBinding.bgRvItemApkDetailInfo4ContainerAlbum.setClickAction(action)
    }

    fun setMediaClick(action: () -> Unit) {
        viewBinding.bgRvItemApkDetailInfo4ContainerMedia.setClickAction(action)
    }

}
