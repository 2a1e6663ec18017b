package app.chat.model

/** The filter of the interactions list, its code as the filter dialog gives it; All sends none. */
enum class ListFilter(val value: Int?) { All(null), Reply(1), Like(2) }
