/*
 * Wraps the groupId of a group-creation response in an ImGroupId, so callers get a typed id rather
 * than the raw field.
 */
package game.hero.data.repository

import game.hero.common.entity.value.im.ImGroupId
import game.hero.data.network.entity.resp.message.RespCreateGroupResult

private object GroupCreateResultToIdMapper : Function1<RespCreateGroupResult, ImGroupId> {
    override fun invoke(resp: RespCreateGroupResult): ImGroupId {
        return ImGroupId(resp.groupId)
    }
}
