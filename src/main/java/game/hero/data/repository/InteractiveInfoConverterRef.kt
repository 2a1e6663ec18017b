/*
 * Exposes InteractiveInfoMapper.from as a function turning a message log response into an
 * InteractiveInfo, or null when the mapper yields none.
 */
package game.hero.data.repository

import game.hero.data.entity.message.InteractiveInfo
import game.hero.data.network.entity.resp.message.RespMessageLog
import game.hero.data.repository.mapper.InteractiveInfoMapper

private class InteractiveInfoConverterRef(
    receiver: InteractiveInfoMapper
) :
    Function1<RespMessageLog, InteractiveInfo?> by receiver::from
