/*
 * Copies the title and text of a group creation rule from the network response into a
 * CreateRuleModel, unchanged.
 */
package app.chat.mapper

import app.chat.model.CreateRuleModel
import app.core.BaseMapper
import game.hero.data.network.entity.chat.group.create.RespGroupCreateRule

object GroupCreateRuleMapper : BaseMapper<RespGroupCreateRule, CreateRuleModel>() {
    override fun convert(resp: RespGroupCreateRule): CreateRuleModel {
        return CreateRuleModel(
            title = resp.title,
            text = resp.text
        )
    }
}
