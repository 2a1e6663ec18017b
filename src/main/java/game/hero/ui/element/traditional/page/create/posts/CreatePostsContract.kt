/*
 * Activity result contract that opens either the course editor or the posts editor, chosen by the
 * argument variant, and returns a posts id string. The id travels under the "mavericks:arg" extra:
 * setPostsResult writes it with RESULT_OK, and parseResult reads it back, giving null for any
 * other result code or a missing intent.
 */
package game.hero.ui.element.traditional.page.create.posts

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.internal.StabilityInferred

import game.hero.ui.element.compose.page.create.course.CreateCourseActivity
import game.hero.ui.element.traditional.ext.createIntent
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs

@StabilityInferred(parameters = 0)
object CreatePostsContract : ActivityResultContract<CreatePostsArgs, String?>() {

    override fun createIntent(context: Context, input: CreatePostsArgs): Intent {
        // EditCourse always opens the course screen and EditPosts never does, while ApkInfo and
        // None follow their own isCourse flag.
        val isCourse = when (input) {
            is CreatePostsArgs.ApkInfo -> input.isCourse
            is CreatePostsArgs.EditCourse -> true
            is CreatePostsArgs.EditPosts -> false
            is CreatePostsArgs.None -> input.isCourse
        }
        return if (isCourse) {
            createIntent(input, CreateCourseActivity::class)
        } else {
            createIntent(input, CreatePostsActivity::class)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return if (resultCode == Activity.RESULT_OK && intent != null) intent.getStringExtra("mavericks:arg") else null
    }

    fun Activity?.setPostsResult(postsId: String) {
        if (this == null) return

        setResult(Activity.RESULT_OK, Intent().putExtra("mavericks:arg", postsId))
    }
}
