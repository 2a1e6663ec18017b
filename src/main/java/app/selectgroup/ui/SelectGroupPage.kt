/*
 * Builds a Compose screen for picking a group: a title, a search box and a list of groups that
 * come from SelectGroupViewModel. SelectGroupPage gets the view model, starts one load, and sends
 * the search text to updateSearchWords. GroupList watches the view model's list and loadAsync
 * state, and draws rows only inside the success branch of asyncStatus. Tapping a row's select
 * button sends Intent.OnItemSelect with that item to the caller's action callback, so the page
 * itself never acts on the choice. Colors and sizes come from AppColorsHolder and AppDimensHolder.
 */
package app.selectgroup.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.blankj.utilcode.util.StringUtils
import compose.async.asyncStatus
import compose.async.rememberSearchState
import game.hero.ui.element.compose.page.select.group.SelectGroupActivity.Intent
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.select.group.SelectGroupOrArgs
import ui.clickable.modifier.clickableCustom
import selectgroup.SelectGroupViewModel
import theme.AppColorsHolder
import theme.AppDimensHolder
import widget.ChatText
import widget.PageTitle
import widget.SearchField
import widget.Avatar

@Composable
fun SelectGroupPage(action: (Intent) -> Unit) {
    val colors = AppColorsHolder.current
    // Mavericks uses the fixed key "userKey" to find this view model, so recomposition returns the
    // same instance. argsFactory is only used when that instance is first created.
    val viewModel: SelectGroupViewModel = mavericksViewModel(
        keyFactory = { "userKey" },
        argsFactory = {
            SelectGroupOrArgs(false)
        }
    )
    // The key is a constant, so loadData runs once when the page enters composition and does not
    // run again on recomposition. It runs again only if the page leaves composition and comes
    // back.
    LaunchedEffect("userKey") {
        viewModel.loadData()
    }
    Column(
        modifier = Modifier
            .background(colors.background)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageTitle(resId = R.string.string_select_group_title)
        Spacer(modifier = Modifier.height(15.dp))
        // The method reference sends every query from the search field to the view model. The list
        // below only changes when the view model updates its state.
        UserSearchView(onSearch = viewModel::updateSearchWords)
        Spacer(modifier = Modifier.height(50.dp))
        GroupList(action, viewModel)
    }
}

@Composable
private fun UserSearchView(onSearch: (String) -> Unit) {
    val colors = AppColorsHolder.current
    val dimens = AppDimensHolder.current
    // The order of modifiers sets the layout. The first padding is the outer page margin. Clip and
    // background then paint the rounded surface inside that margin. The second padding is the
    // inner spacing around the icon and the field.
    Row(
        modifier = Modifier
            .padding(horizontal = dimens.pagePadding, vertical = 0.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colors.surface)
            .padding(horizontal = 31.dp, vertical = 26.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = game.hero.ui.element.traditional.R.drawable.ic_common_search3),
            contentDescription = "",
            modifier = Modifier.size(48.dp),
            colorFilter = ColorFilter.tint(colors.secondary)
        )
        // This state holds the field's input across recompositions and is given onSearch, so
        // queries typed into SearchField reach updateSearchWords.
        val searchState = rememberSearchState(onSearch = onSearch)
        // weight(1f) gives the field all the width left after the 48dp icon. The start padding
        // keeps it 31dp away from the icon.
        SearchField(
            modifier = Modifier
                .weight(1f)
                .padding(start = 31.dp),
            searchState = searchState,
            textStyle = TextStyle(color = colors.textPrimary, fontSize = 44.sp),
            singleLine = true
        )
    }
}


@Composable
private fun GroupList(
    action: (Intent) -> Unit,
    viewModel: SelectGroupViewModel
) {
    val colors = AppColorsHolder.current
    // The two selectors read separate properties, so changing the list and changing the load
    // status each trigger only their own recomposition.
    val groups by viewModel.collectAsState { it.list }
    val groupsResult by viewModel.collectAsState { it.loadAsync }
    val dimens = AppDimensHolder.current
    val modifier = Modifier
        .fillMaxSize()
        .background(colors.background)
    // asyncStatus is given the load result through a lambda, plus the loadData reference. The list
    // is drawn only inside successContent.
    asyncStatus(
        asyncProvider = { groupsResult },
        viewModel::loadData,
        successContent = {
            LazyColumn(
                modifier = modifier,
                verticalArrangement = Arrangement.Top
            ) {
                val list = groups
                // Each item is its own key, so items must be distinct. Equal items would give
                // duplicate keys, which LazyColumn does not accept.
                items(
                    items = list,
                    key = { item -> item }
                ) { item ->
                    Row(
                        modifier = Modifier.padding(
                            start = dimens.pagePadding,
                            top = 34.dp,
                            end = dimens.pagePadding,
                            bottom = 34.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The avatar has a fixed size of 125dp, so rows with and without long
                        // titles line up.
                        Avatar(item.avatarUrl, Modifier.size(125.dp))
                        Spacer(modifier = Modifier.width(20.dp))
                        // weight(1f) lets the text column take the space between the avatar and
                        // the select button. This keeps the button at the row's end no matter how
                        // long the title is.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                ChatText(
                                    text = item.title,
                                    color = colors.titleColor,
                                    fontWeight = FontWeight.SemiBold,
                                    fontSize = 46.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(9.dp))
                            // memberCount fills the format placeholder of the resource string. The
                            // text is resolved through StringUtils rather than stringResource, so
                            // it does not follow Compose's resource lookup.
                            ChatText(
                                text = StringUtils.getString(
                                    R.string.string_common_group_member_count_format,
                                    item.memberCount
                                ),
                                color = colors.secondary,
                                fontSize = 36.sp
                            )
                        }
                        Spacer(modifier = Modifier.width(20.dp))
                        // Only this bordered box is clickable, not the whole row. Each click
                        // lambda captures its own row's item, so the intent carries exactly the
                        // group that was tapped.
                        Box(
                            modifier = Modifier
                                .border(1.dp, colors.primary, RoundedCornerShape(8.dp))
                                .clickableCustom(onClick = {
                                    action(
                                        Intent.OnItemSelect(item)
                                    )
                                }),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The padding inside the border sets the button's size around the
                            // label.
                            Text(
                                text = stringResource(id = R.string.string_common_select),
                                modifier = Modifier.padding(
                                    start = 42.dp,
                                    top = 10.dp,
                                    end = 42.dp,
                                    bottom = 10.dp
                                ),
                                color = colors.primary,
                                fontSize = 32.sp
                            )
                        }
                    }
                }
            }
        }
    )
}
