package user

/** The user's manager role: none, or one of the two manager types. */
enum class PersonalManagerState { ManagerNone, ManagerTypeOne, ManagerTypeTwo }
