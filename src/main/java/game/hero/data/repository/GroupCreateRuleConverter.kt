/*
 * Exposes a GroupCreateRuleMapper as a function from a group creation rule response to its model,
 * so it can be passed as a lambda.
 */
package game.hero.data.repository

import game.hero.data.network.entity.chat.group.create.RespGroupCreateRule
import game.hero.data.repository.mapper.chat.GroupCreateRuleMapper
import grouprule.GroupCreateRuleModel

private class GroupCreateRuleConverter(
    private val mapper: GroupCreateRuleMapper,
) : (RespGroupCreateRule) -> GroupCreateRuleModel {
    override fun invoke(rule: RespGroupCreateRule): GroupCreateRuleModel {
        return mapper.convert(rule)
    }
}
