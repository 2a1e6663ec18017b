/*
 * Exposes ContributeInfoMapper.from as a function turning a message log response into a
 * ContributeInfo, or null when the mapper gives none.
 */
package game.hero.data.repository

import game.hero.data.entity.message.ContributeInfo
import game.hero.data.network.entity.resp.message.RespMessageLog
import game.hero.data.repository.mapper.ContributeInfoMapper

private class ContributeInfoConverterRef(
    receiver: ContributeInfoMapper
) :
    Function1<RespMessageLog, ContributeInfo?> by receiver::from
