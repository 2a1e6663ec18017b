/*
 * Declares access to an APK's community items as paged flows, filtered by an optional tab and sort
 * key-value, and to the APK's detail model as a flow.
 */
package apk.source

import apk.paging.PagingRequestParam
import apk.paging.PagingResponse
import community.CommunityApkModel
import community.CommunityItemModel
import game.hero.data.entity.common.KeyValue
import kotlinx.coroutines.flow.Flow

interface ApkDataSource {

    fun pageApkList(
        pagingParam: PagingRequestParam<CommunityItemModel>,
        apkId: String,
        tabInfo: KeyValue?,
        sortInfo: KeyValue?
    ): Flow<PagingResponse<CommunityItemModel>>

    fun getApkDetail(apkId: String): Flow<CommunityApkModel>

}
