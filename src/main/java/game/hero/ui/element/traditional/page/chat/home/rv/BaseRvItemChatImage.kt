/*
 * Base for chat image rows. Subclasses supply the image view, and these methods load into it
 * either a remote image described by OssImageInfo, at the chat size style, or a local File. The
 * image ratio is set from either an OssImageInfo or a string.
 */
package game.hero.ui.element.traditional.page.chat.home.rv

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import game.hero.data.entity.media.OssImageInfo
import game.hero.ui.element.traditional.ext.loadFile
import game.hero.ui.element.traditional.ext.loadImageRatio
import game.hero.ui.element.traditional.ext.loadOssImage
import game.hero.ui.element.traditional.ext.loadOssImageRatio
import game.hero.ui.element.traditional.ext.setClick
import image.ImageStyle
import java.io.File

abstract class BaseRvItemChatImage<VB : ViewBinding>(context: Context) :
    BaseRvItemChat<VB>(context) {

    abstract val imageView: ImageView

    fun setImage(info: OssImageInfo) {
        imageView.loadOssImage(info, ImageStyle.Size.CHAT)
    }

    fun setRatio(info: OssImageInfo) {
        imageView.loadOssImageRatio(info)
    }

    fun setImage(info: File) {
        imageView.loadFile(info)
    }

    fun setRatio(info: String) {
        imageView.loadImageRatio(info)
    }

    /**
     * Clicks go to the image view only, separate from the avatar clicks handled in the base class.
     */
    fun setImageClick(listener: View.OnClickListener?) {
        imageView.setClick(listener)
    }
}
