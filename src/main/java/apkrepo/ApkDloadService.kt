package apkrepo

import app.search.home.SearchHomeResult
import apktype.ApkTypeGroup
import game.hero.data.entity.ApkSearchFilter
import game.hero.data.entity.apk.SearchApkInfo
import game.hero.data.entity.apk.simple.SimpleApkInfo9
import game.hero.data.entity.index.IndexRankSort
import game.hero.data.entity.apk.ApkUniqueId
import game.hero.data.entity.dload.ApkDloadInfo
import item2.ClickResult
import kotlinx.coroutines.flow.Flow
import model.ApkUpdateBody
import model.UpdateRecord
import model.manage.ApkManageInfo
import listitem.ApkItem
import paging.PagingRequest
import paging.PagingResult
import pc.ApkTypeFilterInfo

/**
 * The app lists of the home index (newest, reserve, the rank list, search) and the download button's
 * server calls: how an app is downloaded, its files, stock requests and version reports.
 */
interface ApkDloadService {

    fun newestList(pagingParam: PagingRequest<ApkItem>, needToken: Boolean): Flow<PagingResult<ApkItem>>

    fun reserveList(pagingParam: PagingRequest<ApkItem>, needToken: Boolean): Flow<PagingResult<ApkItem>>

    /** isGame: true games, false apps; groups narrow the list to the chosen type values. */
    fun rankList(
        pagingParam: PagingRequest<SimpleApkInfo9>,
        sort: IndexRankSort,
        isGame: Boolean,
        groups: List<ApkTypeGroup>
    ): Flow<PagingResult<SimpleApkInfo9>>

    /** The type groups the rank list can be filtered by, for games and for apps. */
    fun filterInfo(): Flow<ApkTypeFilterInfo>

    /** The first apps found for the words in the sort's order, official and users' uploads apart. */
    fun searchHome(words: String, sortType: app.install.SortType): Flow<SearchHomeResult>

    /** Apps found for the words, one page; isOfficial null finds both kinds. */
    fun searchApks(
        pagingParam: PagingRequest<SearchApkInfo>,
        words: String?,
        isOfficial: Boolean?,
        filter: ApkSearchFilter?
    ): Flow<PagingResult<SearchApkInfo>>

    fun fetchDownType(apkId: String, albumId: String?, groupId: String?): Flow<ClickResult>

    fun fetchDownInfo(apkId: String, albumId: String?, groupId: String?): Flow<ApkDloadInfo>

    /** Asks for an app not in stock; it waits as a preview at the queue position the server gives. */
    fun requestDownload(
        uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String,
        versionCode: Long, versionName: String, hasStocker: Boolean, albumId: String?
    ): Flow<String>

    fun reportApkVersionError(
        apkId: String, serverVersionCode: Long, serverVersionName: String, apkVersionCode: Long, apkVersionName: String
    ): Flow<Unit>

    /** Installed apps whose catalogue version is newer than the installed one. */
    fun loadRecords(): Flow<List<UpdateRecord>>

    /** The name and pictures of an app the viewer uploaded; the server refuses anyone else. */
    fun getManageInfo(apkId: String): Flow<ApkManageInfo>

    fun updateApk(body: ApkUpdateBody): Flow<Unit>

    /** Takes the viewer's app off the catalogue; gives its id. */
    fun deleteApk(apkId: String): Flow<String>

    /** An app's settings as a site manager sees them; the server refuses others. */
    fun getManagerInfo(apkId: String): Flow<apkedit.ApkEditState.ApkInfo>

    fun saveManagerInfo(param: apkedit.ManageApkParam.ApkSaveParams): Flow<Unit>
}
