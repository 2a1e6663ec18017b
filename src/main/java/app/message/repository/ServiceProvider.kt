/*
 * Supplies an ImChatService on each call by passing its class, qualifier and parameters to koin.f.
 */
package app.message.repository

import app.im.ImChatService

internal class ServiceProvider(
    private val koin: xx.a_2,
    private val qualifier: vx.a_2?,
    private val parameters: (() -> Any?)?
) : () -> ImChatService {
    override fun invoke(): ImChatService = koin.f(ImChatService::class, qualifier, parameters)
}
