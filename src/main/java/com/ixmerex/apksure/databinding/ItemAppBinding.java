/*
 * Creates and exposes the data binding for the item_app layout, which holds two view handles and
 * one bindable PackageMeta. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * item_app, and bind attaches to a view that is already inflated. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The implementing class supplies setPkg,
 * which writes mPkg, and getPkg reads that field back.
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
import com.ixmerex.apksure.model.common.PackageMeta;

public abstract class ItemAppBinding extends ViewDataBinding {

    @NonNull
    public final TextView itemAppChooseTv;

    @NonNull
    public final ImageView itemAppLeftIconIv;

    /**
     * Written by setPkg in the implementing class, and read there by executeBindings when the
     * row's views are filled.
     */
    @Bindable
    protected PackageMeta mPkg;

    protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,TextView itemAppChooseTv, ImageView itemAppLeftIconIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAppChooseTv =itemAppChooseTv;
        this.itemAppLeftIconIv =itemAppLeftIconIv;
    }

    public abstract void setPkg(@Nullable PackageMeta pkg);

    @Nullable
    public PackageMeta getPkg() {
        return mPkg;
    }

    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root supplies the layout parameters, and attachToRoot decides
        // whether the new view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
    }
    @NonNull
    public static ItemAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view before it is cast.
        return (ItemAppBinding)bind(component, view, R.layout.item_app);
    }
}
