/*
 * Holds the bindable Group for the csdk_item_group_contact layout and the static factories that
 * inflate or bind that layout as this type. setGroup and every view update are left to
 * CsdkItemGroupContactBindingImpl.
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

import com.lanritra.api.Group;
import com.misaza.builder.R;

public abstract class CsdkItemGroupContactBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Group mGroup;

    protected CsdkItemGroupContactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * May be null before any group is set.
     */
    public Group getGroup() {
        return mGroup;
    }

    /**
     * Implementations store the group, mark it dirty and schedule a rebind.
     */
    public abstract void setGroup(Group group);

    @NonNull
    public static CsdkItemGroupContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemGroupContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (CsdkItemGroupContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_group_contact, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CsdkItemGroupContactBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must place the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemGroupContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CsdkItemGroupContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_group_contact, null, false, bindingComponent);
    }

    @NonNull
    public static CsdkItemGroupContactBinding bind(@NonNull View view) {
        // The view must be a root inflated from csdk_item_group_contact for the cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemGroupContactBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CsdkItemGroupContactBinding)bind(bindingComponent, view, R.layout.csdk_item_group_contact);
    }
}
