/*
 * A base class for list rows that embed a GSY video player, which the subclass supplies through
 * videoView. setVideoInfo sizes the player from the cover dimensions with a constraint update,
 * attaches a thumbnail and builds the player options for the video URL. onScrollDismiss pauses
 * playback as the row leaves view, and startPlayback asks the shared GSYVideoManager to prepare a
 * URL. Subclasses implement setPrepareInfo and decide when startPlayback runs.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.base

import video.VideoPrepareInfo
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssVideoInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import game.hero.ui.element.traditional.ext.applyConstraints
import game.hero.ui.element.traditional.ext.loadImage
import game.hero.ui.element.traditional.ext.setClickAction
import kotlin.math.min
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

abstract class BaseRvItemPostsDetailVideo<VB : ViewBinding>(
        context: Context
) : BaseRvItemConstraintLayout<VB>(context) {

    /**
     * A function object passed to applyConstraints. It sets the player's dimension ratio from the
     * cover width and the height already capped in setVideoInfo.
     */
    private class VideoRatioUpdater(
            private val info: OssVideoInfo,
            private val height: Int
    ) : (ConstraintSet) -> Unit {

        override fun invoke(cs: ConstraintSet) {
            applyVideoRatio(cs)
        }

        private fun applyVideoRatio(cs: ConstraintSet) {
            val ratio = "${info.cover.width}:$height"
            cs.setDimensionRatio(R.id.playerRvItemCourseDetailVideo, ratio)
        }
    }

    protected abstract val videoView: StandardGSYVideoPlayer

    abstract fun setPrepareInfo(info: VideoPrepareInfo)

    protected fun setupVideoButtons() {
        videoView.fullscreenButton.setClickAction {
            videoView.startWindowFullscreen(context, false, true)
        }

        // Hiding the title makes the visibility check in setVideoInfo false on later binds, so
        // this setup runs again only if the title becomes visible again.
        videoView.titleTextView.isGone = true

        videoView.backButton.isGone = true
    }

    /**
     * Only percentVisibleHeight is compared; the other three values are not used.
     */
    fun onScrollDismiss(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int) {
        val threshold = 70

        // For example, 65 pauses the player, while 70 or more leaves it playing.
        if (percentVisibleHeight < threshold) {
            videoView.onVideoPause()
        }
    }

    protected fun startPlayback(info: VideoPrepareInfo) {
        // Only a position of zero or less reaches prepare; a positive position returns early
        // without touching the manager.
        if (info.position > 0) {
            return
        }

        GSYVideoManager.instance().prepare(
                info.url,
                emptyMap<String, String>(),
                false,
                1.0f,
                true,
                null
        )
    }

    protected fun setVideoInfo(info: OssVideoInfo) {
        if (videoView.titleTextView?.isVisible == true) {
            setupVideoButtons()
        }

        // Player height is capped at two thirds of the cover width
        val h = min(info.cover.width * 2 / 3, info.cover.height)

        applyConstraints(VideoRatioUpdater(info, h))

        // A new ImageView is created on each bind to serve as the player's thumbnail. The cover is
        // loaded into it after the options are built onto videoView.
        ImageView(context).also { iv ->
            GSYVideoOptionBuilder().setThumbImageView(iv)
                    .setIsTouchWiget(true)
                    .setUrl(info.url)
                    .setCacheWithPlay(true)
                    .build(videoView)

            iv.loadImage(info.cover, ImageLoadLevel.Level4)
        }
    }

}
