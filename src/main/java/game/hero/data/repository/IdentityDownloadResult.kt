/*
 * Identity function that hands back the same RespRequestDownloadResult instance it receives, with
 * no conversion.
 */
package game.hero.data.repository

import game.hero.data.network.entity.resp.RespRequestDownloadResult

object IdentityDownloadResult : (RespRequestDownloadResult) -> RespRequestDownloadResult {
    override fun invoke(input: RespRequestDownloadResult): RespRequestDownloadResult = input
}
