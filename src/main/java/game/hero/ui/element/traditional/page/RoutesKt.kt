/*
 * Routes each screen action to the activity it opens, as a set of top-level functions keyed by
 * caller and target. Almost every route packs its inputs into an argument object, or passes raw
 * ids, and calls the target activity's start method, which takes only those values. Many public
 * routes are thin per-caller wrappers that funnel into one private helper, such as
 * openManageRecord, openVerifyApkDetail, openApkUpload, openQuadeRixList and openPersonalUserList,
 * so each target is launched from one place. The web routes differ: openNormalWeb builds an Intent
 * itself and starts it from the passed fragment. The apk detail routes check the id and choose
 * between the official and player pages before anything is launched.
 */
package game.hero.ui.element.traditional.page

import android.app.Activity
import android.content.Intent

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.l_2
import com.lanritra.api.CSDKSession

import game.hero.common.entity.value.apk.ApkId
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.common.KeyValue
import game.hero.data.entity.dload.ApkDloadInfo
import game.hero.data.entity.report.ReportArgs
import game.hero.data.entity.user.simple.SimpleUserInfo
import game.hero.data.repository.apk.info.ApkMediaInfo
import game.hero.data.repository.store.StoreAreaParam
import game.hero.lib.im.entity.ImShare
import game.hero.ui.element.traditional.page.apk.about.ApkAboutActivity
import game.hero.ui.element.traditional.page.apk.related.ApkRelatedListActivity
import game.hero.ui.element.traditional.page.chat.group.clean.RentaTixActivity
import game.hero.ui.element.traditional.page.chat.group.create.GroupCreateTypeActivity
import game.hero.ui.element.traditional.page.chat.group.create.GroupCreateTypeFrag
import game.hero.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListActivity
import game.hero.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListFrag
import game.hero.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusActivity
import game.hero.ui.element.traditional.page.chat.group.plus.GroupPlusActivity
import game.hero.ui.element.traditional.page.chat.group.user.GroupUserActivity
import game.hero.ui.element.traditional.page.chat.group.user.GroupUserFragment
import game.hero.ui.element.traditional.page.chat.group.verify.GroupApplyVerifyRecordActivity
import game.hero.ui.element.traditional.page.chat.home.ChatHomeActivity
import game.hero.ui.element.traditional.page.chat.home.ChatHomeFragment
import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupActivity
import game.hero.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import game.hero.ui.element.traditional.page.chat.manage.user.ManageUserActivity
import game.hero.ui.element.traditional.page.community.BriraTecActivity
import game.hero.ui.element.traditional.page.create.album.CreateAlbumActivity
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailActivity
import game.hero.ui.element.traditional.page.detail.album.AlbumDetailFragment
import game.hero.ui.element.traditional.page.detail.apk.official.ApkDetailActivity
import game.hero.ui.element.traditional.page.detail.apk.official.ApkDetailFragment
import game.hero.ui.element.traditional.page.detail.apk.player.ApkDetailPlayerActivity
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailActivity
import game.hero.ui.element.traditional.page.detail.posts.PostsDetailFragment
import game.hero.ui.element.traditional.page.find.user.SearchUserActivity
import game.hero.ui.element.traditional.page.grade.home.AlroDorActivity
import game.hero.ui.element.traditional.page.grade.home.AlroDorFrag
import game.hero.ui.element.traditional.page.grade.today.GradeTodayActivity
import game.hero.ui.element.traditional.page.home.HomeActivity
import game.hero.ui.element.traditional.page.home.HomeFragment
import game.hero.ui.element.traditional.page.home.index.IndexFragment
import game.hero.ui.element.traditional.page.home.index.album.FragIndexAlbum
import game.hero.ui.element.traditional.page.home.index.verify.record.IndexVerifyRecordFrag
import game.hero.ui.element.traditional.page.home.index.verify.wait.IndexVerifyWaitFrag
import game.hero.ui.element.traditional.page.home.message.HomeMessageFragment
import game.hero.ui.element.traditional.page.home.message.HomeMessageListFragment
import game.hero.ui.element.traditional.page.home.personal.HomePersonalFragment
import game.hero.ui.element.traditional.page.home.personal.album.HomeTelroToFragment
import game.hero.ui.element.traditional.page.home.personal.stock.HomePersonalStockFragment
import game.hero.ui.element.traditional.page.home.square.find.SquareFindFrag
import game.hero.ui.element.traditional.page.home.square.recommend.DaldaTorFrag
import game.hero.ui.element.traditional.page.home.store.HomeStoreFragment
import game.hero.ui.element.traditional.page.home.store.recommend.StoreRecommendFrag
import game.hero.ui.element.traditional.page.home.store.recommend.more.StoreRecommendMoreActivity
import game.hero.ui.element.traditional.page.home.store.search.StoreSearchActivity
import game.hero.ui.element.traditional.page.manage.apk.ManageApkActivity
import game.hero.ui.element.traditional.page.manage.apk.owner.ManageApkByOwnerActivity
import game.hero.ui.element.traditional.page.manage.record.ManageRecordActivity
import game.hero.ui.element.traditional.page.message.contribute.ContributeListActivity
import game.hero.ui.element.traditional.page.message.interactive.InteractiveListActivity
import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeActivity
import game.hero.ui.element.traditional.page.personal.edit.home.PersonalEditHomeFragment
import game.hero.ui.element.traditional.page.personal.edit.nick.PersonalEditNickActivity
import game.hero.ui.element.traditional.page.personal.edit.signature.PersonalEditSignatureActivity
import game.hero.ui.element.traditional.page.personal.list.user.PersonalUserListActivity
import game.hero.ui.element.traditional.page.personal.others.WelteTecActivity
import game.hero.ui.element.traditional.page.personal.others.WelteTecFragment
import game.hero.ui.element.traditional.page.posts.album.list.ZallaViaListActivity
import game.hero.ui.element.traditional.page.rank.user.UserRankActivity
import game.hero.ui.element.traditional.page.rank.user.UserRankFragment
import game.hero.ui.element.traditional.page.report.ReportActivity
import game.hero.ui.element.traditional.page.search.SearchHomeActivity
import game.hero.ui.element.traditional.page.search.SearchHomeFragment
import game.hero.ui.element.traditional.page.search.SearchListActivity
import game.hero.ui.element.traditional.page.share.im.ShareToImActivity
import game.hero.ui.element.traditional.page.type.ApkTypeFilterActivity
import game.hero.ui.element.traditional.page.upload.list.ApkUploadActivity
import game.hero.ui.element.traditional.page.upload.prepare.ApkUloadPrepareActivity
import game.hero.ui.element.traditional.page.upload.prepare.ApkUloadPrepareFrag
import game.hero.ui.element.traditional.page.verify.apk.detail.VerifyApkDetailActivity
import game.hero.ui.element.traditional.page.web.apk_home.ApkHomeWebActivity
import game.hero.ui.element.traditional.page.web.normal.NormalWebActivity
import game.hero.ui.element.traditional.page.web.normal.NormalWebArgs
import game.hero.ui.holder.impl.apk.related.QuadeRixArgs
import game.hero.ui.holder.impl.apk.related.QuadeRixType
import game.hero.ui.holder.impl.chat.group.clean.RentaTixArgs
import game.hero.ui.holder.impl.chat.group.plus.GroupPlusArgs
import game.hero.ui.holder.impl.chat.group.user.GroupUserArgs
import game.hero.ui.holder.impl.chat.home.ChatHomeArgs
import game.hero.ui.holder.impl.chat.manage.group.ManageGroupArgs
import game.hero.ui.holder.impl.chat.manage.user.ManageUserArgs
import game.hero.ui.holder.impl.community.BriraTecArgs
import game.hero.ui.holder.impl.detail.album.AlbumDetailArgs
import game.hero.ui.holder.impl.detail.apk.official.ApkDetailArgs
import game.hero.ui.holder.impl.detail.apk.player.ApkDetailPlayerArgs
import game.hero.ui.holder.impl.detail.posts.PostsDetailArgs
import game.hero.ui.holder.impl.manage.record.ManageRecordArgs
import game.hero.ui.holder.impl.personal.info.other.WelteTecArgs
import game.hero.ui.holder.impl.personal.list.user.PersonalUserListArgs
import game.hero.ui.holder.impl.posts.list.album.ZallaViaListArgs
import game.hero.ui.holder.impl.search.SearchListArgs
import game.hero.ui.holder.impl.store.StoreRecommendMoreArgs
import game.hero.ui.holder.impl.store.search.StoreSearchArgs
import game.hero.ui.holder.impl.type.ApkTypeFilterArgs
import game.hero.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs

import album.AlbumItem

import detail.ApkDetailType

import groupfile.GroupFileItem

/**
 * Opens group management for a group reached from a post, using the Posts variant of
 * ManageGroupArgs with the group id and the inviter's nick; the Visitor, Session and Invite
 * variants used by the routes below reach the same activity.
 */
fun openGroupManageFromPosts(
    fragment: PostsDetailFragment,
    groupId: String,
    inviterNick: String,
) {
    ManageGroupActivity.start(
        ManageGroupArgs.Posts(
            groupId = groupId,
            inviterNick = inviterNick
        )
    )
}

fun openGroupApplyVerifyRecord(fragment: HomeMessageListFragment) {
    GroupApplyVerifyRecordActivity.start()
}

/**
 * The caller builds the Visitor args itself, and they reach ManageGroupActivity unchanged.
 */
fun openManageGroupVisitor(
    fragment: ManageGroupFragment,
    args: ManageGroupArgs.Visitor
) {
    ManageGroupActivity.start(args)
}

/**
 * Hands over the whole chat session rather than a group id, unlike the Posts and Invite routes.
 */
fun openManageGroupForSession(
    fragment: ChatHomeFragment,
    session: CSDKSession,
) {
    ManageGroupActivity.start(ManageGroupArgs.Session(session))
}

fun openGroupFilePlus(
    frag: ChatGroupFileListFrag,
    groupId: String,
) {
    ChatGroupFilePlusActivity.start(groupId)
}

/**
 * The member list is opened from the chat session, not from a group id.
 */
fun openGroupUsers(
    fragment: ManageGroupFragment,
    session: CSDKSession,
) {
    GroupUserActivity.start(GroupUserArgs(session))
}

/**
 * The session may be null and is forwarded as-is; openManageUserFromWelteTec always sends null in
 * this slot.
 */
fun openManageUserFromGroupUser(
    fragment: GroupUserFragment,
    userId: String,
    session: CSDKSession?,
) {
    ManageUserActivity.start(
        ManageUserArgs(userId = userId, session = session)
    )
}

fun openApkHomeWeb(fragment: Fragment, args: ApkDloadInfo.Home) {
    ApkHomeWebActivity.start(args)
}

/**
 * Shares openVerifyApkDetail with openVerifyApkDetailFromWait, so both verify lists open the same
 * page from just the apk id.
 */
fun openVerifyApkDetailFromRecord(frag: IndexVerifyRecordFrag, apkId: String) {
    openVerifyApkDetail(apkId)
}

fun openHome(activity: Activity) {
    HomeActivity.start()
}

fun openTodayGrade(frag: AlroDorFrag) {
    GradeTodayActivity.start()
}

/**
 * Invite args take the invite record id and then the group id by position; both are Strings, so
 * swapping them would still compile.
 */
fun openManageGroupInvite(
    fragment: HomeMessageListFragment,
    recordId: String,
    groupId: String,
) {
    ManageGroupActivity.start(ManageGroupArgs.Invite(recordId, groupId))
}

/**
 * Single launch point for the verify detail page behind the record and wait routes.
 */
private fun openVerifyApkDetail(apkId: String) {
    VerifyApkDetailActivity.start(apkId)
}

/**
 * Id and title go into StoreRecommendMoreArgs by position, id first.
 */
fun openStoreRecommendMore(frag: StoreRecommendFrag, id: String, title: String) {
    val args = StoreRecommendMoreArgs(id, title)
    StoreRecommendMoreActivity.start(args)
}

fun openGroupCreateType(fragment: HomeMessageFragment) {
    GroupCreateTypeActivity.start()
}

/**
 * Builds the same BriraTecArgs from a bare apk id as openBriraTec does from the apk detail page.
 */
fun openBriraTecFromSquare(frag: SquareFindFrag, apkId: String) {
    BriraTecActivity.start(BriraTecArgs(apkId))
}

fun openUserRank(fragment: HomeMessageFragment) {
    UserRankActivity.start()
}

/**
 * Both upload entry points, this one and openApkUploadFromRecommend, share openApkUpload.
 */
fun openApkUploadFromStock(fragment: HomePersonalStockFragment) {
    openApkUpload()
}

fun openApkUploadFromRecommend(frag: DaldaTorFrag) {
    openApkUpload()
}

fun openGroupFileList(fragment: ManageGroupFragment, groupId: String) {
    ChatGroupFileListActivity.start(groupId)
}

/**
 * openGroupPlusManage and openGroupPlusCreate target the same activity with the same group id and
 * differ only in isCreate: false here, true in openGroupPlusCreate.
 */
fun openGroupPlusManage(
    fragment: ManageGroupFragment,
    groupId: String,
) {
    GroupPlusActivity.start(
        GroupPlusArgs(
            groupId = groupId,
            isCreate = false,
        )
    )
}

fun openGroupPlusCreate(
    frag: GroupCreateTypeFrag,
    groupId: String,
) {
    GroupPlusActivity.start(
        GroupPlusArgs(
            groupId = groupId,
            isCreate = true,
        )
    )
}

/**
 * Only the session id is passed; RentaTixArgs is built with that single named field.
 */
fun openRentaTix(
    fragment: ManageGroupFragment,
    sessionId: String,
) {
    RentaTixActivity.start(
        RentaTixArgs(
            sessionId = sessionId,
        )
    )
}

fun openPostsDetail(fragment: Fragment, args: PostsDetailArgs) {
    PostsDetailActivity.start(args)
}

/**
 * userId may be null; it and the Int list type are forwarded unchanged to openPersonalUserList,
 * with no range check on type here.
 */
fun openPersonalUserListFromHome(
    fragment: HomePersonalFragment,
    userId: String?,
    type: Int,
) {
    openPersonalUserList(userId, type)
}

fun openPersonalUserListFromOthers(
    fragment: WelteTecFragment,
    userId: String?,
    type: Int,
) {
    openPersonalUserList(userId, type)
}

/**
 * Unpacks the user's id, nick and icon into openWelteTec, so callers holding a SimpleUserInfo need
 * not split it themselves.
 */
fun openWelteTecByUser(
    fragment: Fragment,
    userInfo: SimpleUserInfo,
) {
    openWelteTec(
        fragment,
        userInfo.userId,
        userInfo.nick,
        userInfo.icon,
    )
}

/**
 * CreateAlbumActivity.start takes a nullable id: an existing album id here, and null from
 * openCreateAlbumFromPersonal and openCreateAlbum.
 */
fun openCreateAlbumForId(
    fragment: AlbumDetailFragment,
    id: String,
) {
    CreateAlbumActivity.start(id)
}

fun openCreateAlbumFromPersonal(fragment: HomeTelroToFragment) {
    CreateAlbumActivity.start(null)
}

fun openCreateAlbum(fragment: FragIndexAlbum) {
    CreateAlbumActivity.start(null)
}

fun openBriraTec(fragment: ApkDetailFragment, apkId: String) {
    BriraTecActivity.start(BriraTecArgs(apkId))
}


/**
 * Only the area is set; the second StoreSearchArgs value is null.
 */
fun openStoreSearch(
    fragment: HomeStoreFragment,
    area: StoreAreaParam,
) {
    StoreSearchActivity.start(StoreSearchArgs(area, null))
}

/**
 * The search text and the isAuto flag go into SearchListArgs in that order.
 */
fun openSearchList(fragment: SearchHomeFragment, text: String, isAuto: Boolean) {
    SearchListActivity.start(SearchListArgs(text, isAuto))
}

fun openSearchHome(fragment: IndexFragment) {
    SearchHomeActivity.start()
}


fun openChatHome(fragment: Fragment, session: CSDKSession) {
    ChatHomeActivity.start(ChatHomeArgs(session = session))
}

fun openSearchUser(fragment: UserRankFragment) {
    SearchUserActivity.start()
}

/**
 * Both related-list routes build QuadeRixArgs for ApkRelatedListActivity through openQuadeRixList.
 * The Album type sends an empty media list, while openRelatedApkMedia passes the caller's list.
 */
fun openRelatedApkAlbums(
    fragment: ApkDetailFragment,
    apkId: String,
    apkName: String,
    apkIcon: String,
    owner: SimpleUserInfo?,
) {
    openQuadeRixList(
        QuadeRixArgs(
            id = apkId,
            type = QuadeRixType.Album,
            iconUri = apkIcon,
            title = apkName,
            owner = owner,
            mediaList = emptyList(),
        )
    )
}

/**
 * Same fields as openRelatedApkAlbums except the type, which is Media, and the media list, which
 * is forwarded as given.
 */
fun openRelatedApkMedia(
    fragment: ApkDetailFragment,
    apkId: String,
    apkName: String,
    apkIcon: String,
    owner: SimpleUserInfo?,
    mediaList: List<ApkMediaInfo>,
) {
    openQuadeRixList(
        QuadeRixArgs(
            id = apkId,
            type = QuadeRixType.Media,
            iconUri = apkIcon,
            title = apkName,
            owner = owner,
            mediaList = mediaList,
        )
    )
}

/**
 * Maps the group file item's album id, icons, position and title onto openAlbumDetail, adding the
 * group id.
 */
fun openAlbumFromFileItem(
    frag: ChatGroupFileListFrag,
    item: GroupFileItem.Album,
    groupId: String,
) {
    openAlbumDetail(
        frag,
        albumId = item.albumId,
        iconList = item.iconList,
        position = item.position,
        title = item.title,
        desc = groupId,
    )
}

/**
 * Same mapping as the file-list route, but desc is null.
 */
fun openAlbumFromItem(fragment: Fragment, item: AlbumItem) {
    openAlbumDetail(
        fragment,
        albumId = item.albumId,
        iconList = item.iconList,
        position = item.position,
        title = item.title,
        desc = null,
    )
}

fun openVerifyApkDetailFromWait(frag: IndexVerifyWaitFrag, apkId: String) {
    openVerifyApkDetail(apkId)
}

/**
 * The current value is passed as origin; openEditSignature does the same for the signature page.
 */
fun openEditNick(fragment: PersonalEditHomeFragment, origin: String) {
    PersonalEditNickActivity.start(origin)
}

fun openEditSignature(fragment: PersonalEditHomeFragment, origin: String) {
    PersonalEditSignatureActivity.start(origin)
}

fun openShareToIm(fragment: Fragment, info: ImShare) {
    ShareToImActivity.start(info)
}

/**
 * The tag's key becomes level and its value becomes current in ApkTypeFilterArgs.Init.
 */
fun openApkTypeFilter(fragment: ApkDetailFragment, tag: KeyValue) {
    ApkTypeFilterActivity.start(
        ApkTypeFilterArgs.Init(
            level = tag.key,
            current = tag.value,
        )
    )
}

fun openApkAbout(fragment: ApkDetailFragment, uniqueId: ApkUniqueId) {
    ApkAboutActivity.start(uniqueId)
}

/**
 * Builds an explicit Intent for the reified activity type T, lets block add extras, then starts it
 * from the fragment. The block must run before startActivity, because extras added after the
 * launch do not reach the started activity.
 */
private inline fun <reified T : Activity> launchActivity(
    fragment: Fragment,
    block: Intent.() -> Unit = {},
) {
    val intent = Intent(fragment.context, T::class.java)
    block(intent)
    fragment.startActivity(intent)
}

/**
 * Same order as launchActivity, but for a ready-made intent started from an activity. The block
 * changes the given Intent in place, so the caller's object carries the changes too.
 */
private inline fun launchIntent(
    activity: Activity,
    intent: Intent,
    block: Intent.() -> Unit,
) {
    block(intent)
    activity.startActivity(intent)
}

/**
 * Fragment overload of the launchIntent above, with the same order of steps.
 */
private inline fun launchIntent(
    fragment: Fragment,
    intent: Intent,
    block: Intent.() -> Unit,
) {
    block(intent)
    fragment.startActivity(intent)
}

/**
 * Each download-record route passes ManageRecordArgs.Dload to openManageRecord; only
 * openUploadRecord passes Uload.
 */
fun openDloadRecordFromHome(fragment: HomeFragment) {
    openManageRecord(ManageRecordArgs.Dload)
}

fun openUploadRecord(frag: ApkUloadPrepareFrag) {
    openManageRecord(ManageRecordArgs.Uload)
}

/**
 * Single launch point for the record page behind all the Dload and Uload routes.
 */
private fun openManageRecord(args: ManageRecordArgs) {
    ManageRecordActivity.start(args)
}

fun openManageApk(fragment: ApkDetailFragment, apkId: String) {
    ManageApkActivity.start(apkId)
}

fun openManageApkByOwner(fragment: ApkDetailFragment, apkId: String) {
    ManageApkByOwnerActivity.start(apkId)
}

/**
 * Only userId is required; the nullable nick and icon become name and icon in WelteTecArgs.
 */
fun openWelteTec(
    fragment: Fragment,
    userId: String,
    nick: String?,
    icon: String?,
) {
    WelteTecActivity.start(
        WelteTecArgs(
            userId = userId,
            name = nick,
            icon = icon,
        )
    )
}

fun openPersonalEditHome(fragment: HomePersonalFragment) {
    PersonalEditHomeActivity.start()
}

fun openAlroDor(fragment: HomePersonalFragment) {
    AlroDorActivity.start()
}

/**
 * Shared by openAlbumFromFileItem and openAlbumFromItem. Each value goes to AlbumDetailArgs under
 * the same name, except albumId, which becomes id.
 */
fun openAlbumDetail(
    fragment: Fragment,
    albumId: String,
    iconList: List<String>,
    position: Int,
    title: String?,
    desc: String?,
) {
    AlbumDetailActivity.start(
        args = AlbumDetailArgs(
            id = albumId,
            iconList = iconList,
            position = position,
            title = title,
            desc = desc,
        )
    )
}

/**
 * Unlike openAlbumDetail, the title here is non-null and the user is carried as owner.
 */
fun openZallaViaList(
    fragment: AlbumDetailFragment,
    albumId: String,
    iconList: List<String>,
    position: Int,
    title: String,
    user: SimpleUserInfo,
) {
    ZallaViaListActivity.start(
        ZallaViaListArgs(
            id = albumId,
            iconList = iconList,
            position = position,
            title = title,
            owner = user,
        )
    )
}

fun openDloadRecordFromPersonal(fragment: HomePersonalFragment) {
    openManageRecord(ManageRecordArgs.Dload)
}

fun openDloadRecordFromApk(fragment: ApkDetailFragment) {
    openManageRecord(ManageRecordArgs.Dload)
}

fun openDloadRecordFromStore(fragment: HomeStoreFragment) {
    openManageRecord(ManageRecordArgs.Dload)
}

fun openDloadRecordFromIndex(fragment: IndexFragment) {
    openManageRecord(ManageRecordArgs.Dload)
}

fun openDloadRecordFromChat(fragment: ChatHomeFragment) {
    openManageRecord(ManageRecordArgs.Dload)
}

fun openReport(fragment: Fragment, reportArgs: ReportArgs) {
    ReportActivity.start(reportArgs)
}

fun openManageUserFromChatHome(
    fragment: ChatHomeFragment,
    userId: String,
    session: CSDKSession?,
) {
    ManageUserActivity.start(
        ManageUserArgs(
            userId = userId,
            session = session,
        ),
    )
}

fun openManageUserFromManageGroup(
    fragment: ManageGroupFragment,
    userId: String,
    session: CSDKSession?,
) {
    ManageUserActivity.start(
        ManageUserArgs(
            userId = userId,
            session = session,
        ),
    )
}

/**
 * No session exists on this path, so ManageUserArgs always gets null; the chat-home and group
 * routes above may forward one.
 */
fun openManageUserFromWelteTec(
    fragment: WelteTecFragment,
    userId: String,
) {
    ManageUserActivity.start(
        ManageUserArgs(
            userId = userId,
            session = null,
        ),
    )
}


/**
 * Uses the same session-id input as openContributeList but opens InteractiveListActivity instead.
 */
fun openInteractiveList(
    fragment: HomeMessageListFragment,
    sessionId: String,
) {
    InteractiveListActivity.start(sessionId)
}


fun openContributeList(
    fragment: HomeMessageListFragment,
    sessionId: String,
) {
    ContributeListActivity.start(sessionId)
}

/**
 * Takes an Activity and a raw string id. If ApkId reports the id invalid, the call returns without
 * opening anything and without telling the caller. Valid ids are wrapped as ApkUniqueId.Id, the
 * same form that openApkDetailByType builds for the official page.
 */
fun openApkDetail(
    fragment: Activity,
    apkId: String,
    albumId: String?,
    groupId: String?,
) {
    if (ApkId(apkId).isInvalid()) return
    ApkDetailActivity.start(
        args = ApkDetailArgs(
            unique = ApkUniqueId.Id(apkId),
            albumId = albumId,
            groupId = groupId,
        ),
    )
}

/**
 * Does no validity check of its own: openApkDetailByType checks before delegating here, while
 * direct callers pass their unique id as-is.
 */
fun openApkDetailByUniqueId(
    fragment: Fragment,
    apkUniqueId: ApkUniqueId,
    albumId: String?,
    groupId: String?,
) {
    ApkDetailActivity.start(
        ApkDetailArgs(
            unique = apkUniqueId,
            albumId = albumId,
            groupId = groupId,
        )
    )
}

/**
 * Wraps the raw string in ApkId and delegates everything else, so the validity check and the
 * choice of page happen only in openApkDetailByType. With the defaults, a call with just a
 * fragment and an id opens the official page.
 */
fun openApkDetailResolved(
    fragment: Fragment,
    id: String,
    type: ApkDetailType = ApkDetailType.Official,
    albumId: String? = null,
    groupId: String? = null,
    title: String? = null,
    icon: String? = null,
) {
    openApkDetailByType(
        fragment = fragment,
        apkId = ApkId(id),
        type = type,
        albumId = albumId,
        groupId = groupId,
        title = title,
        icon = icon,
    )
}

/**
 * Chooses the detail page from type. For example, type = Player with a valid id passes title and
 * icon on to ApkDetailPlayerActivity, while type = Official routes through
 * openApkDetailByUniqueId, which does not pass title or icon.
 */
fun openApkDetailByType(
    fragment: Fragment,
    apkId: ApkId,
    type: ApkDetailType = ApkDetailType.Official,
    albumId: String? = null,
    groupId: String? = null,
    title: String? = null,
    icon: String? = null,
) {
    // The id check comes before the type check, so an invalid id returns here whatever the type.
    if (apkId.isInvalid()) return
    // 该类型不打开任何详情页
    if (type == ApkDetailType.None) return
    // Any type other than Official or Player falls through both branches and opens nothing.
    if (type == ApkDetailType.Official) {
        openApkDetailByUniqueId(
            fragment = fragment,
            apkUniqueId = ApkUniqueId.Id(apkId.value),
            albumId = albumId,
            groupId = groupId,
        )
    } else if (type == ApkDetailType.Player) {
        // The player page gets the raw string id from apkId.value rather than an ApkUniqueId.
        ApkDetailPlayerActivity.start(
            ApkDetailPlayerArgs(
                apkId = apkId.value,
                albumId = albumId,
                groupId = groupId,
                title = title,
                icon = icon,
            )
        )
    }

}

/**
 * Single launch point for the upload list behind the stock and recommend routes.
 */
private fun openApkUpload() {
    ApkUploadActivity.start()
}

/**
 * The prepared upload args are passed through unchanged.
 */
fun openApkUploadPrepare(
    fragment: Fragment,
    args: ApkUloadPrepareArgs,
) {
    ApkUloadPrepareActivity.start(args)
}

/**
 * Turns titleRes into text with StringUtils.getString at call time, so the web page gets a plain
 * string instead of a resource id. The title and url then go through openNormalWeb as
 * NormalWebArgs.Url.
 */
fun openUrlWeb(
    fragment: Fragment,
    @StringRes titleRes: Int,
    url: String,
) {
    val title = StringUtils.getString(titleRes)
    openNormalWeb(fragment, NormalWebArgs.Url(title, url))
}

fun showHtmlPage(
    fragment: Fragment,
    @StringRes titleRes: Int,
    html: String,
) {
    // NormalWebArgs.Html carries only the title, so the html body is not part of the intent.
    // Instead it is handed to l_2.j under the same key string that openNormalWeb uses for its
    // extra, and this call comes before the launch.
    l_2.j("mavericks:arg", html)
    val title = StringUtils.getString(titleRes)
    openNormalWeb(fragment, NormalWebArgs.Html(title))
}

/**
 * Unlike the other routes, builds the Intent here and starts it from the given fragment, storing
 * args under the "mavericks:arg" extra key. showHtmlPage uses that same key string, so the two
 * must change together. putExtra returns the intent, which let hands to startActivity.
 */
private fun openNormalWeb(fragment: Fragment, args: NormalWebArgs) {
    Intent(fragment.context, NormalWebActivity::class.java)
        .putExtra("mavericks:arg", args)
        .let(fragment::startActivity)
}

/**
 * Single launch point for ApkRelatedListActivity behind the album and media related routes.
 */
private fun openQuadeRixList(args: QuadeRixArgs) {
    ApkRelatedListActivity.start(args)
}

/**
 * Shared by the home and others user-list routes; a null userId and the type are put into
 * PersonalUserListArgs as given.
 */
private fun openPersonalUserList(userId: String?, type: Int) {
    PersonalUserListActivity.start(
        PersonalUserListArgs(
            userId = userId,
            type = type,
        )
    )
}
