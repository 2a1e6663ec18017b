/*
 * Abstract data-binding class for the csdk_activity_model layout, giving typed access to its two
 * image views with IDs and to a bindable Tab variable named vm. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with the layout ID, and the shorter forms pass
 * DataBindingUtil.getDefaultComponent(). The object returned is the concrete binding created for
 * that layout, which fills the view fields and implements setVm.
 */
package csdk.ui.gamekee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanritra.ui.Tab;
import com.misaza.builder.R;

public abstract class CsdkActivityModelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView csdkHomeModelStatusAddIV;

    @NonNull
    public final ImageView csdkHomeModelStatusCloseIV;

    /**
     * Written by the concrete setVm and read back by getVm; it stays null until set.
     */
    @Bindable
    protected Tab mVm;

    protected CsdkActivityModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView csdkHomeModelStatusAddIV, ImageView csdkHomeModelStatusCloseIV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.csdkHomeModelStatusAddIV = csdkHomeModelStatusAddIV;
        this.csdkHomeModelStatusCloseIV = csdkHomeModelStatusCloseIV;
    }

    public abstract void setVm(@Nullable Tab vm);

    @Nullable
    public Tab getVm() {
        return mVm;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the view.
     */
    @NonNull
    public static CsdkActivityModelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CsdkActivityModelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CsdkActivityModelBinding>inflateInternal(inflater, R.layout.csdk_activity_model, root, attachToRoot, component);
    }
    @NonNull
    public static CsdkActivityModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CsdkActivityModelBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflates with no parent, so the layout params set on the XML root are not applied.
        return ViewDataBinding.<CsdkActivityModelBinding>inflateInternal(inflater, R.layout.csdk_activity_model, null, false, component);
    }
    public static CsdkActivityModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CsdkActivityModelBinding bind(@NonNull View view,
                                                @Nullable Object component) {
        return (CsdkActivityModelBinding)bind(component, view, R.layout.csdk_activity_model);
    }
}
