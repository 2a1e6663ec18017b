package app.message.repository

import app.apk.ApkPostsItem
import game.hero.data.network.entity.apk.RespApkPostsItem

// Adapter from API response posts item to domain APK posts item
internal class ApkPostsItemConverter(private val converter: ApkPostsItemMapper) : (RespApkPostsItem) -> ApkPostsItem {

    // Convert a single response apk posts item
    override fun invoke(value: RespApkPostsItem): ApkPostsItem {
        // Delegates entirely to ApkPostsItemMapper so it fits where a plain function is expected.
        return converter.convert(value)
    }
}
