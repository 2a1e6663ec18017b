/*
 * Carries the immutable Mavericks state for preparing an upload: the typed input, the chosen type,
 * the selected images, which continue action applies, and the result of posting, which starts
 * Uninitialized.
 */
package apk.upload.prepare

import game.hero.data.entity.uload.image.ImageSelectUload
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ApkUploadState(
    val continueType: ContinueType = ContinueType.Next,
    val input: String = "",
    val apkType: ApkType = ApkType.DefaultApkType,
    val imageList: List<ImageSelectUload> = emptyList(),
    val postAsync: Async<String> = Uninitialized
) : MavericksState {

    sealed class ApkType(val value: Int) {
        /**
         * The only subtype declared, so every state's apkType.value is 3.
         */
        object DefaultApkType : ApkType(3)
    }

    sealed class ContinueType {
        object Next : ContinueType()
        object Retry : ContinueType()
        object Finish : ContinueType()
    }

    /**
     * Lists all five constructor properties under a fixed label.
     */
    override fun toString(): String {
        return "ApkUloadPrepareUS(" +
                "continueType=$continueType, " +
                "input=$input, " +
                "apkType=$apkType, " +
                "imageList=$imageList, " +
                "postAsync=$postAsync" +
                ")"
    }
}
