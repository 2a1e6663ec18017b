/*
 * Authenticates the device against the backend and loads the user's permissions for repositories
 * built on this base. requestAuthInfo gathers device fields, signs them with an MD5 digest and
 * calls the token endpoint. It then stores the user id, mapped user info and token before
 * requestPermission fetches permission flags and emits them. fetchToken runs this whole path and
 * returns only the token, and the Koin-injected services resolve lazily on first use.
 */
package app.message.repository

import android.app.Application
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.mapper.UserInfoMapper
import game.hero.data.network.api.AuthApi
import app.network.api.UserApi
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.EncryptUtils
import com.tencent.bugly.crashreport.CrashReport
import device.DeviceInfo
import game.hero.data.network.entity.resp.RespTokenInfo
import org.koin.core.Koin
import permission.UserPermissions
import java.util.UUID

abstract class BaseRepository(koin: Koin) : repository.base.BaseRepository() {

    private val authService: AuthApi by koin.inject()
    private val userService: UserApi by koin.inject()
    private val application: Application by koin.inject()

    /**
     * Read lazily from Koin properties and passed to getToken as-is, so it may be null.
     */
    private val apkInvite: String? by lazy { koin.getProperty<String>("apkInvite") }

    /**
     * The process-wide owner, so work launched in lifecycleScope lives as long as the app process
     * rather than a single screen.
     */
    protected val lifecycleOwner: LifecycleOwner by lazy { ProcessLifecycleOwner.get() }

    protected val lifecycleScope: LifecycleCoroutineScope by lazy { lifecycleOwner.lifecycleScope }

    protected suspend fun requestAuthInfo(): RespTokenInfo {
        val mDeviceNum = DeviceInfo.deviceNum(application)
        val mNewDeviceNum = DeviceInfo.newDeviceNum()
        val mPhoneOs = DeviceInfo.phoneOs()
        val mDeviceType = DeviceInfo.deviceType()
        val mSdkInt = DeviceInfo.sdkInt()
        val mPlayArm = DeviceInfo.playArm()
        // A fresh nonce and a timestamp in seconds make the signed string differ on every request.
        val mNonce = UUID.randomUUID().toString()
        val mTime = (System.currentTimeMillis() / 1000).toString()
        // The field order and the trailing value must stay in step with how the server rebuilds
        // the string, or the signature will not match.
        val rowData = String.format(
            "devicenum=%s&newdevicenum=%s&devicetype=%s&phoneos=%s&glversion=%s&sdkint=%s&playarm=%s&nonce=%s&timestamp=%s&%s",
            mDeviceNum, mNewDeviceNum, mDeviceType, mPhoneOs, "", mSdkInt, mPlayArm,
            mNonce, mTime, "SIGN_KEY_PLACEHOLDER"
        )
        // The lowercase hex MD5 of rowData is sent as the request signature.
        val mSignStr = EncryptUtils.encryptMD5ToString(rowData).lowercase()
        // A null answer throws IllegalStateException here, before any user state is stored.
        val mLoginResponse = checkNotNull(authService.getToken(
            mDeviceNum, mNewDeviceNum, mDeviceType, mPhoneOs, mSdkInt, mNonce, mTime, mSignStr, apkInvite
        )) { "empty login answer" }
        val info = mLoginResponse.userInfo
        CrashReport.setUserId(info.id)
        AppState.setUserInfo(UserInfoMapper.map(info))
        // Other code reading the cached token depends on this exact "token" key.
        CacheMemoryStaticUtils.put("token", mLoginResponse.token)

        DeviceInfo.saveUserId(mLoginResponse.userInfo.id)

        // This runs after the user info and token are stored, so if it throws, those stay set
        // while the exception reaches the caller.
        requestPermission()
        return mLoginResponse
    }

    /**
     * 请求权限
     */
    private suspend fun requestPermission() {
        val userPermission = checkNotNull(userService.getUserPermission()) { "empty permission answer" }
        // The flags are passed by position, so their order must match the UserPermissions
        // constructor.
        val userPermissions = UserPermissions(
            userPermission.canPost,
            userPermission.canComment,
            userPermission.canReply,
            userPermission.canSendMessage,
            userPermission.canUploadApp,
            userPermission.canUploadImage,
            userPermission.canUploadVideo,
            userPermission.canChangeAvatar,
            userPermission.canChangeNickname,
            userPermission.canChangeBackground,
            userPermission.canChangeSignature,
            userPermission.canCreateCollection,
            userPermission.canCreateTopic,
            userPermission.canReport,
            userPermission.canShare,
            userPermission.canReset, userPermission.canBanChat, userPermission.canBanPosts, userPermission.canBanDownload,
            userPermission.canBanUpload, userPermission.canDeletePosts, userPermission.canSetSsrManager,
        )
        AppState.permissionsFlows.emit(userPermissions)
    }

    /**
     * Each call repeats the full login and permission fetch with a new nonce.
     */
    override suspend fun fetchToken(): String {
        return requestAuthInfo().token
    }

}
