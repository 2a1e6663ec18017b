/*
 * Private alias for a no-argument function that returns an ImClient each time it is invoked.
 */
package game.hero.data.repository

import game.hero.lib.im.ImClient

private typealias ImClientProvider = () -> ImClient
