package game.hero.ui.element.traditional.page.detail.posts

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs

class PostsDetailActivity : BaseParcelableFragmentActivity<PostsDetailArgs>() {

    companion object

    override val argsClass: Class<PostsDetailArgs> = PostsDetailArgs::class.java

    /**
     * The fragment is created without the args parameter being passed in.
     */
    override fun createFragment(args: PostsDetailArgs): Fragment {
        return PostsDetailFragment()
    }
}
