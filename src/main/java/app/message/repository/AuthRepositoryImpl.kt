package app.message.repository

import app.feed.PostsFeedSource
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import user.UserInfo
import app.mapper.UserInfoMapper

class AuthRepositoryImpl(koin: Koin) : BaseRepository(koin), PostsFeedSource {

    override fun loadToken(): Flow<UserInfo> {
        // Emits the userInfo from the auth response, converted by UserInfoMapper, with baseCache
        // set to false.
        return flowOf(
            UserInfoConverter(UserInfoMapper),
            baseCache = false
        ) {
            requestAuthInfo().userInfo
        }
    }
}
