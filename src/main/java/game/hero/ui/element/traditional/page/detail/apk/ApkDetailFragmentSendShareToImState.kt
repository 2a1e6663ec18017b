/*
 * Exposes the sendShareToImState property reference of ApkDetailState as a singleton object,
 * passing every KProperty1 member on to that reference.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.holder.impl.detail.apk.ApkDetailState
import kotlin.reflect.KProperty1

private object ApkDetailFragmentSendShareToImState : KProperty1<ApkDetailState, Any?> by ApkDetailState::sendShareToImState
