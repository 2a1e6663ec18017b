/*
 * Read-only map of paging query parameters. Every Map member delegates to one internal map that is
 * built once at construction and never changes.
 */
package app.paging

/**
 * 查询参数包装类
 */
class QueryParams(
    page: Int,
    pageSize: Int,
    last: String?,
) : Map<String, String> {

    /**
     * page and pageSize are always present as decimal strings, and last is added only when it is
     * non-null. For example, (2, 20, null) gives two entries, and (2, 20, "x") gives three.
     */
    private val params: Map<String, String> =
        mapOf("page" to page.toString(), "pageSize" to pageSize.toString()) +
                if (last == null) emptyMap() else mapOf("last" to last)

    override val entries: Set<Map.Entry<String, String>>
        get() = params.entries
    override val keys: Set<String>
        get() = params.keys
    override val size: Int
        get() = params.size
    override val values: Collection<String>
        get() = params.values

    override fun isEmpty(): Boolean {
        return params.isEmpty()
    }

    override fun containsKey(key: String): Boolean {
        return params.containsKey(key)
    }

    override fun containsValue(value: String): Boolean {
        return params.containsValue(value)
    }

    override fun get(key: String): String? {
        return params[key]
    }
}
