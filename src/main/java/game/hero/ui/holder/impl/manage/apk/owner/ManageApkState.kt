package game.hero.ui.holder.impl.manage.apk.owner

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import game.hero.data.entity.common.ImageWithSize
import model.manage.ApkManageInfo

/** The owner's manage page: the app as loaded and edited, its pictures, and the load, save and delete calls. */
data class ManageApkState(
    val apkInfo: ApkManageInfo? = null,
    val images: Set<ImageWithSize> = emptySet(),
    val selectedImage: ImageWithSize? = null,
    val fetchState: Async<ApkManageInfo> = Uninitialized,
    val updateState: Async<Unit> = Uninitialized,
    val deleteState: Async<String> = Uninitialized,
) : MavericksState
