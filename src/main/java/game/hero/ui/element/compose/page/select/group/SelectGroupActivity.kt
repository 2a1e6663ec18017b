/*
 * Hosts the group picker screen. It declares SelectGroupArgs as its argument type and renders
 * SelectGroupPage, then turns the page's OnItemSelect intent into an OK result holding the chosen
 * PostsGroupInfo before closing.
 */
package game.hero.ui.element.compose.page.select.group

import androidx.compose.runtime.Composable
import app.selectgroup.ui.SelectGroupPage
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.holder.impl.select.group.SelectGroupArgs

class SelectGroupActivity:
    BaseParcelableActivity<SelectGroupArgs, SelectGroupActivity.Intent>() {

    sealed class Intent {
        data class OnItemSelect(val info: PostsGroupInfo) : Intent()
    }

    override val argsClass = SelectGroupArgs::class.java

    @Composable
    override fun ContentCompose() {
        SelectGroupPage(::onAction)
    }

    protected fun onAction(intent: Intent) {
        when (intent) {

            is Intent.OnItemSelect -> {
                // Going through the contract keeps the result key in step with what parseResult
                // reads.
                SelectGroupContract.setResultAndFinish(this, intent.info)
            }
        }
    }

}
