/*
 * Holds an unbound reference to ApkViewModel's fetchDownTypeState member, so it can be passed as a
 * selector.
 */
package game.hero.ui.element.traditional.page.detail.apk

import game.hero.ui.holder.impl.apk.ApkViewModel

internal val apkDetailFetchDownTypeState = ApkViewModel::fetchDownTypeState
