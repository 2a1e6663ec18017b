package game.hero.ui.element.traditional.page.detail.apk.official.info4

import android.content.Context
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModel
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemApkDetailInfo4Binding
import game.hero.ui.element.traditional.ext.bindAction
import j3.DividerFactory

class RvItemApkDetailInfo4(context: Context) : BaseRvItemConstraintLayout<RvItemApkDetailInfo4Binding>(context) {

    override val viewBinding = RvItemApkDetailInfo4Binding.inflate(inflater, this)

    init {

        // One divider instance is built once and applied to both the media and album lists, so the
        // two lists always get the same spacing.
        val divider = DividerFactory.from(context)
            .builder()
            .size(10, 3)
            .build()

        divider.b(viewBinding.rvRvItemApkDetailInfo4Media)
        divider.b(viewBinding.rvRvItemApkDetailInfo4Album)

    }

    fun setAlbumModels(info: List<EpoxyModel<*>>) {

        // An empty list hides the whole album group and skips setModels, so the list keeps its
        // previous models while hidden.
        viewBinding.groupRvItemApkDetailInfo4Album.isVisible = info.isNotEmpty()

        if (info.isNotEmpty()) {
            viewBinding.rvRvItemApkDetailInfo4Album.setModels(info)
        }

    }

    fun setMediaModels(info: List<EpoxyModel<*>>) {

        // Same rule as the album section: an empty list hides the group without clearing the old
        // models.
        viewBinding.groupRvItemApkDetailInfo4Media.isVisible = info.isNotEmpty()

        if (info.isNotEmpty()) {
            viewBinding.rvRvItemApkDetailInfo4Media.setModels(info)
        }
    }

    fun setAlbumClick(action: () -> Unit) {
        bindAction(viewBinding.bgRvItemApkDetailInfo4ContainerAlbum, action)
    }

    fun setMediaClick(action: () -> Unit) {
        bindAction(viewBinding.bgRvItemApkDetailInfo4ContainerMedia, action)
    }

}
