package game.hero.ui.element.traditional.base.activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity whose content is the layout [layoutRes].
 */
abstract class BaseResActivity(@LayoutRes layoutRes: Int) : AppCompatActivity(layoutRes)
