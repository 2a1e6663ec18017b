/*
 * Mavericks state of the upload list: one paging data of local upload items, empty at first.
 */
package apk.upload.list

import com.airbnb.mvrx.MavericksState
import paging.PagingData
import upload.LocalUploadItem

data class ApkUploadListState(val pagingData: PagingData<LocalUploadItem> = PagingData()) : MavericksState
