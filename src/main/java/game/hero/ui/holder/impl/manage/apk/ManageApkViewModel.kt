/*
 * Edits one APK record held in ManageApkState. loadDetail fills `apk` from the repository, and the
 * update and toggle methods replace it with changed copies; they do nothing while `apk` is null.
 * updateImage uploads a picked image on the IO dispatcher as a child of a shared supervisor job.
 * save first joins that job's children, so a pending image is in `apk` before the record is turned
 * into a ManageApkParam and sent to saveFlow.
 */
package game.hero.ui.holder.impl.manage.apk

import android.net.Uri
import apkdata.ApkRepository
import briritia.ManageApkParam
import com.airbnb.mvrx.ViewModelContext
import game.hero.data.entity.ImageParam
import game.hero.data.entity.PubAreaParam
import game.hero.data.entity.common.media.MediaInfo
import game.hero.data.entity.common.media.OssSource
import game.hero.ui.holder.base.factory.ViewModelFactory3
import game.hero.ui.holder.base.vm.BaseViewModel4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.core.Koin
import upload.ApkUploadRepository

class ManageApkViewModel(private val apkId: String, koin: Koin) : BaseViewModel4<ManageApkState>(ManageApkState()) {

    /**
     * Its parent is the scope's Job, so clearing the view model cancels uploads, while a failed
     * upload cancels neither this job nor later ones. It is created on first use.
     */
    private val uploadImageJob by lazy { SupervisorJob(viewModelScope.coroutineContext[Job]) }

    private val apkRepository by koin.inject<ApkRepository>()

    private val uploadRepository by koin.inject<ApkUploadRepository>()

    fun updateImage(uri: Uri) {
        with(uploadImageJob) {
            // Cancelling earlier uploads means only the latest pick can set the image. For
            // example, picking A and then B cancels A's coroutine at its next suspension point.
            cancelChildren()
            setState {
                copy(uri = uri)
            }
            // Adding `this` to the context makes the upload a child of uploadImageJob, which lets
            // cancelChildren and save's join reach it.
            viewModelScope.launch(this + Dispatchers.IO) {
                val media = uploadRepository.upload(listOf(uri)).firstOrNull()
                // An empty upload result leaves `uri` set and the image unchanged. A null `apk`
                // still clears `uri`, but the image is dropped.
                if (media != null) {
                    setState {
                        copy(
                            apk = apk?.copy(
                                image = MediaInfo.Image(
                                    media.id,
                                    media.width,
                                    media.height,
                                    media.url,
                                    OssSource.factory(media.ossType)
                                )
                            ),
                            uri = null
                        )
                    }
                }
            }
        }
    }

    /**
     * The reducer sets `apk` to async() on every emission. When a reload completes, it overwrites
     * any edits made before it.
     */
    fun loadDetail() {
        execute(
            selector = {
                it.detailRequest
            },
            reducer = { state, async ->
                state.copy(detailRequest = async, apk = async())
            },
            flow = {
                apkRepository.detailFlow(apkId)
            }
        )
    }

    fun save() {
        viewModelScope.launch {
            //等待所有图片上传完毕
            val uploadImageJob = uploadImageJob
            // Only the children that exist now are awaited. An upload started after this point can
            // finish after the save.
            uploadImageJob.children.forEach {
                it.join()
            }
            // The flow lambda reads `it`, the state at the time it runs, which is after the joins.
            execute(
                selector = {
                    it.saveRequest
                },
                reducer = { state, async ->
                    state.copy(saveRequest = async)
                },
                flow = {
                    apkRepository.saveFlow(
                        it.apk?.let {
                            // If `apk` is null, saveFlow receives null instead of a parameter.
                            val image = it.image
                            // `url` is filled from coverUrl, which updateDownloadUrl sets. The
                            // `url` field set by updateUrl is not read here.
                            ManageApkParam(
                                id = apkId,
                                firstFlag = it.firstFlag,
                                secondFlag = it.secondFlag,
                                fourthFlag = it.fourthFlag,
                                thirdFlag = it.thirdFlag,
                                title = it.title,
                                version = it.version,
                                packageName = it.packageName,
                                note = it.note,
                                url = it.coverUrl,
                                area = it.area,
                                image = image?.let {
                                    // The image source is sent as its `value`, not as the
                                    // OssSource object.
                                    ImageParam(
                                        id = it.id,
                                        width = it.width,
                                        height = it.height,
                                        source = it.source.value
                                    )
                                }
                            )
                        }
                    )
                }
            )
        }
    }


    fun updateUrl(url: String) {
        setState {
            copy(apk = apk?.copy(url = url))
        }
    }

    /**
     * This writes coverUrl, and that is the field save sends as `url`.
     */
    fun updateDownloadUrl(url: String) {
        setState {
            copy(apk = apk?.copy(coverUrl = url))
        }
    }

    fun toggleSecondFlag() {
        setState {
            copy(
                apk = apk?.copy(
                    secondFlag = !(apk.secondFlag)
                )
            )
        }
    }

    fun toggleFirstFlag() {
        setState {
            copy(
                apk = apk?.copy(
                    firstFlag = !(apk.firstFlag)
                )
            )
        }
    }

    // The third and fourth flags exclude each other
    fun toggleThirdFlag() {
        // Example: third=false and fourth=true become third=true and fourth=false. Turning third
        // off from true also leaves fourth false.
        setState {
            copy(
                apk = apk?.copy(
                    fourthFlag = false,
                    thirdFlag = !(apk.thirdFlag)
                )
            )
        }
    }

    /**
     * This mirrors toggleThirdFlag: it flips fourth and always clears third.
     */
    fun toggleFourthFlag() {
        setState {
            copy(
                apk = apk?.copy(
                    fourthFlag = !(apk.fourthFlag),
                    thirdFlag = false
                )
            )
        }
    }

    /**
     * The parameter is named `url`, but its value is stored as the note.
     */
    fun updateNote(url: String) {
        setState {
            copy(apk = apk?.copy(note = url))
        }
    }

    fun setArea(area: PubAreaParam) {
        setState {
            copy(apk = apk?.copy(area = area))
        }
    }

    /**
     * The date string is stored as given, with no parsing or check against endDate.
     */
    fun updateStartDate(dateStr: String) {
        setState {
            copy(apk = apk?.copy(startDate = dateStr))
        }
    }

    fun updateEndDate(dateStr: String) {
        setState {
            copy(apk = apk?.copy(endDate = dateStr))
        }
    }


    companion object Factory : ViewModelFactory3<ManageApkViewModel, ManageApkState>() {
        override fun create(context: ViewModelContext, koin: Koin): ManageApkViewModel? {
            // The view model arguments must be the APK id as a String.
            val id = context.args<String>()
            return ManageApkViewModel(id, koin)
        }
    }
}
