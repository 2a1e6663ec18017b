package game.hero.ui.holder.impl.chat.manage.group

import chat.ChatRepository
import org.koin.core.scope.Scope

// Lazily resolves the chat repository from this Koin scope.
internal fun Scope.injectChatRepo(): Lazy<ChatRepository> = inject()
