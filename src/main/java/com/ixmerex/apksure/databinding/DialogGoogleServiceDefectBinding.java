/*
 * Declares the binding type of the Google-service-defect dialog, with no view fields and no
 * variables. inflate and bind return the concrete binding that DataBindingUtil makes for this
 * layout.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;

/**
 * Binding of R.layout.dialog_google_service_defect, in the DataBinding compiler's form: the layout declares no
 * variables, so it binds nothing.
 */
public abstract class DialogGoogleServiceDefectBinding extends ViewDataBinding {

  /**
   * Only subclasses construct it; the local field count is how many observables the binding
   * watches.
   */
  protected DialogGoogleServiceDefectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogGoogleServiceDefectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params for the inflated view.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_google_service_defect, root, attachToRoot);
  }

  public static DialogGoogleServiceDefectBinding bind(@NonNull View view) {
    // A null binding component lets the default component apply.
    return ((DialogGoogleServiceDefectBinding) bind(null, view, R.layout.dialog_google_service_defect));
  }
}
