package record

/**
 * The upload limit of one place: whether the user may upload there, how many images (countLimit)
 * and videos (uloadCountLimit) one piece may hold.
 */
class RecordInfo(val canUload: Boolean = false, val countLimit: Int = 0, val uloadCountLimit: Int = 0)
