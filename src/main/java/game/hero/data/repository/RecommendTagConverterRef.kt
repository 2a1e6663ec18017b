/*
 * Function-value wrapper around RecommendAppTagMapper: invoking it converts one
 * RespRecommendAppTag into a RecommendList through the receiver passed at construction.
 */
package game.hero.data.repository

import game.hero.data.network.entity.apk.resp.RespRecommendAppTag
import game.hero.data.repository.mapper.apk.RecommendAppTagMapper
import tag.RecommendList

// RecommendAppTagMapper::convert の関数参照
internal class RecommendTagConverterRef(private val receiver: RecommendAppTagMapper) :
    (RespRecommendAppTag) -> RecommendList {
    override fun invoke(info: RespRecommendAppTag): RecommendList = receiver.convert(info)
}
