/*
 * Supplies the SDK's StorageProvider with the app's session, message and cache repositories. Each
 * is created on first request and then reused for the life of this provider. The session and
 * message repositories receive the Koin container.
 */
package app.im

import app.repo.ImCacheRepository
import app.repo.MessageRepositoryImpl
import app.repo.SessionRepositoryImpl
import com.ixmerex.csdk.internal.v2.config.StorageProvider
import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository
import com.ixmerex.csdk.internal.v2.domain.repository.IMessageRepository
import com.ixmerex.csdk.internal.v2.domain.repository.ISessionRepository
import org.koin.core.Koin

class ImStorageProvider (koin: Koin) : StorageProvider {

    private val sessionLazy = lazy { SessionRepositoryImpl(koin) }
    private val messageLazy = lazy { MessageRepositoryImpl(koin) }
    private val cacheLazy = lazy { ImCacheRepository() }

    override fun getSessionRepository(): ISessionRepository = sessionLazy.value
    override fun getMessageRepository(): IMessageRepository = messageLazy.value
    override fun getCacheRepository(): ICacheRepository = cacheLazy.value

    /**
     * Both lifecycle hooks are empty, so config is ignored and destroy does not release the
     * repositories.
     */
    override fun init(config: String?) {}
    override fun destroy() {}

}
