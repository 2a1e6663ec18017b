/*
 * Starts the posts detail screen and hosts a single PostsDetailFragment in it. open writes the
 * args under Mavericks.KEY_ARG rather than a literal key string, and argsClass names
 * PostsDetailArgs as the type kept in that extra.
 */
package game.hero.ui.element.traditional.page.detail.posts

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs

class PostsDetailActivity : BaseParcelableFragmentActivity<PostsDetailArgs>() {

    companion object {
        fun open(args: PostsDetailArgs) {
            // Under the args key BaseFragmentActivity reads and hands on to the fragment.
            val intent = Intent(Utils.getApp(), PostsDetailActivity::class.java)
            intent.putExtra(Mavericks.KEY_ARG, args)
            // The intent is built from the application context, so the caller needs no Activity of
            // its own.
            ActivityUtils.startActivity(intent)
        }
    }

    override val argsClass: Class<PostsDetailArgs> = PostsDetailArgs::class.java

    override fun createFragment(args: PostsDetailArgs): Fragment {
        return PostsDetailFragment()
    }
}
