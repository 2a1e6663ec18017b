package paging

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PagingDataTest {

    /** What a repository answers: the request's old items plus the new page. */
    private fun answer(request: PagingRequest<String>, page: List<String>, hasMore: Boolean) =
        PagingResult(request.page, request.page + 1, 3, request.pageSize, hasMore, request.items + page)

    @Test
    fun pagesMergeFailuresRetryAndResetStartsOver() {
        var data = PagingData<String>(pageSize = 2)
        val first = data.request(refresh = false)
        assertEquals(1, first.page)
        data = data.loading(first)
        assertTrue(data.isFirstPage && data.isEmpty && data.state is Loading)
        data = data.merge(answer(first, listOf("a", "b"), hasMore = true))

        val second = data.request(refresh = false)
        assertEquals(2, second.page)
        assertEquals(listOf("a", "b"), second.items)
        data = data.loading(second).fail(IllegalStateException("offline"))
        assertTrue(data.state is Fail)
        assertEquals(listOf("a", "b"), data.items)
        // a failed page is asked again, not skipped
        val retry = data.request(refresh = false)
        assertEquals(2, retry.page)
        data = data.merge(answer(retry, listOf("c"), hasMore = false))
        assertEquals(listOf("a", "b", "c"), data.items)
        assertFalse(data.hasMore)

        // a refresh asks page 1 with no old items; reset forgets everything but the page size
        assertEquals(PagingRequest<String>(1, 2), data.request(refresh = true))
        assertEquals(PagingData<String>(pageSize = 2), data.reset())
        assertEquals(mapOf("page" to "2", "pageSize" to "2"), second.requestScope)
    }
}
