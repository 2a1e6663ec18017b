/*
 * Hosts ManageApkByManagerFragment in a fragment activity; unlike ManageApkActivity, it has no
 * start helper because its companion is empty.
 */
package game.hero.ui.element.traditional.page.manage.apk.manager

import androidx.fragment.app.Fragment
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class ManageApkByManagerActivity : BaseStringFragmentActivity() {

    companion object {}

    override fun createFragment(): Fragment {
        return ManageApkByManagerFragment()
    }
}
