package game.hero.ui.element.traditional.page.personal.others

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.BaseFragmentPagerAdapter
import game.hero.ui.element.traditional.page.home.personal.album.child.TelroToFragment
import game.hero.ui.element.traditional.page.personal.others.down.record.BelviNexRecordFragment
import game.hero.ui.element.traditional.page.personal.others.stock.WelteTecStockFragment

/**
 * Pager adapter over a fixed, ordered list of fragment factories, in which every page is handed
 * the same user id.
 */
class WelteTecAdapter(
    fragment: Fragment,
    private val userIdValue: String,
    canLookDloadRecord: Boolean
) : BaseFragmentPagerAdapter(fragment) {

    /**
     * List order is tab order, so the flag shifts positions: when canLookDloadRecord is true,
     * stock is position 2, and when it is false, stock moves to position 1 and albums to 2.
     */
    private val fragmentFactories = mutableListOf<() -> Fragment>().apply {
        add(PlayFragmentFactory)

        if (canLookDloadRecord){//能否查看下载记录
            add(DownRecordFragmentFactory)
        }

        add(StockFragmentFactory)
        add(AlbumFragmentFactory)
        add(PostsFragmentFactory)
    }

    /**
     * Replaces any arguments with a bundle holding only userIdValue; a position at or beyond
     * getCount makes the list lookup throw IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment =
        fragmentFactories[position].invoke().also {
            it.arguments = bundleOf(
                "mavericks:arg" to userIdValue
            )
        }

    /**
     * Gives 5 pages with the download record and 4 without it.
     */
    override fun getCount(): Int = fragmentFactories.size

    /**
     * These factories are stateless singletons, and each invoke builds a new fragment instance.
     */
    private object PlayFragmentFactory : () -> Fragment {
        override fun invoke(): Fragment {
            return WelteTecPlayFragment()
        }
    }

    private object DownRecordFragmentFactory : () -> Fragment {
        override fun invoke(): Fragment {
            return BelviNexRecordFragment()
        }
    }

    private object StockFragmentFactory : () -> Fragment {
        override fun invoke(): Fragment {
            return WelteTecStockFragment()
        }
    }

    private object AlbumFragmentFactory : () -> Fragment {
        override fun invoke(): Fragment {
            return TelroToFragment()
        }
    }

    private object PostsFragmentFactory : () -> Fragment {
        override fun invoke(): Fragment {
            return WelteTecPostsFragment()
        }
    }
}
