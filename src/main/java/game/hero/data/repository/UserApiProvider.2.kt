/*
 * Private alias for a no-argument function supplying a UserApi instance on each call.
 */
package game.hero.data.repository

import game.hero.data.network.api.UserApi

private typealias UserApiProvider = () -> UserApi
