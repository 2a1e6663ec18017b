package game.hero.ui.element.traditional.page.create.album

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import game.hero.ui.element.traditional.page.create.album.child.CreateAlbumLikeFrag
import game.hero.ui.element.traditional.page.create.album.child.CreateAlbumSearchFrag

/** The picker's pages, children of the create-album page: the search, the user's liked apps. */
class CreateAlbumPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) CreateAlbumSearchFrag() else CreateAlbumLikeFrag()
}
