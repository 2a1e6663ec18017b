package post

/**
 * Where a post is pinned in the square: not pinned (SortNew), or pinned in the default, hot or
 * featured list. SortNone is a post the square does not sort.
 */
enum class PostStatus(private val type: Int) {
    SortNone(0),
    SortNew(1),
    SortDefault(1),
    SortHot(5),
    SortFeatured(6);

    /** The topping call's "sort": -1 unpins (SortNew), +1 pins. */
    fun sortValue(): Int = if (this == SortNew) -1 else 1

    /** The topping call's "type": the square list the post is pinned in. */
    fun typeValue(): Int = type
}
