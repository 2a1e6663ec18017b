/*
 * Pairs a period with the type that picks which time-tip format string it is shown with.
 */
package game.hero.ui.element.traditional.page.personal.others

import app.ui.time.PeriodData

data class PersonalOtherTimeInfo(val periodData: PeriodData, val type: PersonalOtherTimeType)
