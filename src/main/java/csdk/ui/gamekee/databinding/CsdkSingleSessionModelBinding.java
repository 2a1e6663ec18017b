/*
 * Declares the typed binding for the csdk_single_session_model layout. It holds the
 * SingleSessionModel in mVm, leaves setVm to a concrete subclass, and offers inflate and bind
 * factories. Every factory ends in inflateInternal or the base bind with that layout id, and the
 * overloads without a component pass DataBindingUtil's default one.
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

import com.lanritra.ui.model.SingleSessionModel;
import com.misaza.builder.R;

public abstract class CsdkSingleSessionModelBinding extends ViewDataBinding {
    @Bindable
    protected SingleSessionModel mVm;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass registers, passed
     * straight to ViewDataBinding.
     */
    protected CsdkSingleSessionModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable SingleSessionModel Vm);

    @Nullable
    public SingleSessionModel getVm() {
        return mVm;
    }

    @NonNull
    public static  CsdkSingleSessionModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static  CsdkSingleSessionModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding library maps this layout id to a subclass of this
        // type.
        return (CsdkSingleSessionModelBinding)inflateInternal(inflater, R.layout.csdk_single_session_model, root, attachToRoot, component);
    }

    @NonNull
    public static  CsdkSingleSessionModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static  CsdkSingleSessionModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller adds the root view itself.
        return (CsdkSingleSessionModelBinding)inflateInternal(inflater, R.layout.csdk_single_session_model, null, false, component);
    }

    @NonNull
    public static  CsdkSingleSessionModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static  CsdkSingleSessionModelBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast expects the library to return
        // this type for that layout id.
        return (CsdkSingleSessionModelBinding)bind(component, view, R.layout.csdk_single_session_model);
    }
}
