/*
 * Applies fixed visibility flags to first, last and side dividers, and shows every other divider.
 */
package divider

import gridlayout.Divider
import gridlayout.Grid

class DividerVisibility(
    private val isFirstDividerVisible: Boolean,
    private val isLastDividerVisible: Boolean,
    private val areSideDividersVisible: Boolean
) : DividerRule {

    override fun isVisible(grid: Grid, divider: Divider): Boolean {
        // Checks run in order, so a divider that is both first and side follows the first-divider
        // flag.
        return when {
            divider.isFirst -> {
                isFirstDividerVisible
            }

            divider.isLast -> {
                isLastDividerVisible
            }

            divider.isSide -> {
                areSideDividersVisible
            }

            else -> {
                true
            }
        }
    }
}
