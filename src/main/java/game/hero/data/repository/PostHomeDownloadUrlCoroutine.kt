/*
 * Posts the home download URL with the given id and info.
 */
package game.hero.data.repository

import game.hero.data.network.entity.req.ReqHomeDownloadUrlParam
import response.ApiResponse

internal suspend inline fun ApkRepositoryImpl.postHomeDownloadUrlCoroutine(
    id: String,
    info: String,
): ApiResponse {
    // The id must parse as a decimal Int, e.g. "42" gives 42; otherwise NumberFormatException is
    // thrown before any request is made.
    return getApkApi().postHomeDownloadUrl(
        param = ReqHomeDownloadUrlParam(
            id = Integer.parseInt(id),
            info = info,
        )
    )
}
