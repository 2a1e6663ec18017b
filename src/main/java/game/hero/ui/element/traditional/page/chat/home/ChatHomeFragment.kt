/*
 * Builds lazily resolved view model delegates for a chat home fragment, and shows a message tool
 * popup after a long press. fragmentViewModel and fragmentSecondViewModel each pair a factory
 * lambda with a delegate. The two paths differ only in the state class they pass along,
 * ChatHomeViewModel or SecondViewModel. showMsgMoreDialog looks up the revoke type inside
 * withContext(c1_2.b()), then opens ChatHomeMsgToolDialog only when revoke or copy is available.
 */
package game.hero.ui.element.traditional.page.chat.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import c1.e0_2
import c1.g_2
import c1.i_2
import c1.k_2
import c1.l_2
import c1.r_2
import c1.y_2
import game.hero.ui.element.traditional.page.chat.home.dialog.ChatHomeMsgToolDialog
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tk.ChatHomeViewModel
import tk.CreateCourseVM
import ts.c1_2
import um.SecondViewModel
import w7.a_2

class ChatHomeFragment : Fragment() {

    // Creates the view model of [vmClass] with a [ChatHomeViewModel] state, scoped to the fragment's activity
    private fun provideDefault(
        vmClass: KClass<*>,
        fragment: Fragment,
        viewModelClass: KClass<*>,
    ): (r_2) -> y_2 = { stateFactory ->
        e0_2.c(
            vmClass.java,
            ChatHomeViewModel::class.java,
            g_2(
                fragment.requireActivity(),
                l_2.a(fragment),
                fragment
            ),
            viewModelClass.java.name,
            false,
            stateFactory
        )
    }

    /**
     * The same class is passed both as the class to create and as the key source, so the delegate
     * key is that class's Java name; the shared flag is always false here.
     */
    fun fragmentViewModel(viewModelClass: KClass<out y_2>): k_2<Fragment, y_2> {
        return ChatHomeViewModelDelegate(
            viewModelClass,
            false,
            provideDefault(viewModelClass, this, viewModelClass),
            viewModelClass
        )
    }

    class ChatHomeViewModelDelegate(
        private val vmClass: KClass<*>,
        private val shared: Boolean,
        private val factory: (r_2) -> y_2,
        private val viewModelClass: KClass<*>,
    ) : k_2<Fragment, y_2>() {
        /**
         * The key lambda yields viewModelClass.java.name, so two properties declared with the same
         * class use the same key string.
         */
        override fun a(
            thisRef: Fragment,
            property: KProperty<*>,
        ): Lazy<y_2> {
            return i_2.b().a(
                thisRef,
                property,
                vmClass,
                { viewModelClass.java.name },
                ChatHomeViewModel::class,
                shared,
                factory
            )
        }
    }


    // Creates the view model of [vmClass] with a [SecondViewModel] state, scoped to the fragment's activity
    private fun provide(
        vmClass: KClass<*>,
        fragment: Fragment,
        viewModelClass: KClass<*>,
    ): (r_2) -> y_2 = { stateFactory ->
        e0_2.c(
            vmClass.java,
            SecondViewModel::class.java,
            g_2(
                fragment.requireActivity(),
                l_2.a(fragment),
                fragment
            ),
            viewModelClass.java.name,
            false,
            stateFactory
        )
    }

    /**
     * Same wiring as fragmentViewModel, but both the factory and the delegate pass SecondViewModel
     * as the state class.
     */
    fun fragmentSecondViewModel(viewModelClass: KClass<out y_2>): k_2<Fragment, y_2> {
        return SecondViewModelDelegate(
            viewModelClass,
            false,
            provide(
                viewModelClass,
                this,
                viewModelClass
            ),
            viewModelClass
        )
    }

    class SecondViewModelDelegate(
        private val vmClass: KClass<*>,
        private val shared: Boolean,
        private val factory: (r_2) -> y_2,
        private val viewModelClass: KClass<*>,
    ) : k_2<Fragment, y_2>() {
        override fun a(
            thisRef: Fragment,
            property: KProperty<*>,
        ): Lazy<y_2> {
            return i_2.b().a(
                thisRef,
                property,
                vmClass,
                { viewModelClass.java.name },
                SecondViewModel::class,
                shared,
                factory
            )
        }
    }


    //消息长按后弹出复制/撤回工具框
    private fun View.showMsgMoreDialog(
        copyBlock: (() -> Unit)?,//尝试获取用于复制的数据,null则不支持复制
        msg: String//消息内容
    ) {
        // Launched in the fragment's lifecycleScope, so the lookup and the dialog are tied to the
        // fragment's lifecycle; the receiver view is kept for the popup below.
        lifecycleScope.launch {
            // 查询消息的撤回类型
            val revokeType = withContext(c1_2.b()) {
                getRevokeType(msg)
            }
            // The popup is skipped only when neither action exists; for example, revoke Disabled
            // with a non-null copyBlock still shows a dialog holding just the copy item, while
            // Disabled with a null copyBlock shows nothing.
            if (
                !(revokeType == CreateCourseVM.Disabled && copyBlock == null)
            ) {
                // The revoke callback captures msg and the looked-up revokeType, and it is null
                // when revoke is Disabled, so the dialog leaves that item out.
                val dialog = ChatHomeMsgToolDialog(
                    this@ChatHomeFragment,
                    if (revokeType != CreateCourseVM.Disabled) {
                        { revokeMessage(msg, revokeType) }
                    } else null,
                    copyBlock
                )

                // Built from this fragment's context, with the long-pressed view passed to o and
                // the dialog to g before O() is called.
                a_2.a_3(this@ChatHomeFragment.context)
                    .v(true)
                    .o(this@showMsgMoreDialog)
                    .t(true)
                    .g(dialog)
                    .O()
            }
        }
    }
}
