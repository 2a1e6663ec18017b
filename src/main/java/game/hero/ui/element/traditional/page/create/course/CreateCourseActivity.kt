/*
 * Hosts a CreateCourseFragment in an activity whose base class reads CreatePostsArgs as its
 * parcelable arguments, and turns status-bar light mode off after the base view setup.
 */
package game.hero.ui.element.traditional.page.create.course

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.activity.BaseParcelableFragmentActivity
import game.hero.ui.holder.impl.create.posts.CreatePostsArgs

class CreateCourseActivity : BaseParcelableFragmentActivity<CreatePostsArgs>() {

    override val argsClass = CreatePostsArgs::class.java

    override fun initView() {
        super.initView()
        setStatusBarLightMode(false)
    }

    override fun createFragment(): Fragment = CreateCourseFragment()

}
