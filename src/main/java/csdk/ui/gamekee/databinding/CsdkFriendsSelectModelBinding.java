/*
 * Typed base for the friend-select layout binding: it holds the FriendChooseModel variable and
 * supplies static factories that inflate that layout, or bind an already inflated view, and cast
 * the result to this type. The concrete binding implements setVm to store the model, report it
 * changed and schedule a rebind.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.FriendChooseModel;
import com.misaza.builder.R;

public abstract class CsdkFriendsSelectModelBinding extends ViewDataBinding {
    /**
     * The bound model, which the concrete binding reads to get the list adapter; null until setVm
     * is called.
     */
    @Bindable
    protected FriendChooseModel mVm;

    public abstract void setVm(FriendChooseModel friendChooseModel);

    protected CsdkFriendsSelectModelBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public FriendChooseModel getVm() {
        return this.mVm;
    }

    public static CsdkFriendsSelectModelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot decides whether the root is added
        // to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkFriendsSelectModelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (CsdkFriendsSelectModelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.csdk_friends_select_model, viewGroup, attachToRoot, component);
    }

    public static CsdkFriendsSelectModelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkFriendsSelectModelBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates detached, with no parent, so the caller must add the root view.
        return (CsdkFriendsSelectModelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.csdk_friends_select_model, null, false, component);
    }

    public static CsdkFriendsSelectModelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CsdkFriendsSelectModelBinding bind(View view, Object component) {
        // The given view must have been inflated from this layout.
        return (CsdkFriendsSelectModelBinding) bind(component, view, R.layout.csdk_friends_select_model);
    }
}
