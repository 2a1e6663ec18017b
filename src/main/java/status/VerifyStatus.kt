package status

/** Where an app's review stands, as a row of the verify records shows it. */
enum class VerifyStatus { Empty, InProgress, Passed, Failed }
