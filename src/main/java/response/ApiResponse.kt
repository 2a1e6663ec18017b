package response

/** The body of an API call that answers with no data: the same marker app.network.api returns. */
typealias ApiResponse = app.result.EmptyMarker
