/*
 * Wraps a PatchInfoMapper as a function from RespPatchInfo to PatchInfo, delegating each
 * conversion to the mapper's convert method.
 */
package app.message.repository

import game.hero.data.entity.patch.PatchInfo
import game.hero.data.network.entity.patch.RespPatchInfo
import app.patch.PatchInfoMapper

class PatchInfoConverter(
    private val receiver: PatchInfoMapper
) : (RespPatchInfo) -> PatchInfo {
    override fun invoke(respPatchInfo: RespPatchInfo): PatchInfo {
        return receiver.convert(respPatchInfo)
    }
}
