/*
 * Gives typed entry points to the fragment_user_collection layout. inflate builds a new view tree
 * through DataBindingUtil, and bind wraps a view tree already inflated from that layout.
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
 * Binding of R.layout.fragment_user_collection, in the DataBinding compiler's form: the layout declares no
 * variables, so it binds nothing.
 */
public abstract class FragmentUserCollectionBinding extends ViewDataBinding {

  /**
   * The last argument is the number of observable fields a subclass tracks;
   * FragmentUserCollectionBindingImpl passes 0.
   */
  protected FragmentUserCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentUserCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_user_collection, root, attachToRoot);
  }

  public static FragmentUserCollectionBinding bind(@NonNull View view) {
    // A null component makes the library use its default binding component. The cast holds because
    // the layout id picks the binding type created for this layout.
    return ((FragmentUserCollectionBinding) bind(null, view, R.layout.fragment_user_collection));
  }
}
