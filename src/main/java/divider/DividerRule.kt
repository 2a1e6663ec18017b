/*
 * Decides whether a given divider of a grid should be drawn.
 */
package divider

import gridlayout.Divider
import gridlayout.Grid

interface DividerRule {

    fun isVisible(grid: Grid, divider: Divider): Boolean
}
