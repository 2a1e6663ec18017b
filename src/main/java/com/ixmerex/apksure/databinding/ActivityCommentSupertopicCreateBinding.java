/*
 * Declares the binding type of the supertopic comment-create screen, with no view fields and no
 * variables. inflate and bind give back the concrete binding that DataBindingUtil creates for this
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
 * Binding of R.layout.activity_comment_supertopic_create, in the DataBinding compiler's form: the layout declares no
 * variables, so it binds nothing.
 */
public abstract class ActivityCommentSupertopicCreateBinding extends ViewDataBinding {

  /**
   * Only subclasses construct it; the local field count is the number of observables the binding
   * watches.
   */
  protected ActivityCommentSupertopicCreateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCommentSupertopicCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return DataBindingUtil.inflate(inflater, R.layout.activity_comment_supertopic_create, root, attachToRoot);
  }

  public static ActivityCommentSupertopicCreateBinding bind(@NonNull View view) {
    // Passing a null binding component makes the default component apply.
    return ((ActivityCommentSupertopicCreateBinding) bind(null, view, R.layout.activity_comment_supertopic_create));
  }
}
