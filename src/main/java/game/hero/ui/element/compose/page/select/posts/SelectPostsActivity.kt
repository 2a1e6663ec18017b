/*
 * Hosts the post picker screen. It declares SelectPostsArgs as its argument type and renders
 * UserSearchView with the action callback and the args, then turns an OnItemSelect intent into an
 * OK result holding the chosen SelectPostsInfo before closing.
 */
package game.hero.ui.element.compose.page.select.posts

import androidx.compose.runtime.Composable
import game.hero.data.entity.posts.SelectPostsInfo
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.holder.impl.select.posts.SelectPostsArgs
import selectposts.UserSearchView

class SelectPostsActivity :
    BaseParcelableActivity<SelectPostsArgs, SelectPostsActivity.Intent>() {

    sealed class Intent {
        data class OnItemSelect(val info: SelectPostsInfo) : Intent()
    }

    override val argsClass = SelectPostsArgs::class.java

    @Composable
    override fun ContentCompose() {
        // The view gets the args and reports selections back through onAction.
        UserSearchView(::onAction, args)
    }

    protected fun onAction(intent: Intent) {
        when (intent) {

            is Intent.OnItemSelect -> {
                finishWithResult(intent.info)
            }
        }
    }

    private fun finishWithResult(info: SelectPostsInfo) {
        // The contract owns the "result" key, so this stays readable by parseResult.
        SelectPostsContract.setResultAndFinish(this, info)
    }

}
