/*
 * Base binding for the csdk_item_session_setting_member_add layout, holding a User and a title
 * string as bindable variables. The getters return these, and an implementing class must provide
 * the setters. The static inflate overloads create the layout from a LayoutInflater, and the bind
 * overloads wrap a view already inflated from it. The forms without a component pass the default
 * binding component.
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

import com.lanritra.api.user.User;
import com.misaza.builder.R;

public abstract class CsdkItemSessionSettingMemberAddBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected User mUser;
    @Bindable
    protected String mTitle;

    protected CsdkItemSessionSettingMemberAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    //getters and abstract setters
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        return mUser;
    }
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the returned root
     * still has to be added by the caller.
     */
    @NonNull
    public static CsdkItemSessionSettingMemberAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemSessionSettingMemberAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.csdk_item_session_setting_member_add, root, attachToRoot, component);
    }

    @NonNull
    public static CsdkItemSessionSettingMemberAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CsdkItemSessionSettingMemberAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.csdk_item_session_setting_member_add, null, false, component);
    }
    @NonNull
    public static CsdkItemSessionSettingMemberAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of a csdk_item_session_setting_member_add layout, because the
     * result is cast to this binding type.
     */
    @NonNull
    @Deprecated
    public static CsdkItemSessionSettingMemberAddBinding bind(@NonNull View view, @Nullable Object component) {
        return (CsdkItemSessionSettingMemberAddBinding) bind(component, view, R.layout.csdk_item_session_setting_member_add);
    }
}
