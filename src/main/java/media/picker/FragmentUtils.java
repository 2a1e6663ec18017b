/*
 * Two helpers that add a fragment in a transaction with a back stack entry named by the tag,
 * placed either over the activity's content view or into the picker's fragment container.
 */
package media.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.luck.picture.lib.R;

import guard.FragmentGuard;

public class FragmentUtils {
    public static void addFragmentToContent(FragmentManager fragmentManager, String tag, Fragment fragment) {
        // commitAllowingStateLoss lets the add go through even after state is saved, but the
        // change may then be lost when the activity is recreated.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }


    public static void addFragmentToBackStack(FragmentActivity fragmentActivity, String tag, Fragment fragment) {
        // Nothing is added when FragmentGuard.canAdd returns false, and the caller gets no signal
        // either way.
        if (FragmentGuard.canAdd(fragmentActivity, tag)) {
            fragmentActivity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }

}
