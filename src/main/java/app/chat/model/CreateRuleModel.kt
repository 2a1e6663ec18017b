package app.chat.model

/** The rule shown before a group is created. */
data class CreateRuleModel(val title: String, val text: String)
