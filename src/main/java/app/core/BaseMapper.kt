package app.core

/**
 * Maps one input type to one output type. A subclass overrides one of convert, I.map or
 * transform; each of them falls back to the next, so the one overridden does the work.
 */
abstract class BaseMapper<I, O> {

    open fun convert(value: I): O = value.map()

    open fun I.map(): O = transform(this)

    open fun transform(value: I): O =
        throw UnsupportedOperationException("${javaClass.simpleName} overrides none of convert, map, transform")

    @JvmName("mapValue")
    fun map(value: I): O = convert(value)

    fun mapOrNull(value: I?): O? = value?.let { convert(it) }

    fun mapList(list: List<I>): List<O> = list.map { convert(it) }

    fun mapNullableList(list: List<I>?): List<O> = list.orEmpty().map { convert(it) }

    fun convertList(list: List<I>): List<O> = mapList(list)
}
