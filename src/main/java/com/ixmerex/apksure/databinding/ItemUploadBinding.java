/*
 * Describes one upload row with three bindable values: the pause/start label, the status text and
 * the upload task. It also holds four ID'd views: the root, the delete and icon images, and the
 * pause/start text. The static inflate and bind factories mirror each other. Those without a
 * component pass DataBindingUtil's default component to an overload that has ViewDataBinding build
 * a binding for the item_upload layout. That overload returns the concrete subclass, which
 * implements the three setters.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.GameUploadTask;

public abstract class ItemUploadBinding extends ViewDataBinding {
  @Bindable
  protected String mPauseStartText;

  @Bindable
  protected String mStatusText;

  /**
   * Upload task whose status, progress and source package drive most of the row; getUpload returns
   * the last value passed to setUpload.
   */
  @Bindable
  protected GameUploadTask mUpload;

  public final ImageView itemAppUploadDeleteIV;

  public final ImageView itemAppUploadIconIV;

  public final TextView itemAppUploadPauseStartTV;

  /**
   * Root layout of the row; the subclass also gives it a click handler.
   */
  public final RelativeLayout itemAppUploadRootRL;

  /**
   * Takes the four views in the order the subclass reads them from its mapped view array.
   */
  protected ItemUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemAppUploadDeleteIV, ImageView itemAppUploadIconIV,
      TextView itemAppUploadPauseStartTV, RelativeLayout itemAppUploadRootRL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAppUploadDeleteIV = itemAppUploadDeleteIV;
    this.itemAppUploadIconIV = itemAppUploadIconIV;
    this.itemAppUploadPauseStartTV = itemAppUploadPauseStartTV;
    this.itemAppUploadRootRL = itemAppUploadRootRL;
  }

  public abstract void setPauseStartText(String pauseStartText);

  public String getPauseStartText() {
    return mPauseStartText;
  }

  public abstract void setStatusText(String statusText);

  public String getStatusText() {
    return mStatusText;
  }

  public abstract void setUpload(GameUploadTask upload);

  public GameUploadTask getUpload() {
    return mUpload;
  }

  public static ItemUploadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, root, attachToRoot, component);
  }

  public static ItemUploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates unattached, with a null root and attachToRoot false, so the caller must place the
   * returned root view.
   */
  @Deprecated
  public static ItemUploadBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, null, false, component);
  }

  public static ItemUploadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from item_upload.
   */
  @Deprecated
  public static ItemUploadBinding bind(View view, Object component) {
    return (ItemUploadBinding)bind(component, view, R.layout.item_upload);
  }
}
