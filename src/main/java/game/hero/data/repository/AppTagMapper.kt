/*
 * A stateless singleton function that can be passed straight to list mapping calls; the AppTag
 * comes from AppTagInfoMapper.instance and isChecked becomes the pair's second value.
 */
package game.hero.data.repository

import common.ValuePair
import game.hero.data.network.entity.resp.detail.apk.RespAppTagInfo
import game.hero.data.repository.mapper.apk.AppTagInfoMapper
import tag.AppTag

// タグ情報を、変換済みのタグとチェック状態の組にする。
internal object AppTagMapper : (RespAppTagInfo) -> ValuePair<AppTag, Boolean> {
    override fun invoke(info: RespAppTagInfo): ValuePair<AppTag, Boolean> =
        ValuePair(AppTagInfoMapper.instance.convert(info), info.isChecked)
}
