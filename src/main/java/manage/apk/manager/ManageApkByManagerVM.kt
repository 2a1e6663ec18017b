/*
 * Loads an APK's manager-editable info by `apkId`, keeps an editable copy in `updateData` next to
 * the loaded `fetchState`, and saves the copy back. Every edit or toggle changes `updateData` only
 * when it is non-null, so edits made before a successful load are dropped. Image picks upload in
 * child coroutines of one shared supervisor job. `save` joins those children first, so a finished
 * upload is part of the saved data. `updateRemark` checks the loaded data, not the edits, to
 * decide the audit flag.
 */
package manage.apk.manager

import android.net.Uri
import apkedit.ManageApkParam.ApkSaveParams
import apkedit.ApkEditState
import apkrepo.ApkDloadService
import app.media.UploadImageInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import game.hero.ui.holder.base.vm.BaseViewModel4
import core.viewmodel.ViewModelFactoryBase
import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.media.OssImageInfo
import game.hero.data.entity.common.media.OssSource
import image.upload.api.ImageUploadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.koin.core.Koin

/**
 * `apkId` comes from the view-model args in `create` and is used for both the load and the save
 * request.
 */
class ManageApkByManagerVM(private val apkId: String, koin: Koin) :
    BaseViewModel4<ManageApkState>(ManageApkState()) {
    private val apkRepository: ApkDloadService by koin.inject()
    private val imageRepository: ImageUploadRepository by koin.inject()

    // Parent job of the image uploads, so a new upload can cancel the running ones
    private val scope by lazy {
        // A child of the `viewModelScope` job, so it is cancelled with the view model. Because it
        // is a `SupervisorJob`, one failed upload does not cancel its siblings or the parent. It
        // is created on first use by `save` or `updateImage`.
        SupervisorJob(viewModelScope.coroutineContext.job)
    }


    companion object : ViewModelFactoryBase<ManageApkByManagerVM, ManageApkState>() {
        /**
         * The args must be a `String`; any other type throws `ClassCastException` here.
         */
        override fun create(context: ViewModelContext, koin: Koin): ManageApkByManagerVM =
            ManageApkByManagerVM(context.args as String, koin)
    }

    private fun reduceLoadData(
        state: ManageApkState,
        async: Async<ApkEditState.ApkInfo>
    ): ManageApkState {
        // Only a `Success` replaces `updateData`, so each successful reload discards local edits.
        // Loading and failure states only record `fetchState` and keep the current edits.
        return if (async is Success) {
            state.copy(
                updateData = async(),
                fetchState = async
            )
        } else {
            state.copy(
                fetchState = async
            )
        }
    }

    fun loadManageInfo() {
        loadData(
            ManageApkState::fetchState,
            ::reduceLoadData
        ) {
            apkRepository.getManagerInfo(apkId)
        }
    }

    fun save() {
        viewModelScope.launch(Dispatchers.IO) {
            // Wait for pending image uploads before saving
            for (task in scope.children) {
                task.join()
            }
            loadData(
                ManageApkState::updateState,
                { copy(updateState = it) }
            ) {
                // `updateData` is read after the joins, so it already holds the image from any
                // finished upload.
                val apkInfo = it.updateData
                // Converts the stored `OssImageInfo` into `UploadImageInfo`; its `url` becomes
                // `path` and its source becomes its int value.
                val image = apkInfo?.image?.run {
                    UploadImageInfo(
                        path = url,
                        width = width,
                        height = height,
                        sourceInt = source.value
                    )
                }
                // When `updateData` is null, the block yields null and no save request is sent.
                apkInfo?.run {
                    apkRepository.saveManagerInfo(
                        ApkSaveParams(
                            apkId = apkId,
                            label = label,
                            flagB = flagB,
                            flagA = flagA,
                            flagD = flagD,
                            flagC = flagC,
                            firstUrl = firstUrl,
                            remark = remark,
                            secondUrl = secondUrl,
                            auditFlag,
                            reason,
                            startDate,
                            area,
                            expireDate,
                            image
                        )
                    )
                }
            }
        }
    }

    fun toggleAuditFlag() {
        setState {
            copy(
                updateData = updateData?.copy(
                    auditFlag = !updateData.auditFlag
                )
            )
        }
    }

    fun updateFirstUrl(url: String) {
        setState {
            copy(
                updateData = updateData?.copy(
                    firstUrl = url
                )
            )
        }
    }

    fun updateSecondUrl(url: String) {
        setState {
            copy(
                updateData = updateData?.copy(
                    secondUrl = url
                )
            )
        }
    }

    fun toggleFlagA() {
        setState { copy(updateData = updateData?.run { copy(flagA = !flagA) }) }
    }

    fun toggleFlagB() {
        setState { copy(updateData = updateData?.run { copy(flagB = !flagB) }) }
    }

    fun updateRemark(url: String) {
        setState {
            val fetched = fetchState()
            // The edit is skipped unless both the loaded data and the editable copy exist. For
            // example, loaded remark "x" with new text "" gives `auditFlag` false, and loaded ""
            // with new text "a" gives true.
            if (fetched != null && updateData != null) {
                // Clearing or filling the remark relative to the loaded data forces the audit flag
                val auditFlag = when {
                    // The new text is compared with the loaded remark, not the edited one. If
                    // both are blank or both are filled, the current auditFlag is kept.
                    url.isBlank() && fetched.remark.isNotBlank() -> false
                    url.isNotBlank() && fetched.remark.isBlank() -> true
                    else -> updateData!!.auditFlag
                }
                copy(
                    updateData = updateData!!.copy(
                        remark = url,
                        auditFlag = auditFlag
                    )
                )
            } else this
        }
    }

    fun updateImage(uri: Uri) {
        // Cancelling the earlier uploads first means only the most recently picked image can reach
        // `updateData`.
        scope.cancelChildren()
        // `newUploadImage` holds the picked `Uri` until its upload finishes.
        setState { copy(newUploadImage = uri) }
        viewModelScope.launch(scope + Dispatchers.IO) {
            // If `syncImage` returns null, the coroutine stops. `newUploadImage` stays set and the
            // stored image is unchanged.
            val image = imageRepository.syncImage(uri) ?: kotlin.run {
                return@launch
            }
            // The source value is mapped back to an `OssSource` with `ofValue`.
            val imageInfo =
                OssImageInfo(
                    image.host,
                    image.path,
                    image.width,
                    image.height,
                    OssSource.ofValue(image.source)
                )

            setState {
                copy(
                    updateData = updateData?.copy(image = imageInfo),
                    newUploadImage = null
                )
            }
        }
    }

    // flagC and flagD exclude each other
    fun toggleFlagC() {
        // Example: C=false, D=true gives C=true, D=false. Toggling C while it is true leaves both
        // false.
        setState { copy(updateData = updateData?.run { copy(flagD = false, flagC = !flagC) }) }
    }

    fun toggleFlagD() {
        // Mirror of `toggleFlagC`: turning D on always clears C.
        setState { copy(updateData = updateData?.run { copy(flagD = !flagD, flagC = false) }) }
    }

    /**
     * Like the other setters, this does nothing while `updateData` is null.
     */
    fun updateLabel(label: String) {
        setState {
            copy(updateData = updateData?.copy(label = label))
        }
    }

    fun updateArea(area: PubAreaParam) {
        setState {
            copy(updateData = updateData?.copy(area = area))
        }
    }

    /**
     * The date text is stored exactly as given; it is not parsed or validated here.
     */
    fun updateStartDate(dateStr: String) {
        setState {
            copy(updateData = updateData?.copy(startDate = dateStr))
        }
    }

    fun updateReason(reason: String) {
        setState {
            copy(updateData = updateData?.copy(reason = reason))
        }
    }

    fun updateExpireDate(dateStr: String) {
        setState {
            copy(updateData = updateData?.copy(expireDate = dateStr))
        }
    }
}
