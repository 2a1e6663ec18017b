package game.hero.data.entity.uload.patch

import android.net.Uri

/** A patch file whose upload has started, followed by its md5; [size] in bytes. */
data class PatchAsyncUloadInfo(val uri: Uri, val md5: String, val size: Long)
