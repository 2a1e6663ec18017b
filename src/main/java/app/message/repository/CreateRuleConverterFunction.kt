/*
 * Wraps GroupCreateRuleMapper as a plain (RespGroupCreateRule) -> CreateRuleModel function, so the
 * mapper can be passed where a converter function is taken.
 */
package app.message.repository

import app.chat.mapper.GroupCreateRuleMapper
import app.chat.model.CreateRuleModel
import game.hero.data.network.entity.chat.group.create.RespGroupCreateRule

private class CreateRuleConverterFunction(private val mapper: GroupCreateRuleMapper) :
    (RespGroupCreateRule) -> CreateRuleModel {

    override fun invoke(rule: RespGroupCreateRule): CreateRuleModel {
        return mapper.convert(rule)
    }

}
