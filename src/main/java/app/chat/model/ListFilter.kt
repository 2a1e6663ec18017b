package app.chat.model

/** The filter of the interactions list; All sends none. */
enum class ListFilter(val value: Int?) { All(null), Like(1), Reply(2) }
