/*
 * Abstract data-binding class for the csdk_add_friend_model layout. It exposes no views, only a
 * bindable AddFriendsModel variable named vm, which getVm reads back. Every inflate and bind
 * overload reaches ViewDataBinding.inflateInternal or bind with that layout ID, the shorter ones
 * passing DataBindingUtil.getDefaultComponent(). Each returns the concrete subclass created for
 * the layout, which implements setVm.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.AddFriendsModel;
import com.misaza.builder.R;

public abstract class CsdkAddFriendModelBinding extends ViewDataBinding {
    @Bindable
    protected AddFriendsModel mVm;

    protected CsdkAddFriendModelBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        // No views with IDs are passed in, so the constructor takes only the component, the root
        // and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVm(@Nullable AddFriendsModel vm);

    @Nullable
    public AddFriendsModel getVm() {
        return mVm;
    }

    @NonNull
    public static CsdkAddFriendModelBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CsdkAddFriendModelBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        return ViewDataBinding.<CsdkAddFriendModelBinding>inflateInternal(inflater, R.layout.csdk_add_friend_model, root, attachToRoot, component);
    }
    @NonNull
    public static CsdkAddFriendModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CsdkAddFriendModelBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // With no parent, the layout params set on the XML root are not applied when inflating.
        return ViewDataBinding.<CsdkAddFriendModelBinding>inflateInternal(inflater, R.layout.csdk_add_friend_model, null, false, component);
    }
    public static CsdkAddFriendModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CsdkAddFriendModelBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        return (CsdkAddFriendModelBinding)bind(component, view, R.layout.csdk_add_friend_model);
    }
}
