/*
 * List item view for a selected image. It shows the image from either a local Uri or an
 * OssImageInfo, and takes separate listeners for clicking the item and for its delete icon.
 */
package game.hero.ui.element.traditional.page.common.select

import android.content.Context
import android.net.Uri
import android.view.View

import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemImageSelectedBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickListener

class RvItemImageSelected(context: Context) :
    BaseRvItemConstraintLayout<RvItemImageSelectedBinding>(context) {

    override val viewBinding: RvItemImageSelectedBinding
        get() = binding

    private val binding: RvItemImageSelectedBinding =
        RvItemImageSelectedBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?){
        setClickListener(listener)
    }

    fun setDeleteClick(listener: View.OnClickListener?){

        // Only the delete icon gets this listener, so it stays separate from the listener that
        // setClick puts on the whole item.
        viewBinding.ivRvItemImageDelete.setClickListener(listener)
    }

    /**
     * The Uri is passed as its string form, while the OssImageInfo overload below requests
     * ImageLoadLevel.Level3.
     */
    fun setImage(info: Uri){
        viewBinding.ivRvItemImageSelect.loadImage(info.toString())
    }

    fun setImage(info: OssImageInfo){
        viewBinding.ivRvItemImageSelect.loadImage(info, ImageLoadLevel.Level3)
    }

}
