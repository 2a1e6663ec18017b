/*
 * Exposes four view handles of the item_app_download layout and three bindable inputs: a
 * GameDownloadTask and two strings. The factory overloads either inflate item_app_download or bind
 * a view that is already inflated. When no component is given, they use
 * DataBindingUtil.getDefaultComponent(). The implementing class supplies the three setters, which
 * write the protected fields, and the getters here return those fields unchanged.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.GameDownloadTask;

public abstract class ItemAppDownloadBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemAppDownloadDeleteIV;

    @NonNull
    public final ImageView itemAppDownloadIconIV;

    @NonNull
    public final TextView itemAppDownloadPauseStartTV;

    @NonNull
    public final LinearLayout itemAppDownloadRightLL;

    /**
     * Provides the icon, the name and the progress figures that the implementing class writes to
     * the row.
     */
    @Bindable
    protected GameDownloadTask mDownload;

    /**
     * Stored and returned by getPauseStartText. The implementing class's executeBindings does not
     * read it.
     */
    @Bindable
    protected String mPauseStartText;

    /**
     * Written directly into one text view of the row when the bindings run.
     */
    @Bindable
    protected String mStatusText;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the
     * implementing class passes 0.
     */
    protected ItemAppDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView itemAppDownloadDeleteIV, ImageView itemAppDownloadIconIV, TextView itemAppDownloadPauseStartTV, LinearLayout itemAppDownloadRightLL) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAppDownloadDeleteIV =itemAppDownloadDeleteIV;
        this.itemAppDownloadIconIV =itemAppDownloadIconIV;
        this.itemAppDownloadPauseStartTV =itemAppDownloadPauseStartTV;
        this.itemAppDownloadRightLL =itemAppDownloadRightLL;
    }

    public abstract void setDownload(@Nullable GameDownloadTask download);

    public abstract void setPauseStartText(@Nullable String pauseStartText);

    public abstract void setStatusText(@Nullable String statusText);

    @Nullable
    public GameDownloadTask getDownload() {
        return mDownload;
    }

    @Nullable
    public String getPauseStartText() {
        return mPauseStartText;
    }

    @Nullable
    public String getStatusText() {
        return mStatusText;
    }

    @NonNull
    public static ItemAppDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_app_download and lets the library build the matching binding for it.
        return ViewDataBinding.<ItemAppDownloadBinding>inflateInternal(inflater, R.layout.item_app_download, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Has no parent, so the returned root view still has to be added to a container.
        return ViewDataBinding.<ItemAppDownloadBinding>inflateInternal(inflater, R.layout.item_app_download, null, false, component);
    }
    @NonNull
    public static ItemAppDownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppDownloadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view before it is cast.
        return (ItemAppDownloadBinding)bind(component, view, R.layout.item_app_download);
    }
}
