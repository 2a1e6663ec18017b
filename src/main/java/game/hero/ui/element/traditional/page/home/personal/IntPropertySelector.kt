/*
 * Reads a user's primaryCount value as an Int through a function value.
 */
package game.hero.ui.element.traditional.page.home.personal

import user.UserInfo

internal val IntPropertySelector: (UserInfo) -> Int = { it.primaryCount() }
