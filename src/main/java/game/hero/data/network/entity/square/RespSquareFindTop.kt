package game.hero.data.network.entity.square

import com.squareup.moshi.Json

/** The square's header: the apps with a board (bbs) shown in a row on top of the recommend list. */
data class RespSquareFindTop(@Json(name = "bbs_list") val bbsList: List<Bbs>?) {
    data class Bbs(@Json(name = "id") val id: String, @Json(name = "name") val name: String, @Json(name = "icon") val icon: String)
}
