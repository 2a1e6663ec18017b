/*
 * Starts the APK posts screen with caller-built ApkPostsArgs, adding nothing of its own.
 */
package app.launch

import game.hero.ui.element.compose.page.apk.posts.ApkPostsActivity
import game.hero.ui.holder.impl.apk.posts.ApkPostsArgs

object ApkPostsNavigator {

    fun openApkPosts(args: ApkPostsArgs) {
        ApkPostsActivity.start(args)
    }

}
