/*
 * Holds the five views of the item_app_collection layout and a bindable PackageMeta, and builds
 * them either from an inflater or from an existing view. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with item_app_collection, and bind casts what the library
 * returns for that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are marked deprecated.
 * setPkg is left to the implementing class, while getPkg returns the stored field.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.common.PackageMeta;

public abstract class ItemAppCollectionBinding extends ViewDataBinding {

    /**
     * Root of the layout, taken from binding slot 0. The other four handles are looked up by view
     * id.
     */
    @NonNull
    public final RelativeLayout containerCollection;

    @NonNull
    public final TextView itemAppChooseTv;

    @NonNull
    public final ImageView itemAppLeftIconIv;

    @NonNull
    public final TextView tvApkTag;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stored by setPkg. In this layout executeBindings does not read it, so it is only returned by
     * getPkg.
     */
    @Bindable
    protected PackageMeta mPkg;

    protected ItemAppCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,RelativeLayout containerCollection, TextView itemAppChooseTv, ImageView itemAppLeftIconIv, TextView tvApkTag, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCollection =containerCollection;
        this.itemAppChooseTv =itemAppChooseTv;
        this.itemAppLeftIconIv =itemAppLeftIconIv;
        this.tvApkTag =tvApkTag;
        this.tvTitle =tvTitle;
    }

    public abstract void setPkg(@Nullable PackageMeta pkg);

    @Nullable
    public PackageMeta getPkg() {
        return mPkg;
    }

    @NonNull
    public static ItemAppCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root at once. A null root leaves the
        // view without parent layout parameters.
        return ViewDataBinding.<ItemAppCollectionBinding>inflateInternal(inflater, R.layout.item_app_collection, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAppCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the caller must place the returned root view in a container.
        return ViewDataBinding.<ItemAppCollectionBinding>inflateInternal(inflater, R.layout.item_app_collection, null, false, component);
    }
    @NonNull
    public static ItemAppCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library building an ItemAppCollectionBinding for this layout id.
        return (ItemAppCollectionBinding)bind(component, view, R.layout.item_app_collection);
    }
}
