package game.hero.ui.element.traditional.page.personal.edit.signature

import android.content.Intent
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.o0_2
import game.hero.ui.element.traditional.base.activity.BaseStringFragmentActivity

class PersonalEditSignatureActivity : BaseStringFragmentActivity() {

    companion object {
        fun start(origin: String) {
            val intent = Intent(o0_2.a(), PersonalEditSignatureActivity::class.java)
            // The original signature goes under Mavericks.KEY_ARG, the key Mavericks reads screen
            // arguments from; it is passed as given, even when empty.
            intent.putExtra(Mavericks.KEY_ARG, origin)
            a_2.i(intent)
        }
    }

    override fun createFragment(): Fragment {
        return PersonalEditSignatureFragment()
    }

}
