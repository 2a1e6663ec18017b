/*
 * Function object mapping RespUserDloadRecord to DownloadRecordItem by delegating to
 * UserDloadRecordMapper.convert, so it can be passed directly as a map transform over download
 * records.
 */
package game.hero.data.repository

import game.hero.data.entity.user.DownloadRecordItem
import game.hero.data.network.entity.user.RespUserDloadRecord
import game.hero.data.repository.mapper.user.UserDloadRecordMapper

internal class UserDloadRecordConverterRef(
    private val mapper: UserDloadRecordMapper
) : (RespUserDloadRecord) -> DownloadRecordItem {
    override operator fun invoke(item: RespUserDloadRecord): DownloadRecordItem {
        return mapper.convert(item)
    }
}
