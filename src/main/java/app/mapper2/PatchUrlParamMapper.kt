/*
 * Builds the patch URL request from an OssPatchZip, flattening its source to source.value and
 * passing path and md5 unchanged.
 */
package app.mapper2

import app.core.BaseMapper
import game.hero.data.entity.media.OssPatchZip
import game.hero.data.network.entity.common.patch.ReqPatchUrlParam

object PatchUrlParamMapper:BaseMapper<OssPatchZip,ReqPatchUrlParam>() {
    override fun OssPatchZip.map(): ReqPatchUrlParam {
       return ReqPatchUrlParam(
           path,
           source.value,
           md5
       )
    }
}
