package chat.home.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.IntrinsicSize

import clicks.appClickable
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.lib.im.entity.ImSimpleUser
import game.hero.ui.element.compose.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.chat.home.ChatHomeItem
import kotlinx.coroutines.launch
import theme.AppColorsHolder
import uu.e1_2
import widget.AppText
import widget.OssImage
import widget.RemoteImage

@Composable
private fun itemHolder(
    isSelf:Boolean,
    avatarUrl:String,
    nick:String,
    showNick: Boolean,
    clientMsgId:String,
    onAction: (ChatHomeActivity.Intent2) -> Unit,

    content:@Composable ()->Unit,
    item:@Composable BoxScope.()->Unit,
){

    // The whole row, nick line included, is clickable and reports this clientMsgId.
    Surface(
        Modifier.fillMaxWidth(1f).itemClick(onAction,clientMsgId),
        color = Color.Transparent
    ) {

        val colors = AppColorsHolder.localAppColors().current


        Row(
            modifier = Modifier.fillMaxWidth(1f).padding(start = 26.dp,end = 26.dp,top = 28.dp),
            horizontalArrangement = if(isSelf) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // For self messages the status controls come before the bubble, and for others the
            // 78dp avatar does. The bubble always follows in the weighted box.
            if(isSelf){
                Spacer(Modifier.width(32.dp))
                content()

                Spacer(Modifier.width(10.dp))
            } else{
                Avatar(
                    url = avatarUrl,
                    modifier = Modifier.size(78.dp),

                )
                Spacer(Modifier.width(18.dp))

            }

            // weight(1f) gives the bubble all remaining width. Alignment then pushes self bubbles
            // to the end and others to the start.
            Box(
                modifier = Modifier.fillMaxWidth(1f).weight(1f).padding(end = if(isSelf.not()) 10.dp else 0.dp),
                contentAlignment = if(isSelf) Alignment.CenterEnd else Alignment.CenterStart,
                content = item

            )

        }

        // The nick indent is a fixed 110dp and is not computed from the avatar and padding widths.
        if(showNick){
            Text(
                nick,
                modifier = Modifier.fillMaxWidth(1f).padding(start = 110.dp,top = 9.dp),
                color = colors.textHint(),
                fontSize = 30.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
private fun toggleButtons(
    isSelf:Boolean,
    imState: () ->BaseRepository?,
    resetImState: () -> Unit,
){

    var showMore by remember {
        mutableStateOf(false)
    }

    val colors = AppColorsHolder.localAppColors().current

    // The repository is read once per composition. Clearing it through resetImState makes the next
    // pass return early.
    val im = imState()

    // With no repository attached, the status slot is empty, and the self bubble keeps only its
    // fixed spacers.
    if(im==null) return

    if(isSelf){

        // Progress starts as null until the flow emits, so a new repository first falls through to
        // the reset and resend row.
        val state: ProgressFraction? by im.progress.collectAsState(null)

        val errorState by im.error.collectAsState(null)



        // Order matters here: an error wins over progress. A fraction below 1f means the send is
        // still running, and a null or complete fraction falls through to the reset and resend
        // row.
        when{
            errorState!=null->{
                Image(
                    painterResource(R.drawable.ic_chat_error),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp)
                        .clip(CircleShape)
                        .background(colors.iconBackground())
                        .padding(6.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(color = Color.White)
                )
                // The menu flag is kept on for as long as an error is present.
                showMore = true
            }
            state!=null && state!!.get<1f ->{
                Image(
                    painterResource(R.drawable.ic_chat_cancel),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp)
                        .clip(CircleShape)
                        .background(colors.iconBackground())
                        .padding(6.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(color = Color.White)
                )
            }
            else ->{
                showMore = false
                Row {
                    Button(
                        modifier = Modifier.padding(horizontal = 17.dp),
                        onClick = resetImState,
                        size = 52.dp,
                        color = Color.Transparent,
                        shape = RoundedCornerShape(6.dp),
                        children = {
                            Text(
                                text = stringResource(R.string.string_chat_home_bar_state_reset),
                                color = colors.surface(),
                                fontSize = 30.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    )

                    Button(
                        text = stringResource(R.string.string_chat_home_bar_state_resend),
                        onClick = { im.retrySend?.invoke() },
                        colors = ButtonDefaults.buttonBgColors(
                            backgroundColor = colors.iconBackground(),
                            backgroundTipColor = Color.Transparent,
                        ),
                        textSize = 30.sp,
                        size = 52.dp,
                        shape = RoundedCornerShape(6.dp),
                    )
                }

            }
        }

    } else{

        // The menu texts start empty and are only filled after the fourth entry (index 3) is
        // picked.
        var texts by remember {
            mutableStateOf(emptyList<String>())
        }


        val errorState by im.error.collectAsState(null)


        // An error forces the menu on, whatever the user last chose.
        if(errorState!=null) showMore = true

        // With the menu off and no error, the more button only appears once isOk reports true.
        // Before that, nothing is drawn.
        if(showMore.not()){
            val isOk by im.isOk.collectAsState(false)
            if(isOk.not()) return

        }

        Column(
            modifier = Modifier.fillMaxHeight(1f)
                .padding(top = 8.dp,end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {

            Image(
                painterResource(R.drawable.ic_chat_more),
                contentDescription = null,
                modifier = Modifier.size(78.dp)
                    .clip(CircleShape)
                    .background(colors.iconBackground())
                    .padding(21.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color = Color.White)
            )

            if(showMore){
                DropdownMenu(
                    texts,
                    offset = DpOffset((-15).dp, 0.dp),
                    onSelect = {
                        if(it==3){
                            texts = if(im.isReceived){
                                listOf("暂未支持继续收款")
                            } else{
                                listOf("暂未支持重新发送","等待几分钟吧","会自动收款的")
                            }
                        } else{
                         resetImState()
                        }
                    },
                    content = {
                        DropdownMenuItem(
                            onClick = { showMore = false },
                            leadingIcon = {
                                Image(
                                    painter = painterResource(R.drawable.ic_chat_cancel),
                                    contentDescription = null
                                )
                            },
                            children = {
                                Text("状态重置", fontSize = 29.sp, fontWeight = FontWeight.Medium)
                            }
                        )


                        DropdownMenuItem(
                            onClick = { im.retrySend?.invoke() },
                            leadingIcon = {
                                Image(
                                    painter = painterResource(R.drawable.ic_chat_error),
                                    contentDescription = null
                                )
                            },
                            children = {
                                Text(
                                    if(im.retrySend==null) "发送失败,还没有支持" else "再次尝试发送",
                                    fontSize = 29.sp,
                                    fontWeight = FontWeight.Medium)
                            }
                        )
                    }
                )
            }

        }
    }
}

/**
 * The square corner points toward the sender's side. Self bubbles cut the top-end corner and
 * others cut the bottom-end corner. For example, when isSelf is true the radii are topStart 18,
 * topEnd 0, bottomStart 18 and bottomEnd 18 dp.
 */
private fun itemShape(isSelf: Boolean): Shape {
    return RoundedCornerShape(
        topStart = getCornerRadius(),
        topEnd = if(isSelf) 0.dp else getCornerRadius(),
        bottomStart = getCornerRadius(),
        bottomEnd = if(isSelf) getCornerRadius() else 0.dp
    )
}

/**
 * The bubble shape and the thumbnail clip share this one radius, so the image's right corners line
 * up with the bubble's.
 */
fun getCornerRadius(): Dp = 18.dp


@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PostsItem(
    item: ChatHomeItem.Posts,
    onAction: (ChatHomeActivity.Intent2) -> Unit,
){
    val colors = AppColorsHolder.localAppColors().current

    val posts = item.posts

    // The OssImageInfo is rebuilt only when posts.image changes. A null image gives null, and the
    // thumbnail box is skipped.
    val image = remember(posts.image){
        posts.image?.let {
            OssImageInfo(it.url, it.thumbnail, it.width, it.height, OssSource.from(it.source))
        }
    }

    // This is keyed on clientMsgId, so when this slot shows a different message the status starts
    // again at null instead of carrying over.
    var imState by remember(item.clientMsgId){
        mutableStateOf<BaseRepository?>(null)
    }

    // The scope is tied to this item's composition, so a long-click launch is cancelled once the
    // item leaves the screen.
    val scope = rememberCoroutineScope { e1_2.b() }

    itemHolder(
        isSelf = item.isSelf,
        avatarUrl = item.avatarUrl,
        nick = item.nick,
        showNick = item.showNick,
        clientMsgId = item.clientMsgId,
        onAction = onAction,
        content = {
            toggleButtons(
                isSelf = item.isSelf,
                imState = { imState },
                resetImState = { imState = null },
            )
        },
        item = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .clip(itemShape(item.isSelf))
                        .background(colors.surface())
                        .combinedClickable(
                            onLongClick = {
                                scope.launch {
                                    // The intent carries a setter that lets the long-click handler
                                    // install a repository for this item. Until it calls back,
                                    // imState stays null and toggleButtons draws nothing.
                                    onAction(ChatHomeActivity.Intent2.LongClick(item) { imState = it })
                                }
                            },
                            onClick = { openPostsDetail(item) }
                        )
                        .padding(start = 32.dp, top = 19.dp, end = 22.dp, bottom = 18.dp)
                ) {
                    Column(
                        modifier = Modifier.weight(1f).padding(top = 9.dp)
                    ) {
                        // With a title, the body is capped at one line, and without one at two,
                        // which keeps text cards close in height.
                        if(posts.title != null){
                            AppText(
                                posts.title ?: "",
                                color = colors.textPrimary(),
                                fontSize = 39.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(8.dp))
                        }
                        AppText(
                            posts.content,
                            color = colors.textSecondary(),
                            fontSize = 36.sp,
                            maxLines = if(posts.title == null) 2 else 1
                        )
                        Spacer(Modifier.height(11.dp))
                        PostsDivider()
                        Spacer(Modifier.height(22.dp))
                        UserItem(posts.user)
                    }

                    // The thumbnail is a fixed 226dp square, and only its right corners are
                    // rounded to match the bubble edge.
                    if(image != null){
                        Spacer(Modifier.width(29.dp))
                        Box(
                            modifier = Modifier.size(226.dp)
                                .clip(RoundedCornerShape(topEnd = getCornerRadius(), bottomEnd = getCornerRadius()))
                                .background(colors.placeholder()),
                            contentAlignment = Alignment.Center
                        ) {
                            OssImage(
                                image,
                                ImageLoadLevel.Level2,
                                Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // The play badge takes 42.2% of the 226dp box, about 95dp, with extra
                            // start padding to shift the glyph.
                            if(posts.isVideo){
                                Image(
                                    painterResource(R.drawable.ic_chat_home_posts_video),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(0.422f)
                                        .clip(CircleShape)
                                        .background(colors.iconBackground().copy(alpha = 0.4f))
                                        .border(3.dp, colors.surface(), CircleShape)
                                        .padding(vertical = 30.dp)
                                        .padding(start = 13.dp),
                                    colorFilter = ColorFilter.tint(colors.surface())
                                )
                            }
                        }
                    }
                }

                val apk = posts.apk
                val group = posts.group
                // The gap is added only when at least one attachment row follows. Either row can
                // appear on its own.
                if(apk != null || group != null){
                    Spacer(Modifier.height(16.dp))
                    if(apk != null){
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(colors.surface())
                                .appClickable { openApkDetail(apk) }
                                .padding(14.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RemoteImage(
                                apk.icon,
                                Modifier.size(42.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(colors.placeholder())
                            )
                            Spacer(Modifier.width(12.dp))
                            // The name width is capped at 500dp so a long app name cannot stretch
                            // the row across the screen.
                            AppText(
                                apk.name,
                                color = colors.textPrimary(),
                                fontSize = 30.sp,
                                modifier = Modifier.widthIn(max = 500.dp)
                            )
                        }
                    }
                    if(group != null){
                        // The row height is held at its intrinsic minimum so the tag box and the
                        // name share one height.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(colors.groupBackground())
                                .padding(14.dp)
                                .requiredHeight(IntrinsicSize.Min),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .size(42.dp)
                                    .background(colors.surface())
                                    .border(1.dp, colors.border(), RoundedCornerShape(4.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(R.string.string_chat_home_posts_group_tip),
                                    color = colors.textPrimary(),
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                            Spacer(Modifier.width(12.dp))
                            // This uses the same 500dp cap as the app row, so both attachment rows
                            // wrap alike.
                            AppText(
                                group.name,
                                color = colors.textPrimary(),
                                fontSize = 30.sp,
                                modifier = Modifier.widthIn(max = 500.dp)
                            )
                        }
                    }
                }
            }
        }
    )
}


@Composable
private fun UserItem(user: ImSimpleUser){
    val colors = AppColorsHolder.localAppColors().current
    
    Row(
        modifier = Modifier.excludeVerticalInsetsPadding(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Avatar(
            url = user.avatarUrl,
            modifier = Modifier.size(48.dp)
        )
        Spacer(Modifier.width(10.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                user.nick,
                color = colors.textSecondary(),
                fontSize = 28.sp,
                modifier = Modifier.fillMaxWidth(1f)
            )
            // The motto and its 4dp gap appear only when the motto is neither null nor empty.
            if(user.motto.isNullOrEmpty().not()){
                Spacer(Modifier.height(4.dp))
                AppText(
                    user.motto?:"",
                    color = colors.textSecondary(),
                    fontSize = 28.sp,
                    maxLines = 1,
                    modifier = Modifier.fillMaxWidth(1f)
                )
            }
        }
        Spacer(Modifier.width(20.dp))
        // A null title becomes an empty string, but the bordered pill with its padding is still
        // drawn.
        AppText(
            user.title?:"",
            fontSize = 24.sp,
            color = AppColorsHolder.localAppColors().current.textPrimary(),
            modifier = Modifier.border(1.dp,colors.border(),RoundedCornerShape(6.dp)).padding(vertical = 9.dp, horizontal = 17.dp),
            maxLines = 1,
            wrap = false
        )

    }

}
