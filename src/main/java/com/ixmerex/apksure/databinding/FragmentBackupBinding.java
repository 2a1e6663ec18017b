/*
 * Data-binding base class for the fragment_backup layout. It exposes fourteen views as public
 * final fields: a MaterialButton, a CardView, two LinearLayouts, an EditText, a
 * FragmentContainerView, three AppCompatImageButtons, a FrameLayout, a ProgressBar, a RecyclerView
 * and two TextViews. All inflate overloads reach ViewDataBinding.inflateInternal with this layout
 * id, and bind wraps a tree that is already inflated. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). The constructor only stores the views that a
 * concrete subclass looks up.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentBackupBinding extends ViewDataBinding {
  /**
   * Every field is set exactly once in the constructor and cannot be reassigned.
   */
  @NonNull
  public final MaterialButton buttonBackupAction;

  @NonNull
  public final CardView cardSearch;

  @NonNull
  public final LinearLayout containerBackupSearchBar;

  @NonNull
  public final LinearLayout containerBackupSelectionBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FragmentContainerView fragmentContainerBackupStorageSetup;

  @NonNull
  public final AppCompatImageButton ibBackupSearchMore;

  @NonNull
  public final AppCompatImageButton ibBackupSelectAll;

  @NonNull
  public final AppCompatImageButton ibBackupToolbarAction;

  @NonNull
  public final FrameLayout overlayBackupIndexing;

  @NonNull
  public final ProgressBar progressBackupIndexing;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvBackupIndexingStatus;

  @NonNull
  public final TextView tvBackupSelectionStatus;

  /**
   * Views arrive in alphabetical field order. The image buttons, the LinearLayouts and the
   * TextViews share types, so an argument swapped in a subclass still compiles and binds the wrong
   * view.
   */
  protected FragmentBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonBackupAction, CardView cardSearch,
      LinearLayout containerBackupSearchBar, LinearLayout containerBackupSelectionBar,
      EditText etSearch, FragmentContainerView fragmentContainerBackupStorageSetup,
      AppCompatImageButton ibBackupSearchMore, AppCompatImageButton ibBackupSelectAll,
      AppCompatImageButton ibBackupToolbarAction, FrameLayout overlayBackupIndexing,
      ProgressBar progressBackupIndexing, RecyclerView rvPackages,
      TextView tvBackupIndexingStatus, TextView tvBackupSelectionStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackupAction = buttonBackupAction;
    this.cardSearch = cardSearch;
    this.containerBackupSearchBar = containerBackupSearchBar;
    this.containerBackupSelectionBar = containerBackupSelectionBar;
    this.etSearch = etSearch;
    this.fragmentContainerBackupStorageSetup = fragmentContainerBackupStorageSetup;
    this.ibBackupSearchMore = ibBackupSearchMore;
    this.ibBackupSelectAll = ibBackupSelectAll;
    this.ibBackupToolbarAction = ibBackupToolbarAction;
    this.overlayBackupIndexing = overlayBackupIndexing;
    this.progressBackupIndexing = progressBackupIndexing;
    this.rvPackages = rvPackages;
    this.tvBackupIndexingStatus = tvBackupIndexingStatus;
    this.tvBackupSelectionStatus = tvBackupSelectionStatus;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only to supply layout
   * parameters.
   */
  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the binding component explicitly; the parameter is marked nullable.
   */
  @NonNull
  @Deprecated
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBackupBinding>inflateInternal(inflater, R.layout.fragment_backup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBackupBinding>inflateInternal(inflater, R.layout.fragment_backup, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_backup instead of inflating again.
   */
  public static FragmentBackupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding found for the view belongs to fragment_backup.
   */
  @Deprecated
  public static FragmentBackupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBackupBinding)bind(component, view, R.layout.fragment_backup);
  }
}
