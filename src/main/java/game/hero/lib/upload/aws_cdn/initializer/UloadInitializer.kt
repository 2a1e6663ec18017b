/*
 * Sets up the upload service once the "koin" parent has passed in its Koin container. b keeps that
 * container, and g then runs setupUploadService. That step creates the notification channel,
 * starts the service config, and wires a global observer to the RequestObserverDelegate from Koin.
 * It then installs the notification factories, the HTTP stack, the retry policy and the thread
 * pool. The koin field is the shared state, so b must have received it before g runs.
 */
package game.hero.lib.upload.aws_cdn.initializer

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import game.hero.lib.upload.aws_cdn.R
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.RetryPolicyConfig
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import org.koin.core.Koin
import son.ysy.initializer.android.impl.ManyParentInitializer
import upload.NoopUploadObserver
import upload.UploadRequestFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class UloadInitializer : ManyParentInitializer() {

    companion object {

        private const val IMAGE_UPLOAD_NOTIFICATION_CHANNEL_ID = "img_uload_channel"
    }

    /**
     * Only b assigns this field. Reading it in setupUploadService before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var koin: Koin

    // Ids of the initializers that must run before this one.
    override fun j(): Sequence<String> {

        // These are three ids, one of which is the id that KoinInitializer reports.
        return sequenceOf(
            "AwsDns",
            "AwsCdnUloadInitializer",
            "koin",
        )
    }

    override fun b(
        parentId: String,
        result: Any,
    ) {

        when {
            // Results from other parents, or a "koin" result that is not a Koin, are ignored.
            parentId == "koin" && result is Koin -> {

                koin = result
            }
        }
    }

    override fun g(
        application: Application,
    ) {

        setupUploadService(application)
    }

    /**
     * The title comes from titleRes and the message from the shared progress format string. Every
     * state clears on action, and autoDismiss decides whether the notification clears on its own.
     */
    private fun createStatusConfig(
        context: Application,
        titleRes: Int,
        autoDismiss: Boolean,
    ): UploadNotificationStatusConfig = UploadNotificationStatusConfig(
        context.getString(titleRes),
        context.getString(R.string.string_aws_cdn_uload_progress_format),
        clearOnAction = true,
        autoClear = autoDismiss,
    )

    fun setupUploadService(
        context: Application,
    ) {

        // NotificationChannel exists only from API 26. On older devices no channel is created and
        // the id goes unused by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                IMAGE_UPLOAD_NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.string_aws_cdn_uload_channel),
                NotificationManager.IMPORTANCE_LOW,
            )

            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(
                    channel,
                )
        }

        // The channel is created first, so it exists when the service is given its id.
        UploadServiceConfig.initialize(
            context,
            IMAGE_UPLOAD_NOTIFICATION_CHANNEL_ID,
            false,
        )

        // koin.get resolves the UploadManagerImpl single that KoinInitializer bound to
        // RequestObserverDelegate.
        GlobalRequestObserver(
            context,
            koin.get<RequestObserverDelegate>(),
        )

        // Both lambda arguments are ignored, so every upload gets the same config. Its four
        // states, in order, are working (not auto-cleared), then success, fail and cancel, which
        // are all auto-cleared.
        UploadServiceConfig.notificationConfigFactory = { _, _ ->

            UploadNotificationConfig(
                IMAGE_UPLOAD_NOTIFICATION_CHANNEL_ID, false,
                createStatusConfig(
                    context,
                    R.string.string_aws_cdn_uload_working_title,
                    false,
                ),
                createStatusConfig(
                    context,
                    R.string.string_aws_cdn_uload_success_title,
                    true,
                ),
                createStatusConfig(
                    context,
                    R.string.string_aws_cdn_uload_fail_title,
                    true,
                ),
                createStatusConfig(
                    context,
                    R.string.string_aws_cdn_uload_cancel_title,
                    true,
                ),
            )
        }

        UploadServiceConfig.notificationHandlerFactory = { _ ->

            NoopUploadObserver()
        }

        // Progress notifications are limited to one per 1000 ms.
        UploadServiceConfig.uploadProgressNotificationIntervalMillis = 1000L

        // The HTTP stack is built from the same Koin container, so it can resolve its own
        // dependencies there.
        UploadServiceConfig.httpStack = UploadRequestFactory(
            koin,
        )

        // The four values are positional, so their meaning follows RetryPolicyConfig's parameter
        // order.
        UploadServiceConfig.retryPolicy = RetryPolicyConfig(
            0,
            100,
            0,
            5,
        )

        // The LinkedBlockingQueue has no bound and never fills, so the pool stays at 30 core
        // threads and never uses the maximum of 50. Extra tasks wait in the queue instead.
        UploadServiceConfig.threadPool = ThreadPoolExecutor(
            30,
            50,
            5L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
        )
    }
}
