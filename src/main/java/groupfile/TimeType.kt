package groupfile

/** Which of an album's times a list shows: its creation, or its last update when that is later. */
enum class TimeType { Created, Updated }
