/*
 * Backs the SDK's string cache interface with the disk cache, placing IM entries under their own
 * key prefix.
 */
package app.repo

import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.ixmerex.csdk.internal.v2.domain.repository.ICacheRepository

class ImCacheRepository : ICacheRepository {

    /**
     * Every operation goes through this, so key "token" reads and writes "im_token".
     */
    private fun prefixKey(key: String) = "im_$key"

    override fun delete(key: String) {
        CacheDiskStaticUtils.remove(prefixKey(key))
    }

    override fun get(key: String): String? {
        return CacheDiskStaticUtils.getString(prefixKey(key))
    }

    override fun set(key: String, value: String) {
        CacheDiskStaticUtils.put(prefixKey(key), value)
    }

}
