package game.hero.ui.element.traditional.page.create.posts

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.create.posts.group.CreatePostsGroupFrag

public class CreatePostsPagerAdapter(
    fragment: Fragment,
) : BaseFragmentPagerAdapter(fragment) {
    /**
     * Only one page, so createFragment ignores position and returns a new CreatePostsGroupFrag
     * each time.
     */
    override fun getCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        return CreatePostsGroupFrag()
    }
}
