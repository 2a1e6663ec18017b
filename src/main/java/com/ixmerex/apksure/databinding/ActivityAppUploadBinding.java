/*
 * Gives typed access to four views of the activity_app_upload layout: two ImageViews (a back
 * control and an icon) and two TextViews (a commit label and a pause/start label). It also holds a
 * bindable ActivityAppUploadModel in mVm. An instance comes either from inflate, which builds the
 * layout and binding together, or from bind, which wraps a view already inflated from that layout.
 * Each short overload passes DataBindingUtil's default component to the deprecated overload that
 * takes an Object. A concrete subclass supplies setVm, while getVm only reads the field.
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
import com.ixmerex.apksure.model.ActivityAppUploadModel;

public abstract class ActivityAppUploadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityAppStatusBackIV;

  @NonNull
  public final TextView activityAppUploadCommitTv;

  @NonNull
  public final ImageView activityAppUploadIconIV;

  @NonNull
  public final TextView activityAppUploadPauseStartTV;

  @Bindable
  protected ActivityAppUploadModel mVm;

  /**
   * The four views must be passed in the order the fields are declared; they are kept final, so
   * the same view objects stay bound for the binding's lifetime.
   */
  protected ActivityAppUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityAppStatusBackIV, TextView activityAppUploadCommitTv,
      ImageView activityAppUploadIconIV, TextView activityAppUploadPauseStartTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAppStatusBackIV = activityAppStatusBackIV;
    this.activityAppUploadCommitTv = activityAppUploadCommitTv;
    this.activityAppUploadIconIV = activityAppUploadIconIV;
    this.activityAppUploadPauseStartTV = activityAppUploadPauseStartTV;
  }

  /**
   * Subclasses decide whether storing the model also schedules a rebind; until it is first set,
   * getVm returns null.
   */
  public abstract void setVm(@Nullable ActivityAppUploadModel vm);

  @Nullable
  public ActivityAppUploadModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAppUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the root only lends layout parameters and the inflated view is
    // not added to it, following LayoutInflater's usual contract.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAppUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or at the two-argument form, both naming
    // R.layout.activity_app_upload, so every instance wraps that one layout.
    return ViewDataBinding.<ActivityAppUploadBinding>inflateInternal(inflater, R.layout.activity_app_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAppUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAppUploadBinding>inflateInternal(inflater, R.layout.activity_app_upload, null, false, component);
  }

  @NonNull
  public static ActivityAppUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as an Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAppUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding is built for view, so view is expected to be the root of
    // activity_app_upload for the cast to succeed.
    return (ActivityAppUploadBinding)bind(component, view, R.layout.activity_app_upload);
  }
}
