package app.msg

/** Which members a group's member list asks for (the API's "type"). */
enum class GroupUserType(val value: Int) { All(0) }
