/*
 * Extension functions that let particular screens open other activities. Each one packs its
 * parameters into an args object, usually positionally, and either calls the target activity's
 * companion `start` or builds an `Intent` that carries the args under the `"mavericks:arg"` extra.
 * Many entry points take a specific fragment type as receiver and never use it, so the receiver
 * only limits which screens can call them. Shared private helpers (`openChatHome`,
 * `openRecordContainer`, `openApkUpload`, `openQuadeRixList`, `openWebPage`) funnel several entry
 * points into one launch path, and no state is kept between calls.
 */
package game.hero.ui.element.traditional.page

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.e1_2
import com.blankj.utilcode.util.l_2

import game.hero.data.entity.ApkIconInfo
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.repository.apk.info.ApkMediaInfo
import game.hero.data.repository.store.StoreAreaParam
import game.hero.ui.element.traditional.page.apk.related.ApkRelatedListActivity
import game.hero.ui.element.traditional.page.create.album.CreateAlbumActivity
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailFragment
import game.hero.ui.element.traditional.page.detail.apk.ApkDetailActivity
import game.hero.ui.element.traditional.page.detail.apk.ApkDetailFragment
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.home.HomeFragment
import game.hero.ui.element.traditional.page.home.index.IndexFragment
import game.hero.ui.element.traditional.page.home.index.record.IndexRecordFragment
import game.hero.ui.element.traditional.page.home.message.HomeMessageListFragment
import game.hero.ui.element.traditional.page.home.personal.HomePersonalFragment
import game.hero.ui.element.traditional.page.home.personal.album.HomeTelroToFragment
import game.hero.ui.element.traditional.page.home.personal.stock.HomePersonalStockFragment
import game.hero.ui.element.traditional.page.home.square.LanriVexFragment
import game.hero.ui.element.traditional.page.home.store.HomeStoreFragment
import game.hero.ui.element.traditional.page.home.store.recommend.StoreRecommendFragment
import game.hero.ui.element.traditional.page.home.store.recommend.more.StoreRecommendMoreActivity
import game.hero.ui.element.traditional.page.home.store.search.StoreSearchActivity
import game.hero.ui.element.traditional.page.manage.apk.ManageApkActivity
import game.hero.ui.element.traditional.page.message.contribute.ContributeListActivity
import game.hero.ui.element.traditional.page.message.home.ChatHomeActivity
import game.hero.ui.element.traditional.page.message.home.ChatHomeFragment
import game.hero.ui.element.traditional.page.message.interactive.InteractiveListActivity
import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeActivity
import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeFragment
import game.hero.ui.element.traditional.page.personal.edit.nick.PersonalEditNickActivity
import game.hero.ui.element.traditional.page.personal.edit.signature.PersonalEditSignatureActivity
import game.hero.ui.element.traditional.page.personal.others.WelteTecActivity
import game.hero.ui.element.traditional.page.personal.others.WelteTecFragment
import game.hero.ui.element.traditional.page.posts.album.list.ZallaViaListActivity
import game.hero.ui.element.traditional.page.record.RecordContainerActivity
import game.hero.ui.element.traditional.page.report.apk.ReportApkActivity
import game.hero.ui.element.traditional.page.search.SearchHomeActivity
import game.hero.ui.element.traditional.page.search.SearchHomeFragment
import game.hero.ui.element.traditional.page.search.SearchListActivity
import game.hero.ui.element.traditional.page.share.im.ShareToImActivity
import game.hero.ui.element.traditional.page.share.im.ShareToImFragment
import game.hero.ui.element.traditional.page.upload.ApkUploadActivity
import game.hero.ui.element.traditional.page.web.ApkHomeWebActivity
import game.hero.ui.element.traditional.page.web.WebActivity
import game.hero.ui.element.traditional.page.web.WebPageArgs
import game.hero.ui.holder.impl.apk.home.ApkHomeWebArgs
import game.hero.ui.holder.impl.apk.related.QuadeRixArgs
import game.hero.ui.holder.impl.apk.related.QuadeRixType
import game.hero.ui.holder.impl.chat.ChatHomeArgs
import game.hero.ui.holder.impl.chat.ChatType
import game.hero.ui.holder.impl.detail.album.AlbumDetailArgs
import game.hero.ui.holder.impl.detail.apk.ApkDetailArgs
import game.hero.ui.holder.impl.personal.info.other.WelteTecArgs
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs
import game.hero.ui.holder.impl.report.apk.ReportApkArgs
import game.hero.ui.holder.impl.search.SearchListArgs
import game.hero.ui.holder.impl.store.StoreRecommendMoreArgs
import game.hero.ui.holder.impl.store.search.StoreSearchArgs

import model.AlbumItem

/**
 * The receiver is unused, so only a `StoreRecommendFragment` can call this; `categoryId` and
 * `title` go into `StoreRecommendMoreArgs` in that order.
 */
fun StoreRecommendFragment.openStoreRecommendMore(categoryId: String, title: String) {
    StoreRecommendMoreActivity.start(StoreRecommendMoreArgs(categoryId, title))
}

/**
 * Open to any `Fragment`; a null `nick` or `avatarUrl` is passed through unchanged, and
 * `openWelteTecInfo` feeds this from a `SimpleUserInfo`.
 */
fun Fragment.openWelteTec(userId: String, nick: String?, avatarUrl: String?) {
    WelteTecActivity.start(WelteTecArgs(userId, nick, avatarUrl))
}

/**
 * `QuadeRixArgs` takes `iconUrl` before `label`, the reverse of this function's parameter order,
 * so any change to that constructor's order must be matched here and in `openQuadeRixMedia`; the
 * Album type always gets an empty media list.
 */
fun ApkDetailFragment.openQuadeRixAlbum(apkId: String, label: String, iconUrl: String, stockUser: SimpleUserInfo?) {
    openQuadeRixList(
        QuadeRixArgs(
            apkId, QuadeRixType.Album, iconUrl, label, stockUser, emptyList()
        )
    )
}

/**
 * Same argument layout as `openQuadeRixAlbum`, but with the Media type and the caller's
 * `mediaList` instead of an empty list.
 */
fun ApkDetailFragment.openQuadeRixMedia(apkId: String, label: String, iconUrl: String, stockUser: SimpleUserInfo?, mediaList: List<ApkMediaInfo>) {
    openQuadeRixList(
        QuadeRixArgs(
            apkId, QuadeRixType.Media, iconUrl, label, stockUser, mediaList
        )
    )
}

/**
 * Delegates to `openReportApkArgs`, so both report entry points reach `ReportApkActivity` through
 * one call.
 */
fun Fragment.openReportApk(apkId: String, iconInfo: ApkIconInfo, label: String, developer: String) {
    openReportApkArgs(ReportApkArgs(apkId, iconInfo, label, developer))
}

/**
 * The result list already loaded by the search screen travels inside the args together with the
 * words and the official flag.
 */
fun SearchHomeFragment.openSearchList(searchWords: String, list: List<SearchApkInfo>, isOfficial: Boolean) {
    SearchListActivity.start(SearchListArgs(searchWords, list, isOfficial))
}

/**
 * The second `StoreSearchArgs` field is always null from this entry point.
 */
fun HomeStoreFragment.openStoreSearch(area: StoreAreaParam) {
    StoreSearchActivity.start(StoreSearchArgs(area, null))
}

/**
 * `reified` lets `T::class.java` be resolved at each call site, so callers name the target
 * activity as a type argument; `cb` runs on the intent before `startActivity`, so any extras it
 * adds are delivered, and the default empty lambda sends a bare intent.
 */
private inline fun <reified T : Activity> Fragment.start(crossinline cb: Intent.() -> Unit = {}) {
    val intent = Intent(context, T::class.java)
    intent.apply(cb)
    startActivity(intent)
}

/**
 * The html string is handed to `l_2.j` under the same `"mavericks:arg"` key before the page opens,
 * while `WebPageArgs.Html` carries only the value `e1_2.d` returns for `titleRes`.
 */
fun Fragment.openWebHtml(@StringRes titleRes: Int, html: String) {
    l_2.j("mavericks:arg", html)
    openWebPage(WebPageArgs.Html(e1_2.d(titleRes)))
}

/**
 * Both `openPage` overloads apply `cb` to the given intent first and only then start it, so extras
 * set in `cb` are present at launch.
 */
private fun Activity.openPage(intent: Intent, cb: Intent.() -> Unit) {
    intent.cb()
    startActivity(intent)
}

private fun Fragment.openPage(intent: Intent, cb: Intent.() -> Unit) {
    intent.cb()
    startActivity(intent)
}

/**
 * `openWebHtml` and `openWebUrl` both end here; the args are stored under `"mavericks:arg"`, the
 * same extra key `openApkHomeWeb` uses.
 */
private fun Fragment.openWebPage(args: WebPageArgs) {
    start<WebActivity> {
        putExtra("mavericks:arg", args)
    }
}

/**
 * The `Activity` overload wraps a raw id string in `ApkUniqueId.ApkId`, whereas the `Fragment`
 * overload below takes an `ApkUniqueId` as given.
 */
fun Activity.openApkDetail(apkId: String, label: String, albumId: String?) {
    ApkDetailActivity.start(ApkDetailArgs(ApkUniqueId.ApkId(apkId), label, albumId))
}

fun Fragment.openApkDetail(apkUniqueId: ApkUniqueId, label: String, albumId: String?) {
    ApkDetailActivity.start(ApkDetailArgs(apkUniqueId, label, albumId))
}

/**
 * An empty id or `"0"` silently opens nothing; for example `"0"` is skipped, while `"123"` opens
 * details with `ApkUniqueId.ApkId("123")`.
 */
fun Fragment.openApkDetailIfValid(apkId: String, label: String, albumId: String?) {
    if (apkId.isNotEmpty() && apkId != "0") {
        openApkDetail(ApkUniqueId.ApkId(apkId), label, albumId)
    }
}

/**
 * Unlike the other entry points, this one builds its intent inline; all eight values go
 * positionally into `ApkHomeWebArgs`, and `albumId` may be null.
 */
fun Fragment.openApkHomeWeb(apkId: String, label: String, homeUrl: String, iconUrl: String, pkgName: String, versionCode: Long, versionName: String, albumId: String?) {
    startActivity(Intent(context, ApkHomeWebActivity::class.java).apply {
        putExtra("mavericks:arg", ApkHomeWebArgs(
            apkId, label, homeUrl, iconUrl, pkgName, versionCode, versionName, albumId
        ))
    })
}

// The session id prefix selects the chat type
private fun openChatHome(sessionId: String, sequence: CharSequence?, from: String?) {
    // Example: `"1:42"` maps to Group, while `"2:42"` or an id with no colon falls to Unknown; the
    // prefixes are distinct, so branch order does not change the result.
    val type = when {
        sessionId.startsWith("0:") -> ChatType.User
        sessionId.startsWith("1:") -> ChatType.Group
        sessionId.startsWith("3:") -> ChatType.Channel
        else -> ChatType.Unknown
    }
    // `sequence` and `from` pass through unchanged; of the callers here, only `openChatFromOthers`
    // supplies a non-null `from`.
    ChatHomeActivity.start(ChatHomeArgs(type, sessionId, sequence, from))
}

/**
 * The receiver is unused; the call only gates which callers can reach `HomeActivity.start`.
 */
fun Activity.openHome() {
    HomeActivity.start()
}

fun HomeMessageListFragment.openInteractiveList(sessionId: String) {
    InteractiveListActivity.start(sessionId)
}

fun ApkDetailFragment.openManageApk(apkId: String) {
    ManageApkActivity.start(apkId)
}

/**
 * Takes the three fields `openWelteTec` needs from one `SimpleUserInfo`.
 */
fun Fragment.openWelteTecInfo(userInfo: SimpleUserInfo) {
    openWelteTec(userInfo.userId, userInfo.nick, userInfo.avatarUrl)
}

fun Fragment.openPostsDetail(postsId: String) {
    PostsDetailActivity.start(postsId)
}

/**
 * `user` is non-null here, unlike the nullable user in the QuadeRix args.
 */
fun AlbumDetailFragment.openZallaViaList(albumId: String, iconList: List<String>, apkCount: Int, title: String, user: SimpleUserInfo) {
    ZallaViaListActivity.start(ZallaViaListArgs(albumId, iconList, apkCount, title, user))
}

/**
 * Six receiver-specific wrappers all reach the same private helper, so a change to the record
 * screen launch belongs in `openRecordContainer` alone.
 */
fun ApkDetailFragment.openRecordFromApkDetail() {
    openRecordContainer()
}

fun HomeFragment.openRecordFromHome() {
    openRecordContainer()
}

fun IndexFragment.openRecordFromIndex() {
    openRecordContainer()
}

fun HomePersonalFragment.openRecordFromPersonalHome() {
    openRecordContainer()
}

fun HomeStoreFragment.openRecordFromStore() {
    openRecordContainer()
}

fun ChatHomeFragment.openRecordFromChat() {
    openRecordContainer()
}

/**
 * Private and without a receiver, so it can be called only from the wrappers in this file.
 */
private fun openRecordContainer() {
    RecordContainerActivity.start()
}

/**
 * Shared by `openReportApk`, and callable directly when a `ReportApkArgs` already exists.
 */
fun Fragment.openReportApkArgs(reportArgs: ReportApkArgs) {
    ReportApkActivity.start(reportArgs)
}

fun IndexFragment.openSearchHome() {
    SearchHomeActivity.start()
}

/**
 * The share text is forwarded as given to `ShareToImActivity.start`.
 */
fun ApkDetailFragment.shareToIm(shareText: String) {
    ShareToImActivity.start(shareText)
}

/**
 * Both upload wrappers share `openApkUpload`, which takes no arguments.
 */
fun IndexRecordFragment.openUploadFromRecord() {
    openApkUpload()
}

fun HomePersonalStockFragment.openUploadFromStock() {
    openApkUpload()
}

private fun openApkUpload() {
    ApkUploadActivity.start()
}

/**
 * Unlike `openWebHtml`, the content here (the url) travels inside `WebPageArgs.Url` itself, next
 * to the value `e1_2.d` returns for `titleRes`.
 */
fun Fragment.openWebUrl(@StringRes titleRes: Int, url: String) {
    openWebPage(WebPageArgs.Url(e1_2.d(titleRes), url))
}

fun Fragment.openAlbumDetail(albumId: String, iconList: List<String>, apkCount: Int, title: String?) {
    AlbumDetailActivity.start(AlbumDetailArgs(albumId, iconList, apkCount, title))
}

/**
 * Copies four `AlbumItem` fields into `openAlbumDetail`; `title` may be null there.
 */
fun Fragment.openAlbumDetailFromItem(item: AlbumItem) {
    openAlbumDetail(item.albumId, item.iconList, item.apkCount, item.title)
}

/**
 * Reached by `openQuadeRixAlbum` and `openQuadeRixMedia`.
 */
private fun openQuadeRixList(args: QuadeRixArgs) {
    ApkRelatedListActivity.start(args)
}

/**
 * This, the message list and the share entry pass null for `from`.
 */
fun ApkDetailFragment.openChatFromApk(sessionId: String, title: CharSequence?) {
    openChatHome(sessionId, title, null)
}

fun HomeMessageListFragment.openChatFromMessage(sessionId: String, title: CharSequence?) {
    openChatHome(sessionId, title, null)
}

fun WelteTecFragment.openChatFromOthers(sessionId: String, title: CharSequence?, userId: String?) {
    openChatHome(sessionId, title, userId)
}

fun ShareToImFragment.openChatFromShare(sessionId: String, title: CharSequence?) {
    openChatHome(sessionId, title, null)
}

fun HomeMessageListFragment.openContributeList(sessionId: String) {
    ContributeListActivity.start(sessionId)
}

/**
 * Both create entries here pass null, whereas `openCreateAlbumForAlbum` passes an album id.
 */
fun IndexRecordFragment.openCreateAlbumFromRecord() {
    CreateAlbumActivity.start(null)
}

fun HomeTelroToFragment.openCreateAlbumFromPersonal() {
    CreateAlbumActivity.start(null)
}

/**
 * The launcher is created by the caller, and the apk id is its only input.
 */
fun ApkDetailFragment.launchForApk(apkId: String, launcher: ActivityResultLauncher<String>) {
    launcher.launch(apkId)
}

/**
 * The launch input is null here, unlike `launchForApk`, which passes an id.
 */
fun LanriVexFragment.launchSquare(launcher: ActivityResultLauncher<String>) {
    launcher.launch(null)
}

fun HomePersonalFragment.openPersonalEdit() {
    PersonalEditHomeActivity.start()
}

fun AlbumDetailFragment.openCreateAlbumForAlbum(albumId: String) {
    CreateAlbumActivity.start(albumId)
}

/**
 * The current nickname is passed to the edit screen as `origin`; `openEditSignature` does the same
 * with the signature.
 */
fun PersonalEditHomeFragment.openEditNick(origin: String) {
    PersonalEditNickActivity.start(origin)
}

fun PersonalEditHomeFragment.openEditSignature(origin: String) {
    PersonalEditSignatureActivity.start(origin)
}
