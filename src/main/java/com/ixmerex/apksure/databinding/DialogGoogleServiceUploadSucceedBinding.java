/*
 * Gives typed entry points to the dialog_google_service_upload_succeed layout. inflate builds a
 * new view tree through DataBindingUtil, and bind wraps a view tree already inflated from that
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
 * Binding of R.layout.dialog_google_service_upload_succeed, in the DataBinding compiler's form: the layout declares no
 * variables, so it binds nothing.
 */
public abstract class DialogGoogleServiceUploadSucceedBinding extends ViewDataBinding {

  /**
   * The last argument is the number of observable fields a subclass tracks;
   * DialogGoogleServiceUploadSucceedBindingImpl passes 0.
   */
  protected DialogGoogleServiceUploadSucceedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogGoogleServiceUploadSucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_google_service_upload_succeed, root, attachToRoot);
  }

  public static DialogGoogleServiceUploadSucceedBinding bind(@NonNull View view) {
    // A null component makes the library use its default binding component. The cast holds because
    // the layout id picks the binding type created for this layout.
    return ((DialogGoogleServiceUploadSucceedBinding) bind(null, view, R.layout.dialog_google_service_upload_succeed));
  }
}
