package share

/**
 * What to share: the id of the item and its type code, as the short-url API takes them.
 */
class ShareInfoParam(val id: String, val type: Int)
