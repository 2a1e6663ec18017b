package game.hero.ui.element.traditional.page.create.posts

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.create.posts.group.CreatePostsGroupFrag

public class CreatePostsPagerAdapter(
    fragment: Fragment,
) : BaseFragmentPagerAdapter(fragment) {
    /**
     * Only one page, so createPageFragment ignores position and returns a new CreatePostsGroupFrag
     * each time.
     */
    override fun getPageCount(): Int {
        return 1
    }

    override fun createPageFragment(position: Int): Fragment {
        return CreatePostsGroupFrag()
    }
}
