/*
 * Hosts the APK picker page and passes it both the action callback and the launch arguments. When
 * the page reports a selected item, onAction hands it to SelectApkContract, which returns it as
 * the OK result and closes the activity.
 */
package game.hero.ui.element.compose.page.select.apk

import androidx.compose.runtime.Composable
import game.hero.data.entity.select.apk.SelectApkArgs
import game.hero.data.entity.select.apk.SelectApkInfo
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import selectapkpage.SelectApkPage

class SelectApkActivity : BaseParcelableActivity<SelectApkArgs, SelectApkActivity.Intent>() {
    override val argsClass = SelectApkArgs::class.java

    /**
     * Actions the page sends back. Add a branch in onAction for each new subtype.
     */
    sealed class Intent {
        data class OnItemSelect(val info: SelectApkInfo) : Intent()
    }

    private fun finishWithResult(info: SelectApkInfo) {
        // with brings the contract's Activity extension into scope so it can be called on this
        // activity.
        with(SelectApkContract) { this@SelectApkActivity.setResultAndFinish(info) }
    }

    @Composable
    override fun ContentCompose() {
        SelectApkPage(::onAction, args)
    }

    protected fun onAction(intent: Intent) {
        when (intent) {
            is Intent.OnItemSelect -> finishWithResult(intent.info)
        }
    }

}
