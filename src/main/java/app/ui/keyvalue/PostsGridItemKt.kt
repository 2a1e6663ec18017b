/*
 * Builds the card shown for one post in a grid of posts. PostsGridItemWithModifier draws a
 * rounded, shadowed column that opens the post's detail screen when tapped. It stacks private
 * sections in a fixed order: a video cover or an image, an app icon list, title, content, a single
 * app, a group, then topics, author and time or likes. Each optional section reads only its slice
 * of PostsItemInfo and returns without drawing when that slice is null, empty or blank, so absent
 * parts take no space. Media sections size themselves through calculateAspectRatio, and every
 * section takes its colours from LocalAppColors.
 */
package app.ui.keyvalue

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import game.hero.data.entity.apk.simple.SimpleApkInfo10
import game.hero.data.entity.media.ImageLoadLevel
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.media.OssVideoInfo
import game.hero.data.entity.posts.PostsGroupInfo
import game.hero.ui.element.traditional.R
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import app.launch.PostsDetailLauncher
import app.posts.PostsItemInfo
import personal.CountFormatter
import theme.LocalAppColors
import ui.clickable.modifier.clickableCustom
import ui.clickable.modifier.shadowSimple
import widget.Avatar
import widget.ChatText
import widget.OssImage
import widget.RowCountFlowLayout
import app.dorvavex.ImageCountCompose
import personal.TimeFormatter
import org.joda.time.DateTime

/**
 * Shared by the card's shadow and clip and by the top corners of the media sections, so the
 * cover's rounding lines up with the card's.
 */
private val ItemCornerRadius = 16.dp

/**
 * Shows one app as a large rounded icon beside its label and package name; nothing is drawn when
 * info is null.
 */
@Composable
private fun PostsApkItem(info: SimpleApkInfo10?) {
    info ?: return

    val colors = LocalAppColors.current

    // IntrinsicSize.Min makes the row as tall as its tallest child, so the text column's
    // fillMaxHeight gets a bounded height and SpaceAround can spread the two lines along the 104
    // dp icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 14.dp)
            .padding(top = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Avatar(
            url = info.iconUrl,
            modifier = Modifier
                .size(104.dp)
                .clip(RoundedCornerShape(20))
                .background(colors.backgroundColor),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start,
        ) {
            ChatText(
                text = info.label,
                fontSize = 40.sp,
                color = colors.titleColor,
                fontWeight = FontWeight.Bold,
            )
            ChatText(
                text = info.pkgName,
                fontSize = 32.sp,
                color = colors.secondaryTextColor,
            )
        }
    }
}

/**
 * Draws up to five app icons through RowCountFlowLayout, plus a tile holding apkCount; the whole
 * section is skipped when the list is null or empty.
 */
@Composable
private fun PostsApkListItem(iconList: List<String>?, apkCount: Int) {
    if (iconList.isNullOrEmpty()) {
        return
    }

    val colors = LocalAppColors.current
    // Remembered so the same shape instance is reused for every icon across recompositions.
    val shape = remember { RoundedCornerShape(20) }

    // Three columns of at most five icons, followed by a tile with the total count
    RowCountFlowLayout(
        3,
        dataList = iconList.take(5),
        spaceHorizontal = 24.dp,
        modifier = Modifier
            .padding(horizontal = 33.dp)
            .padding(top = 31.dp),
        1,
        itemContent = {
            val countShape = remember { RoundedCornerShape(27.dp) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1F)
                    .clip(countShape)
                    .background(colors.contentBackground)
                    .border(1.dp, colors.borderColor, countShape)
                    .padding(9.dp)
                    .clip(countShape)
                    .background(colors.borderColor),
                contentAlignment = Alignment.Center
            ) {
                // The tile shows apkCount as given, not the size of the icon list, so 5 icons with
                // apkCount 12 show 12.
                Text(
                    text = apkCount.toString(),
                    fontSize = 32.sp,
                    color = colors.badgeTextColor
                )
            }
        }
    ) {
        // Each icon is square: it takes the full cell width and aspectRatio 1 makes its height
        // match.
        Avatar(
            url = it,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1F)
                .clip(shape)
                .background(colors.backgroundColor),
        )
    }
}

/**
 * Footer drawn on every card: an optional row of topic chips, then the author's avatar and
 * nickname, with either the post time or the like count at the end.
 */
@Composable
private fun PostsBottomItem(info: PostsItemInfo) {
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 18.dp, bottom = 29.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val topicList = info.topicList

        // With no topics, both the chip row and its 22 dp gap below are left out.
        if (topicList.isNotEmpty()) {
            // remember has no key, so this modifier, together with the card colour it read, is
            // built once and reused for every chip.
            val boxModifier = remember {
                Modifier
                    .height(56.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colors.cardBackground)
                    .padding(horizontal = 18.dp)
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(21.dp)
            ) {
                // Chips are keyed by each topic's key, and Compose requires such keys to be unique
                // within the row; every chip shares the same null content type.
                items(
                    items = topicList,
                    key = { it.key },
                    contentType = { null as Any? },
                ) { item ->
                    Box(
                        modifier = boxModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The chip text is the topic's string form after a hash sign.
                        Text(
                            text = "#$item",
                            fontSize = 32.sp,
                            color = colors.secondaryTextColor
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(22.dp))
        }

        val authorInfo = info.authorInfo

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Avatar(
                url = authorInfo.avatar,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(colors.backgroundColor),
            )
            Spacer(modifier = Modifier.width(15.dp))
            // weight(1F) lets the nickname take the leftover width, which pushes the time or like
            // count to the row's end.
            Text(
                text = authorInfo.nickname,
                modifier = Modifier.weight(1F),
                fontSize = 32.sp,
                color = colors.secondaryTextColor,
            )
            Spacer(modifier = Modifier.width(15.dp))

            val createTimeMills = info.createTime
            // Recent posts show their time, older ones their like count
            val showDate = remember(createTimeMills) {
                // createTime is compared in epoch milliseconds with now minus one day, and now is
                // read again only when createTimeMills changes; a post made 23 hours ago shows its
                // time, one made 25 hours ago shows its likes, and a time in the future also
                // counts as recent.
                DateTime.now().minusDays(1).millis <= createTimeMills
            }

            if (showDate) {
                Text(
                    text = TimeFormatter.formatTime(createTimeMills),
                    fontSize = 32.sp,
                    color = colors.secondaryTextColor,
                )
            } else {
                val padding = 9.dp
                Image(
                    painter = painterResource(id = R.drawable.ic_posts_like),
                    contentDescription = null,
                    modifier = Modifier.size(38.dp),
                    colorFilter = ColorFilter.tint(colors.secondaryTextColor),
                )
                Spacer(modifier = Modifier.width(padding))
                Text(
                    text = CountFormatter
                        .formatInt(info.likeCount, 0),
                    fontSize = 32.sp,
                    color = colors.secondaryTextColor
                )
            }
        }
    }
}

/**
 * Body text under the title; blank content draws nothing.
 */
@Composable
private fun PostsContentItem(title: String?, content: String) {
    if (content.isBlank()) {
        return
    }

    val colors = LocalAppColors.current
    // Fewer lines when a title is shown above the content
    val maxLines = remember(title.isNullOrBlank()) { if (title.isNullOrBlank()) 4 else 2 }

    ChatText(
        text = content,
        fontSize = 36.sp,
        color = colors.titleColor,
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(top = 26.dp),
        maxLines = maxLines
    )
}

/**
 * Full-width card for callers that need no custom sizing.
 */
@Composable
fun PostsGridItem(info: PostsItemInfo) {
    PostsGridItemWithModifier(info, Modifier.fillMaxWidth())
}

/**
 * The caller's modifier comes first, so its size and placement apply before the card's shadow,
 * clip, background and click.
 */
@Composable
fun PostsGridItemWithModifier(info: PostsItemInfo, modifier: Modifier) {
    val colors = LocalAppColors.current
    // shadowSimple sits before clip, so the rounded clip does not apply to it; background and
    // click come after and are confined to the clipped shape.
    Column(
        modifier = modifier
            .shadowSimple(cornerRadius = ItemCornerRadius)
            .clip(RoundedCornerShape(ItemCornerRadius))
            .background(colors.contentBackground)
            .clickableCustom {
                // Tapping anywhere on the card opens the post's detail screen for its postsId.
                PostsDetailLauncher.open(PostsDetailArgs.Normal(info.postsId))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val videoInfo: OssVideoInfo? = info.videoInfo
        val imageInfo: OssImageInfo? = info.imageInfo

        // A video takes priority: its cover is shown even when imageInfo is also set, and with
        // neither the card starts with the next section.
        when {
            videoInfo != null -> {
                PostsVideoItem(videoInfo)
            }

            imageInfo != null -> {
                PostsImageItem(imageInfo, info.imageCount)
            }
        }

        // The call order here is the top-to-bottom order of the sections in the card.
        PostsApkListItem(info.apkIconList, info.apkCount)
        PostsTitleItem(info.title)
        PostsContentItem(info.title, info.content)
        PostsApkItem(info.apkInfo)
        PostsGroupItem(info.groupInfo)
        PostsBottomItem(info)
    }
}

/**
 * Shows a group as a round avatar with its title and a member count line; nothing is drawn when
 * info is null.
 */
@Composable
private fun PostsGroupItem(info: PostsGroupInfo?) {
    info ?: return
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 14.dp)
            .padding(top = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Avatar(
            url = info.avatarUrl,
            modifier = Modifier
                .size(104.dp)
                .clip(CircleShape)
                .background(colors.backgroundColor),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start,
        ) {
            ChatText(
                text = info.title,
                fontSize = 40.sp,
                color = colors.titleColor,
                fontWeight = FontWeight.Bold,
            )
            // memberCount is passed as the format argument of the string resource.
            ChatText(
                text = stringResource(
                    id = R.string.string_common_group_member_count_format,
                    info.memberCount,
                ),
                fontSize = 32.sp,
                color = colors.secondaryTextColor,
            )
        }
    }
}

/**
 * Cover for image posts, cropped to fill a box whose ratio follows the image's own size within the
 * limits of calculateAspectRatio.
 */
@Composable
private fun PostsImageItem(info: OssImageInfo, imageCount: Int) {
    val colors = LocalAppColors.current
    // Recomputed only when info changes.
    val aspectRatio = remember(info) {
        calculateAspectRatio(info.width, info.height)
    }

    // aspectRatio is applied to the full width before the 1 dp insets, and only the top corners
    // are rounded, matching the card's top edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .padding(horizontal = 1.dp)
            .padding(top = 1.dp)
            .clip(
                RoundedCornerShape(
                    topStart = ItemCornerRadius,
                    topEnd = ItemCornerRadius
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        OssImage(
            ossImageInfo = info,
            imageLoadLevel = ImageLoadLevel.Level3,
            modifier = Modifier
                .fillMaxSize()
                .background(colors.backgroundColor),
            contentScale = ContentScale.Crop,
        )

        // The count badge appears only for a positive imageCount; 0 or less shows just the image.
        if (imageCount > 0) {
            ImageCountCompose(
                count = imageCount,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 22.dp, bottom = 16.dp)
                    .height(44.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colors.shadowColor.copy(0.4f))
                    .padding(horizontal = 18.dp),
            )
        }
    }
}

/**
 * Bold title of at most two lines; a null or blank title draws nothing, and PostsContentItem then
 * allows the content more lines.
 */
@Composable
private fun PostsTitleItem(title: String?) {
    if (title.isNullOrBlank()) {
        return
    }
    val colors = LocalAppColors.current

    ChatText(
        text = title,
        fontSize = 40.sp,
        color = colors.titleColor,
        maxLines = 2,
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(top = 26.dp),
        fontWeight = FontWeight.Bold
    )
}

/**
 * Video posts show only the cover image with a fixed play badge in the bottom-end corner; no video
 * is played by this composable.
 */
@Composable
private fun PostsVideoItem(info: OssVideoInfo) {
    val colors = LocalAppColors.current
    val imgInfo: OssImageInfo = info.cover

    // Keyed on the cover, so the ratio is recomputed only when a new cover arrives.
    val aspectRatio = remember(imgInfo) {
        calculateAspectRatio(info.cover.width, info.cover.height)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .padding(horizontal = 1.dp)
            .padding(top = 1.dp)
            .clip(
                RoundedCornerShape(
                    topStart = ItemCornerRadius,
                    topEnd = ItemCornerRadius
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        OssImage(
            ossImageInfo = imgInfo,
            imageLoadLevel = ImageLoadLevel.Level3,
            modifier = Modifier
                .fillMaxSize()
                .background(colors.backgroundColor),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 22.dp, bottom = 16.dp)
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colors.shadowColor.copy(0.4f)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_common_video_play),
                contentDescription = null
            )
        }
    }
}

// Height is kept between a third and one and a half of the width
private fun calculateAspectRatio(width: Int, height: Int): Float {
    // A width of 0 or less gives the ratio of the tallest allowed height, 2 / 3.
    // Bounds use integer division: for width 900 the height is held to 300..1350, so a
    // 900x2000 image gives 900 / 1350 ≈ 0.67 and a 900x100 image gives 900 / 300 = 3.0.
    if (width <= 0) return 2F / 3
    // For a 1080x1920 cover the bounds are 360..1620, the height is held at 1620, and the ratio is
    // 1080 / 1620 ≈ 0.67.
    return width * 1F / height.coerceIn(width / 3, width * 3 / 2)
}
