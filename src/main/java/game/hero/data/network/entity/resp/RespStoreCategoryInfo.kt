package game.hero.data.network.entity.resp

import com.squareup.moshi.Json

/**
 * A recommend group of the store, as the API answers it: a category with its first apps.
 */
data class RespStoreCategoryInfo(
    @Json(name = "category_id") val categoryId: String,
    @Json(name = "title") val title: String,
    @Json(name = "list") val list: List<RespStoreApkInfo>?,
)
