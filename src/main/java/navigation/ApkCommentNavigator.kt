package navigation

import app.launch.ApkPostsNavigator
import game.hero.ui.holder.impl.apk.posts.ApkPostsArgs

/** An app's comments are the posts about it: opens its posts page. */
object ApkCommentNavigator {
    fun openApkComment(postEntityId: String) = ApkPostsNavigator.openApkPosts(ApkPostsArgs(postEntityId))
}
