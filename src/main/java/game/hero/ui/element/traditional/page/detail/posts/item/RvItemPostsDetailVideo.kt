/*
 * A post detail video row. The layout's player is handed to the base class through videoView, and
 * setInfo forwards the video info to setVideoInfo. The prepare info override starts playback as
 * soon as that info arrives.
 */
package game.hero.ui.element.traditional.page.detail.posts.item

import android.content.Context
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import game.hero.data.entity.media.OssVideoInfo
import game.hero.ui.element.traditional.databinding.RvItemPostsDetailVideoBinding
import game.hero.ui.element.traditional.page.detail.posts.item.base.BaseRvItemPostsDetailVideo
import video.VideoPrepareInfo

class RvItemPostsDetailVideo(
    context: Context
) : BaseRvItemPostsDetailVideo<RvItemPostsDetailVideoBinding>(context) {

    override val viewBinding = RvItemPostsDetailVideoBinding.inflate(inflater, this)

    override val videoView: StandardGSYVideoPlayer = viewBinding.playerRvItemPostsDetailVideo

    fun setInfo(info: OssVideoInfo) {
        super.setVideoInfo(info)
    }

    override fun setPrepareInfo(info: VideoPrepareInfo) {
        startPlayback(info)
    }

}
