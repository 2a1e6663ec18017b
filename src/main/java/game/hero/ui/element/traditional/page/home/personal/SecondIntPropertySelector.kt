/*
 * Reads a user's secondaryCount value as an Int through a function value.
 */
package game.hero.ui.element.traditional.page.home.personal

import user.UserInfo

internal val SecondIntPropertySelector: (UserInfo) -> Int = { it.secondaryCount() }
