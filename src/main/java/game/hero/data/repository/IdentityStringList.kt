/*
 * Identity function for string lists that returns the same list unchanged.
 */
package game.hero.data.repository

private val identityStringList = { it: List<String> -> it }
