package game.hero.ui.holder.impl.chat.manage.group

import game.hero.lib.im.ImClient
import org.koin.core.scope.Scope

// Lazily resolves the IM client from this Koin scope.
internal fun Scope.injectImClient(): Lazy<ImClient> = inject()
