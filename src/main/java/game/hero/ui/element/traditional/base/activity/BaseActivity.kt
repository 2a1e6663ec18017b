package game.hero.ui.element.traditional.base.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The plain base of the app's activities that set no content of their own.
 */
abstract class BaseActivity : AppCompatActivity()
