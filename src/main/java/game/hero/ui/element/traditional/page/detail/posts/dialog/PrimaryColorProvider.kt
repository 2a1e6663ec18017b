/*
 * Resolves the primary color once, on first use, for the reply spans.
 */
package game.hero.ui.element.traditional.page.detail.posts.dialog

import com.blankj.utilcode.util.ColorUtils

import game.hero.ui.element.traditional.R

internal val primaryColor by lazy { ColorUtils.getColor(R.color.colorPrimary) }
