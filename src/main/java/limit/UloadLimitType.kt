package limit

/**
 * The place whose upload limit is checked; value is the type code /v2/user/uploadLimit takes.
 */
enum class UloadLimitType(val value: Int) {
    POSTS(1),
}
