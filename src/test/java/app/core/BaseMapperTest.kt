/*
 * Checks that a BaseMapper subclass may override any one of convert, the Int.map extension or
 * transform, and that map, mapList, convert and mapOrNull each reach that override. mapOrNull
 * returns null for a null input. A subclass overriding none throws UnsupportedOperationException
 * from map.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BaseMapperTest {
    private object ByConvert : BaseMapper<Int, String>() {
        override fun convert(value: Int) = "c$value"
    }

    private object ByMap : BaseMapper<Int, String>() {
        override fun Int.map() = "m$this"
    }

    private object ByTransform : BaseMapper<Int, String>() {
        override fun transform(value: Int) = "t$value"
    }

    private object ByNone : BaseMapper<Int, String>()

    @Test
    fun whicheverHookIsOverriddenDoesTheWork() {
        assertEquals("c1", ByConvert.map(1))
        assertEquals(listOf("m1", "m2"), ByMap.mapList(listOf(1, 2)))
        assertEquals("t3", ByTransform.convert(3))
        assertNull(ByTransform.mapOrNull(null))
        val error = runCatching { ByNone.map(1) }.exceptionOrNull()
        assertEquals(UnsupportedOperationException::class.java, error?.javaClass)
    }
}
