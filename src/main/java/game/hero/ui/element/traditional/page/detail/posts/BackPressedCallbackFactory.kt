/*
 * Supplies a fresh BusyBackPressedCallback each time the lambda is invoked.
 */
package game.hero.ui.element.traditional.page.detail.posts

internal val backPressedCallbackFactory = {
    BusyBackPressedCallback()
}
