package app.message.repository

import game.hero.data.network.entity.resp.RespRequestDownloadResult

// Returns response unchanged when no transformation needed
private object ResultIdentityMapper : (RespRequestDownloadResult) -> RespRequestDownloadResult {
    /**
     * Returns the same response instance; nothing is copied or validated.
     */
    override fun invoke(it: RespRequestDownloadResult) = it
}
