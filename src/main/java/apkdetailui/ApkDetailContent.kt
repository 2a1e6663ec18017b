package apkdetailui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import apkdetail.ApkDetailState
import apkdetail.ApkDetailViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import game.hero.ui.element.compose.page.detail.apk.official.OfficialApkDetailActivity.Intent
import game.hero.ui.element.traditional.R
import ui.btn.ApkBtnStatusBtn

/** The official app detail page: the app's name, version and summary, its download button (by what is installed), reserve, share and posts buttons, and its comments, report, follow (or unfollow), album, publish and update-request buttons, and a row for each of its third sites. */
@Composable
fun ApkDetailContent(onAction: (Intent) -> Unit) {
    val viewModel: ApkDetailViewModel = mavericksActivityViewModel()
    val info by viewModel.collectAsState(ApkDetailState::infoAsync)
    val status by viewModel.collectAsState { it.apkStatus.status }
    Column(Modifier.padding(16.dp)) {
        val detail = info()
        if (detail == null) {
            if (info is Fail) Button(onClick = { onAction(Intent.Refresh) }) { Text(stringResource(R.string.string_common_retry)) }
            return@Column
        }
        Text(detail.name)
        Text(detail.versionName)
        Text(detail.summary)
        // the button tells what a tap does once the installed version is known
        LaunchedEffect(detail) { viewModel.refreshBtnStatus() }
        val shown = status
        if (shown != null) ApkBtnStatusBtn(shown, Modifier, onClick = { onAction(Intent.Download) })
        else Button(onClick = { onAction(Intent.Download) }) { Text(stringResource(R.string.string_common_apk_can_dload)) }
        // only an app open for reservation offers it, telling whether it is reserved (the first commit's bottom status Reserve)
        detail.reserved?.let { Button(onClick = { onAction(Intent.ToggleReserve) }) { Text(stringResource(if (it) R.string.string_common_reserve_status_yes else R.string.string_common_reserve_status_no)) } }
        Button(onClick = { onAction(Intent.Collect) }) { Text(stringResource(R.string.string_dialog_share_btn1)) }
        Button(onClick = { onAction(Intent.ViewPosts) }) { Text(stringResource(R.string.string_apk_posts_title)) }
        Button(onClick = { onAction(Intent.Comment) }) { Text(stringResource(R.string.string_apk_detail1_community_title)) }
        Button(onClick = { onAction(Intent.Report) }) { Text(stringResource(R.string.string_apk_detail1_report)) }
        // a followed app offers to unfollow it
        if (detail.liked) Button(onClick = { onAction(Intent.Unfollow) }) { Text(stringResource(R.string.string_common_follow_status_true)) }
        else Button(onClick = { onAction(Intent.Follow) }) { Text(stringResource(R.string.string_common_follow_status_false)) }
        Button(onClick = { onAction(Intent.Bookmark) }) { Text(stringResource(R.string.string_album_insert_title)) }
        Button(onClick = { onAction(Intent.ShowPubDialog) }) { Text(stringResource(R.string.string_posts_detail_publish)) }
        Button(onClick = { onAction(Intent.RequestUpdate) }) { Text(stringResource(R.string.string_apk_detail1_update)) }
        detail.thirdSites.forEach { Button(onClick = { onAction(Intent.ThirdSiteDetail(it)) }) { Text(it.title) } }
    }
}
