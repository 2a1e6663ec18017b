/*
 * Searches users by the text typed into the field and lists their nicks; a tap hands the user to
 * SelectUserContract, which sets the result and finishes the activity. The search runs again on
 * every change of the text, and its results replace the shown list.
 */
package game.hero.ui.element.compose.page.select.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.network.api.SelectApi
import app.paging.QueryParams
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.ui.element.compose.base.activity.BaseParcelableActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.select.user.SelectUserArgs
import org.koin.core.context.GlobalContext

/** Users by a part of their nick; a tap picks one and returns it to the caller. */
class SelectUserActivity : BaseParcelableActivity<SelectUserArgs, Unit>() {

    override val argsClass = SelectUserArgs::class.java

    @Composable
    override fun ContentCompose() {
        var key by remember { mutableStateOf("") }
        // produceState is keyed on key, so each edit cancels the running query and starts a new
        // one; the old list stays on screen until the new value is set.
        val users by produceState(emptyList<SimpleUserInfo>(), key) {
            // Any thrown error, a network failure included, yields an empty list; only the first
            // page of 20 users is fetched, with no further paging.
            value = runCatching {
                GlobalContext.get().get<SelectApi>().getSelectUserPage(key, QueryParams(1, 20, null)).list.map { SimpleUserInfo(it.userId, it.nick, it.avatarUrl) }
            }.getOrDefault(emptyList())
        }
        Column {
            Text(stringResource(R.string.string_select_user_title))
            TextField(key, { key = it })
            LazyColumn {
                // Rows are keyed by userId so they keep their identity as results change, which
                // needs the ids within one result to be distinct.
                items(users, key = { it.userId }) { Text(it.nickname, Modifier.clickable { SelectUserContract.setResultAndFinish(this@SelectUserActivity, it) }) }
            }
        }
    }
}
