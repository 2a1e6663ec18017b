/*
 * Converts a RespImGroupInfo through the ImGroupConverter and casts the result to ImGroupInfo; a
 * result of any other type throws ClassCastException.
 */
package app.message.repository

import app.chat.mapper.ImGroupConverter
import app.msg.ImGroupInfo
import game.hero.data.network.entity.resp.message.RespImGroupInfo

class ImGroupInfoMapper(
    private val imGroupIdGetter: ImGroupConverter,
) : (RespImGroupInfo) -> ImGroupInfo {
    override fun invoke(mapSelf: RespImGroupInfo): ImGroupInfo = imGroupIdGetter.convert(mapSelf) as ImGroupInfo
}
