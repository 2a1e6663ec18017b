/*
 * Each invoke returns a new empty mutable map, so every caller owns its own upload table.
 */
package game.hero.ui.holder.impl.reply.create

import android.net.Uri
import kotlinx.coroutines.Deferred
import upload.UploadResult

/**
 * 圖片上傳任務表：key 為本機 Uri，value 為對應的上傳 Deferred。
 */
internal object PendingUploadsFactory : () -> MutableMap<Uri, Deferred<UploadResult>> {
    override fun invoke(): MutableMap<Uri, Deferred<UploadResult>> = mutableMapOf()
}
