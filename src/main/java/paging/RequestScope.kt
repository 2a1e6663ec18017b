package paging

/**
 * The paging query (page and pageSize) as the map a Retrofit @QueryMap takes.
 */
class RequestScope(page: Int, pageSize: Int) :
    Map<String, String> by mapOf("page" to page.toString(), "pageSize" to pageSize.toString())
