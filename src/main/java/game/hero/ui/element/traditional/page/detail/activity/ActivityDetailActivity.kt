/*
 * Hosts the activity detail screen: the base activity reads ActivityDetailArgs via argsClass and
 * shows an ActivityDetailFrag, which reads those args itself.
 */
package game.hero.ui.element.traditional.page.detail.activity

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity

class ActivityDetailActivity :
    BaseParcelableFragmentActivity<ActivityDetailArgs>() {

    override val argsClass = ActivityDetailArgs::class.java

    override fun createFragment(args: ActivityDetailArgs): Fragment =
        ActivityDetailFrag()

    companion object
}
