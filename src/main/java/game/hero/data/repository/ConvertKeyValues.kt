/*
 * Function-typed wrapper that turns a list of TopicItem into KeyValue entries by passing the whole
 * list to KeyValueMapper.
 */
package game.hero.data.repository

import game.hero.data.entity.common.KeyValue
import game.hero.data.repository.mapper.KeyValueMapper
import p3.TopicItem

class ConvertKeyValues(private val mapper: KeyValueMapper) :
    (List<TopicItem>) -> List<KeyValue> {

    override fun invoke(p1:  List<TopicItem>): List<KeyValue> {
        return mapper.convert(p1)
    }

}
