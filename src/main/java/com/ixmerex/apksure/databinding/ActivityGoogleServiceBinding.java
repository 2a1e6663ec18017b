/*
 * Declares the binding type for the Google service screen: it holds the bindable
 * ActivityGoogleServiceModel and four public views, and offers static factories that inflate or
 * bind R.layout.activity_google_service. The concrete subclass supplies setVm and the binding
 * logic. The factories return whatever instance the data binding library creates, cast to this
 * type. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.ActivityGoogleServiceModel;

public abstract class ActivityGoogleServiceBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setVm and read by its executeBindings; it may be null.
     */
    @Bindable
    protected ActivityGoogleServiceModel mVm;
    public final ImageView activityAppStatusBackIV;
    public final TextView activityGoogleServiceLaunchTV;
    public final TextView activityGoogleServiceQqContactTV;
    public final TextView activityGoogleServiceUploadTV;

    /**
     * The subclass supplies these views from its mapped binding array; _localFieldCount is how
     * many observable fields it watches.
     */
    protected ActivityGoogleServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView activityAppStatusBackIV, TextView activityGoogleServiceLaunchTV, TextView activityGoogleServiceQqContactTV, TextView activityGoogleServiceUploadTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityAppStatusBackIV = activityAppStatusBackIV;
        this.activityGoogleServiceLaunchTV = activityGoogleServiceLaunchTV;
        this.activityGoogleServiceQqContactTV = activityGoogleServiceQqContactTV;
        this.activityGoogleServiceUploadTV = activityGoogleServiceUploadTV;
    }

    public abstract void setVm(@Nullable ActivityGoogleServiceModel Vm);

    @Nullable
    public ActivityGoogleServiceModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityGoogleServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout under root and attaches it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoogleServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGoogleServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_google_service, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGoogleServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoogleServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGoogleServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_google_service, null, false, component);
    }

    /**
     * Binds to a view that is already inflated; the cast relies on the view having come from
     * activity_google_service.
     */
    public static ActivityGoogleServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoogleServiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGoogleServiceBinding)bind(component, view, R.layout.activity_google_service);
    }
}
