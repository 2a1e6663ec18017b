/*
 * Hosts a single fragment inside one activity layout, picking which fragment from a string key
 * carried in the launching intent. The companion builds those intents, storing the key and an
 * optional argument under "mavericks:arg". onCreate either handles a link with a "gameid" query
 * parameter, or maps the key to a new fragment, copies the argument into its arguments bundle and
 * places it in the container. onResume refreshes an ApkLocalViewModel on every resume.
 */
package game.hero.ui.element.traditional.page.common.container

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.viewModel
import com.blankj.utilcode.util.l1_2
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.ui.element.traditional.R
import game.hero.ui.element.traditional.base.activity.BaseResActivity
import game.hero.ui.element.traditional.page.launchApkDetail
import game.hero.ui.element.traditional.page.comment.create.CreateCommentFragment
import game.hero.ui.element.traditional.page.detail.apk.ApkDetailFragment
import game.hero.ui.element.traditional.page.detail.comment.CommentDetailFragment
import game.hero.ui.element.traditional.page.detail.reply.ReplyDetailFragment
import game.hero.ui.element.traditional.page.home.HomeFragment
import game.hero.ui.element.traditional.page.home.store.recommend.more.StoreRecommendMoreFragment
import game.hero.ui.element.traditional.page.home.store.search.StoreSearchFragment
import game.hero.ui.element.traditional.page.manage.apk.ManageApkFragment
import game.hero.ui.element.traditional.page.message.contribute.ContributeListFragment
import game.hero.ui.element.traditional.page.message.home.ChatHomeFragment
import game.hero.ui.element.traditional.page.message.interactive.InteractiveListFragment
import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeFragment
import game.hero.ui.element.traditional.page.personal.edit.nick.PersonalEditNickFragment
import game.hero.ui.element.traditional.page.personal.edit.signature.PersonalEditSignatureFragment
import game.hero.ui.element.traditional.page.personal.others.WelteTecFragment
import game.hero.ui.element.traditional.page.record.RecordContainerFragment
import game.hero.ui.element.traditional.page.report.apk.ReportApkFragment
import game.hero.ui.element.traditional.page.search.SearchHomeFragment
import game.hero.ui.element.traditional.page.search.SearchListFragment
import game.hero.ui.element.traditional.page.upload.ApkUploadFragment
import game.hero.ui.holder.impl.apk.local.ApkLocalViewModel
import game.hero.ui.holder.impl.detail.apk.ApkDetailArgs

class FragmentContainerActivity : BaseResActivity(R.layout.activity_fragment_container) {

    companion object {
        private const val KEY_FRAGMENT_KEY = "fragmentKey"
        /**
         * Stores key.getKey() as a string extra, which onCreate later compares against each
         * fragment's own getKey() to choose what to show.
         */
        fun createIntent(key: FragmentKey): Intent {
            val intent = Intent(l1_2.a(), FragmentContainerActivity::class.java)
            intent.putExtra(KEY_FRAGMENT_KEY, key.getKey())
            return intent
        }

        /**
         * Puts the argument under "mavericks:arg", the same key onCreate reads back and copies
         * into the fragment arguments, where Mavericks fragments look for their args.
         */
        fun createIntentWithParcelable(key: FragmentKey, arg: Parcelable): Intent {
            val intent = createIntent(key)
            intent.putExtra("mavericks:arg", arg)
            return intent
        }

        /**
         * Shares the argument key with the Parcelable variant, so one intent carries only one
         * argument type; onCreate tries the string form first.
         */
        fun createIntentWithString(key: FragmentKey, arg: String): Intent {
            val intent = createIntent(key)
            intent.putExtra("mavericks:arg", arg)
            return intent
        }
    }

    /**
     * Mavericks delegate, created on first access, which here is the first onResume.
     */
    private val viewModel: ApkLocalViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened from a link carrying a game id
        val data = intent?.data
        // Only the presence of "gameid" selects this path; any fragment key in the intent is then
        // ignored.
        if(data != null && data.getQueryParameter("gameid") != null) {
            val gameId = data.getQueryParameter("gameid") ?: ""
            // On recreation the fragment manager restores the page and the detail page opened
            // before is still there, so nothing is added again.
            if (savedInstanceState != null) return
            // When this activity is the first in its task, HomeFragment fills the container and
            // the id goes to launchApkDetail. Otherwise the detail fragment replaces the container
            // directly, with the id wrapped as ApkUniqueId.ApkId.
            if(isTaskRoot){
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, HomeFragment())
                    .commit()
                launchApkDetail(this,gameId,"")
            }else{
                val fragment = ApkDetailFragment()
                fragment.arguments = bundleOf("mavericks:arg" to ApkDetailArgs(
                    ApkUniqueId.ApkId(gameId), ""
                ))
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment)
                    .commit()
            }
            ApkDetailFragment().setArguments(bundleOf("mavericks:arg" to ApkDetailArgs(
                ApkUniqueId.ApkId(gameId), ""
            )))

            return
        }
        // On recreation the fragment manager restores the keyed page with its state, so it is not
        // replaced by a new one.
        if (savedInstanceState != null) return
        val key = intent.getStringExtra(KEY_FRAGMENT_KEY)
        // The first branch whose getKey() equals the extra wins. A missing or unknown key matches
        // no branch and gives null.
        val fragment: Fragment? = when {
            key == HomeFragment.getKey() -> {
                HomeFragment()
            }
            key == SearchHomeFragment.getKey() -> {
                SearchHomeFragment()
            }
            key == SearchListFragment.getKey() -> {
                SearchListFragment()
            }
            key == ApkDetailFragment.getKey() -> {
                ApkDetailFragment()
            }
            key == RecordContainerFragment.getKey() -> {
                RecordContainerFragment()
            }
            key == CreateCommentFragment.getKey() -> {
                CreateCommentFragment()
            }
            key == CommentDetailFragment.getKey() -> {
                CommentDetailFragment()
            }
            key == ReplyDetailFragment.getKey() ->{
                ReplyDetailFragment()
            }
            key == ReportApkFragment.getKey() ->{
                ReportApkFragment()
            }
            key == StoreSearchFragment.getKey() -> {
                StoreSearchFragment()
            }
            key == StoreRecommendMoreFragment.getKey() -> {
                StoreRecommendMoreFragment()
            }
            key == PersonalEditHomeFragment.getKey() -> {
                PersonalEditHomeFragment()
            }
            key == PersonalEditNickFragment.getKey() -> {
                PersonalEditNickFragment()
            }
            key == PersonalEditSignatureFragment.getKey() -> {
                PersonalEditSignatureFragment()
            }
            key == ApkUploadFragment.getKey() -> {
                ApkUploadFragment()
            }
            key == WelteTecFragment.getKey() -> {
                WelteTecFragment()
            }
            key == ChatHomeFragment.getKey() -> {
                ChatHomeFragment()
            }
            key == InteractiveListFragment.getKey() -> {
                InteractiveListFragment()
            }
            key == ContributeListFragment.getKey() -> {
                ContributeListFragment()
            }
            key == ManageApkFragment.getKey() -> {
                ManageApkFragment()
            }
            else -> null
        }

        // With no matching fragment the activity stays open with nothing added to the container.
        if (fragment == null) return

        // The argument may come as a string, an int or a Parcelable
        val arg = intent.getStringExtra("mavericks:arg")
            ?: intent.getIntExtra("mavericks:arg", -1).takeIf { it != -1 }?.let { return@let it } ?:
                intent.getParcelableExtra<Parcelable>("mavericks:arg")

        // With no argument, the fragment keeps its default arguments and gets no "mavericks:arg"
        // entry.
        if (arg != null) {
            fragment.arguments = bundleOf("mavericks:arg" to arg)
        }
        // replace, not add, so any fragment already in the container is removed before this one is
        // shown.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again on each return to this screen, so the view model reloads
        // every time the activity comes back to the foreground.
        viewModel.refresh()
    }
}
