package video

/** A video row's url and its place among its page's videos (0 for the first, the one prepared ahead). */
data class VideoPrepareInfo(val url: String, val position: Int)
