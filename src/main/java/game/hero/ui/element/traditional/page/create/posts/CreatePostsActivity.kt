/*
 * argsClass tells the base activity which parcelable type its arguments have, and createFragment
 * ignores the parsed args and always returns a new CreatePostsFragment.
 */
package game.hero.ui.element.traditional.page.create.posts

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs

@StabilityInferred(parameters = 0)
class CreatePostsActivity : BaseParcelableFragmentActivity<CreatePostsArgs>() {

    override val argsClass: Class<CreatePostsArgs> = CreatePostsArgs::class.java

    override fun createFragment(args: CreatePostsArgs): Fragment {
        return CreatePostsFragment()
    }
}
