/*
 * Gives every callback of the observer interface an empty body, so the upload info, notification
 * id and notification config it receives are ignored and nothing follows from any call.
 */
package upload

import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.network.ServerResponse

/**
 * 不做任何处理的上传任务观察者
 */
class NoopUploadObserver : jv.e_2 {
    /**
     * Also receives the server response, which is dropped.
     */
    override fun a(
        info: UploadInfo,
        notificationId: Int,
        notificationConfig: UploadNotificationConfig,
        response: ServerResponse
    ) {
    }

    /**
     * The Throwable is swallowed here, neither rethrown nor logged.
     */
    override fun b(
        info: UploadInfo,
        notificationId: Int,
        notificationConfig: UploadNotificationConfig,
        exception: Throwable
    ) {
    }

    override fun c(
        info: UploadInfo,
        notificationId: Int,
        notificationConfig: UploadNotificationConfig
    ) {
    }

    override fun d(
        info: UploadInfo,
        notificationId: Int,
        notificationConfig: UploadNotificationConfig
    ) {
    }

    override fun e(
        info: UploadInfo,
        notificationId: Int,
        notificationConfig: UploadNotificationConfig
    ) {
    }
}
