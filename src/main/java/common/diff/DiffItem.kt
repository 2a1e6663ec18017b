package common.diff

/**
 * An item of a paged or diffed list; lists drop repeats and match old to new items by uniqueId.
 */
interface DiffItem {
    val uniqueId: String
}
