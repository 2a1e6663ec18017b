package app.message.repository

import app.feed.PostsFeedSource
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import user.UserInfo
import app.mapper.UserInfoMapper

class AuthRepositoryImpl(koin: Koin) : BaseRepository(koin), PostsFeedSource {

    override fun observeFeed(): Flow<UserInfo> {
        // Emits the userInfo from the auth response, converted by UserInfoMapper, with baseCache
        // needToken false: this call is the login itself.
        return flowOf(
            UserInfoConverter(UserInfoMapper),
            needToken = false
        ) {
            requestAuthInfo().userInfo
        }
    }
}
