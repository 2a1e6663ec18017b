package game.hero.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.net.Uri
import game.hero.data.entity.media.OssImageInfo

/** The video item of the create-posts selection list (PostsVideoModel's view): the video's cover, its upload status. */
class RvItemCreatePostsVideo(context: Context) : RvItemCreatePostsGrid(context) {

    /** The cover of a video picked here. */
    fun setLocalCover(uri: Uri) = setImage(uri)

    /** The cover of a video already stored (an edited post's). */
    fun setRemoteCover(info: OssImageInfo) = setImage(info)
}
