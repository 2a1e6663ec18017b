/*
 * Shows one image cell of the post form, with a local Uri or an OSS image, a delete button and an
 * overlay over the image for the upload state. Subclasses inherit the binding and all the setters.
 * setUloadStatus drives the overlay: it sets the overlay's background through setProgressBg and
 * its text through setProgress or a string resource. It also makes the overlay clickable only
 * after a failure, so the listener given to setRetryClick fires only in that state. setProgress
 * and setProgressBg are private and are called only from setUloadStatus.
 */
package game.hero.ui.element.traditional.page.create.posts.rv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.noober.background.drawable.DrawableCreator
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.uload.UloadStatus
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.databinding.RvItemCreatePostsImgBinding
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.loadOssImage
import game.hero.ui.element.traditional.ext.setClickListener
import kotlin.math.min

/**
 * Desc 图片表单
 */
abstract class RvItemCreatePostsGrid(context: Context) :
    BaseRvItemConstraintLayout<RvItemCreatePostsImgBinding>(context) {

    /**
     * Inflated once and attached to this layout, so each setter and every subclass share these
     * views.
     */
    private val binding = RvItemCreatePostsImgBinding.inflate(inflater, this)

    override val viewBinding: RvItemCreatePostsImgBinding
        get() = binding

    /**
     * 删除回调
     */
    fun setDelClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemCreatePostsImg.setClickListener(listener)
    }

    /**
     * 加载当前上传的图片
     */
    fun setImage(info: Uri) {
        viewBinding.ivRvItemCreatePostsImg.loadImage(info.toString())
    }

    /**
     * 加载OSS服务中已上传的图片
     */
    fun setImage(info: OssImageInfo) {
        // Already uploaded images are loaded at ImageLoadLevel.Level2. Local Uris go through the
        // plain string loader above.
        viewBinding.ivRvItemCreatePostsImg.loadOssImage(info, level = ImageLoadLevel.Level2)
    }

    /**
     * 设置重新上传回调
     */
    fun setRetryClick(listener: View.OnClickListener?) {
        // The retry listener is put on the same text view that shows the progress, so the
        // clickable flag set in setUloadStatus decides whether it can be tapped.
        viewBinding.tvRvItemCreatePostsUload.setClickListener(listener)
    }

    /**
     * 加载上传进度
     */
    @SuppressLint("SetTextI18n")
    private fun setProgress(progress: Float) {
        // Takes progress as a fraction and rounds it to a whole percent, so 0.456 shows "46%".
        viewBinding.tvRvItemCreatePostsUload.text = "%.0f%%".format(progress * 100.0f)
    }

    /**
     * 设置背景
     */
    private fun setProgressBg(color: Int) {
        // Passing Color.TRANSPARENT removes the background entirely instead of drawing a clear
        // shape.
        viewBinding.tvRvItemCreatePostsUload.background = if (color == Color.TRANSPARENT) null else {
            // The corner radius is 10% of the overlay's shorter side, so 200×100 px gives 10 px.
            // If the view has not been laid out yet, its size is 0, and so the radius is also 0.
            DrawableCreator.Builder()
                .setSolidColor(color)
                .setCornersRadius(min(viewBinding.tvRvItemCreatePostsUload.width, viewBinding.tvRvItemCreatePostsUload.height) * 0.1F)
                .build()
        }
    }

    /**
     * 设置上传状态
     */
    fun setUloadStatus(info: UloadStatus) {

        val fail = info is UloadStatus.Fail

        viewBinding.tvRvItemCreatePostsUload.isClickable = fail

        val success = info is UloadStatus.Success

        if (success) {
            setProgressBg(Color.TRANSPARENT)
        } else {
            // Every state except success gets a black overlay with alpha 153 out of 255, which is
            // 60% opacity, to dim the image underneath.
            setProgressBg(Color.argb(153, 0, 0, 0))
        }

        when {
            // Fail is checked before success. Any other status falls through to the progress text,
            // which uses that status's progress value.
            fail -> viewBinding.tvRvItemCreatePostsUload.setText(R.string.string_common_image_uload_fail)
            success -> viewBinding.tvRvItemCreatePostsUload.setText(R.string.string_common_blank)
            else -> setProgress(info.progress)
        }

    }
}
