package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.model.GroupSessionModel;
import com.misaza.builder.R;

/**
 * Base for the group-session layout. It holds the bound model and creates or attaches bindings
 * for csdk_group_session_model.
 */
public abstract class CsdkGroupSessionModelBinding extends ViewDataBinding {
    @Bindable
    protected GroupSessionModel mVm;

    protected CsdkGroupSessionModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses store the model and schedule a rebind. Passing null is allowed.
     */
    public abstract void setVm(@Nullable GroupSessionModel Vm);

    @Nullable
    public GroupSessionModel getVm() {
        return mVm;
    }

    /**
     * Uses the default binding component. The result is attached to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static  CsdkGroupSessionModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static  CsdkGroupSessionModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CsdkGroupSessionModelBinding)inflateInternal(inflater, R.layout.csdk_group_session_model, root, attachToRoot, component);
    }

    @NonNull
    public static  CsdkGroupSessionModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static  CsdkGroupSessionModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CsdkGroupSessionModelBinding)inflateInternal(inflater, R.layout.csdk_group_session_model, null, false, component);
    }

    /**
     * The view must have been inflated from csdk_group_session_model, otherwise the cast fails.
     */
    @NonNull
    public static  CsdkGroupSessionModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static  CsdkGroupSessionModelBinding bind(@NonNull View view, @Nullable Object component) {
        return (CsdkGroupSessionModelBinding)bind(component, view, R.layout.csdk_group_session_model);
    }
}
