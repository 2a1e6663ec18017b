/*
 * Declares three bindable values for the csdk_item_group_member layout, a Click, an Image and a
 * title string, along with static factories that inflate or bind the layout as this type. Unlike
 * the User and Group rows, the caller builds the image and the click itself and passes them in
 * ready-made. The subclass only pushes them into views.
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

import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.core.ui.binding.Image;

public abstract class CsdkItemGroupMemberBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected Click mClicker;
    @Bindable
    protected Image mLogoImage;
    @Bindable
    protected String mTitle;

    protected CsdkItemGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Each getter returns the last value set, which is null until its setter runs.
     */
    public Click getClicker() {
        return mClicker;
    }

    public Image getLogoImage() {
        return mLogoImage;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Each setter in the subclass marks its own dirty bit, so only the views that depend on that
     * value refresh.
     */
    public abstract void setClicker(Click clicker);

    public abstract void setLogoImage(Image logoImage);

    public abstract void setTitle(String title);

    @NonNull
    public static CsdkItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CsdkItemGroupMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_group_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CsdkItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, with no parent; the caller attaches the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CsdkItemGroupMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.csdk_item_group_member, null, false, bindingComponent);
    }

    @NonNull
    public static CsdkItemGroupMemberBinding bind(@NonNull View view) {
        // Expects a view inflated from csdk_item_group_member.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemGroupMemberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CsdkItemGroupMemberBinding)bind(bindingComponent, view, R.layout.csdk_item_group_member);
    }
}
