/*
 * Declares the binding type of the game-manage screen: three label views from the layout and one
 * bindable model, vm. The concrete subclass implements setVm, and getVm only returns the stored
 * model. That model is null until a subclass stores one.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.viewmodels.GameManageModel;

/** Binding of R.layout.activity_game_manage, in the DataBinding compiler's form: three action labels and one variable, vm. */
public abstract class ActivityGameManageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, one field per label in the layout.
   */
  @NonNull
  public final TextView activityGameManageDownloadTV;
  @NonNull
  public final TextView activityGameManageUpdateTV;
  @NonNull
  public final TextView activityGameManageUploadTV;

  @Bindable
  protected GameManageModel mVm;

  /**
   * Receives the three labels already looked up from the inflated layout.
   */
  protected ActivityGameManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityGameManageDownloadTV, TextView activityGameManageUpdateTV, TextView activityGameManageUploadTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGameManageDownloadTV = activityGameManageDownloadTV;
    this.activityGameManageUpdateTV = activityGameManageUpdateTV;
    this.activityGameManageUploadTV = activityGameManageUploadTV;
  }

  /**
   * Left to the concrete binding, which decides what storing a model triggers.
   */
  public abstract void setVm(@Nullable GameManageModel vm);

  @Nullable
  public GameManageModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGameManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return DataBindingUtil.inflate(inflater, R.layout.activity_game_manage, root, attachToRoot);
  }

  public static ActivityGameManageBinding bind(@NonNull View view) {
    // A null binding component means the default component applies.
    return ((ActivityGameManageBinding) bind(null, view, R.layout.activity_game_manage));
  }
}
