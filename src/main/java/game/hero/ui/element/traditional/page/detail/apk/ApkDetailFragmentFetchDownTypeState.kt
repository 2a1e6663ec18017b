/*
 * Exposes the fetchDownTypeState property reference of ApkViewModel as a singleton object, passing
 * every KProperty1 member on to that reference.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.holder.impl.apk.ApkViewModel
import kotlin.reflect.KProperty1

private object ApkDetailFragmentFetchDownTypeState : KProperty1<ApkViewModel, Any?> by ApkViewModel::fetchDownTypeState
