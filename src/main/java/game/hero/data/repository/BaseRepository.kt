/*
 * Gives subclasses an auth token by calling AuthApi with a signed set of device fields, then
 * spreading the result into shared state. fetchToken delegates to requestAuthInfo, which signs the
 * request, calls getToken, publishes the user info, caches the token in memory and saves the user
 * ID. It then fetches permissions and emits them on UserRepositoryImpl's follow state flow, so the
 * response returns only after both calls succeed. Dependencies come lazily from the Koin instance
 * passed in.
 */
package game.hero.data.repository

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.EncryptUtils
import com.tencent.bugly.crashreport.CrashReport
import d3.FollowStateFlow
import game.hero.common.GameCommonStore
import game.hero.data.network.api.AuthApi
import game.hero.data.network.api.UserApi
import game.hero.data.network.entity.resp.RespTokenInfo
import game.hero.data.repository.mapper.user.UserInfoMapper2
import org.koin.core.Koin
import java.util.UUID

abstract class BaseRepository(koin: Koin) : game.hero.data.repository.base.BaseRepository() {

    private companion object {
        const val SIGN_KEY = "YOUR_SIGN_KEY"
    }

    private val authApi by koin.inject<AuthApi>()
    private val userApi by koin.inject<UserApi>()
    private val application by koin.inject<Application>()
    /**
     * Read from the Koin properties on first access, then kept by the lazy delegate.
     */
    private val apkInvite by lazy { koin.getProperty<String>("apkInvite") }
    protected val processOwner by lazy { ProcessLifecycleOwner.get() }

    /** UI作用域，已绑定应用生命周期 */
    protected val lifecycleScope by lazy { processOwner.lifecycleScope }

    protected override suspend fun fetchToken(): String {
        return requestAuthInfo().token
    }

    /**
     * 拉取授权信息
     */
    protected suspend fun requestAuthInfo(): RespTokenInfo {
        val devicenum = GameCommonStore.deviceNum(application)
        val newdevicenum = GameCommonStore.newDeviceNum()
        val glversion = ""
        val phoneos = GameCommonStore.phoneOs()
        val devicetype = GameCommonStore.deviceType()
        val sdkint = GameCommonStore.sdkInt()
        val playarm = GameCommonStore.playArm()
        // A fresh nonce per call makes each signed request differ, even two sent within the same
        // second.
        val nonce = UUID.randomUUID().toString()
        // Whole seconds since the epoch, truncated: 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // The signature is the lowercased hex MD5 of the fields as key=value pairs in this fixed
        // order, with the key appended last, so reordering any field changes the digest.
        val sign = String.format(
            "devicenum=%s&newdevicenum=%s&devicetype=%s&phoneos=%s&glversion=%s&sdkint=%s&playarm=%s&nonce=%s&timestamp=%s&%s",
            devicenum, newdevicenum,
            devicetype, phoneos, glversion,
            sdkint, playarm,
            nonce, timestamp,
            SIGN_KEY
        ).run(EncryptUtils::encryptMD5ToString).lowercase()

        val resp = authApi.getToken(
            deviceNum = devicenum,
            newDeviceNum = newdevicenum,
            deviceType = devicetype,
            phoneOs = phoneos,
            sdkInt = sdkint,
            nonce = nonce,
            timestamp = timestamp,
            sign = sign,
            invite = apkInvite,
        )
        // Inside with, userId and this both refer to resp.userInfo.
        with(resp.userInfo) {
            CrashReport.setUserId(userId)
            UserRepositoryImpl.setUserInfo(UserInfoMapper2.map(this))
        }
        // 缓存token与用户ID
        CacheMemoryStaticUtils.put("token", resp.token)
        GameCommonStore.saveUserId(resp.userInfo.userId)
        // Runs last, so if it throws, requestAuthInfo throws too, even though the token is already
        // cached and the user ID saved.
        requestPermission()
        return resp
    }

    /**
     * Builds one FollowStateFlow from the permission response and emits it on the flow shared
     * through UserRepositoryImpl.
     */
    private suspend fun requestPermission() {
        val respPermission = userApi.getUserPermission()
        UserRepositoryImpl.followStateFlow().emit(
            FollowStateFlow(
                commentReply = respPermission.canComment,
                commentPublish = respPermission.canPost,
                commentDelete = respPermission.canReply,
                commentStar = respPermission.canLike,
                commentShare = respPermission.canPublish,
                share = respPermission.canShare,
                osDelete = respPermission.canDelete,
                report = respPermission.canReport,
                rateJudge = respPermission.canRate,
                rateUpload = respPermission.canUpload,
                follow = respPermission.canFollow,
                block = respPermission.canBlock,
                joinFactory = respPermission.canJoin
            )
        )
    }

    /**
     * Returns the string cached in memory under key; only on a miss, null included, does it run
     * action and cache the result.
     */
    private fun memoryCached(key: String, action: () -> String): String {
        val cache = CacheMemoryStaticUtils.get<String>(key)
        if (cache != null) return cache
        return action().also { CacheMemoryStaticUtils.put(key, it) }
    }
}
