/*
 * A list item view for a video in a course detail page, built on the shared posts-detail video
 * base and backed by this class's player view. setInfo hands the video data to the base and shows
 * the title only when it is not blank. setPrepareInfo starts playback as soon as prepare info
 * arrives.
 */
package game.hero.ui.element.traditional.page.detail.posts.item.course

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import game.hero.ui.element.traditional.databinding.RvItemCourseDetailVideoBinding
import game.hero.ui.element.traditional.page.detail.posts.item.base.BaseRvItemPostsDetailVideo
import post.album.PostsDetail.PostsDetailCourseItem.CourseVideoItem
import video.VideoPrepareInfo

@SuppressLint("ViewConstructor")
class RvItemCourseDetailVideo(context: Context) :
    BaseRvItemPostsDetailVideo<RvItemCourseDetailVideoBinding>(context) {

    override val viewBinding = RvItemCourseDetailVideoBinding.inflate(inflater, this)
    /**
     * This reads viewBinding, so it must stay declared after it, because property initializers run
     * top to bottom.
     */
    override val videoView = viewBinding.playerRvItemCourseDetailVideo

    fun setInfo(info: CourseVideoItem) {
        setVideoInfo(info.videoInfo)

        viewBinding.tvRvItemCourseDetailVideo.isVisible = info.title.isNotBlank()
        viewBinding.tvRvItemCourseDetailVideo.text = info.title
    }

    override fun setPrepareInfo(info: VideoPrepareInfo) {
        startPlayback(info)
    }

}
