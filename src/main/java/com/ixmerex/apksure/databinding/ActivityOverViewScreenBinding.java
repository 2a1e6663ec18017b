/*
 * Data-binding base class for the activity_over_view_screen layout, holding its frame, image,
 * title, subtitle and web view as public final fields. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a tree that is already
 * inflated. The forms without a component use DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views that the subclass looks up.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;

public abstract class ActivityOverViewScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flOverview;

  @NonNull
  public final ImageView imageOverview;

  @NonNull
  public final TextView subtitleOverview;

  @NonNull
  public final TextView titleOverview;

  @NonNull
  public final WebView webviewOverview;

  /**
   * Order is alphabetical, so subtitleOverview comes before titleOverview. Both are TextViews, so
   * a mismatch in the subclass would swap them without a compile error.
   */
  protected ActivityOverViewScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flOverview, ImageView imageOverview, TextView subtitleOverview,
      TextView titleOverview, WebView webviewOverview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOverview = flOverview;
    this.imageOverview = imageOverview;
    this.subtitleOverview = subtitleOverview;
    this.titleOverview = titleOverview;
    this.webviewOverview = webviewOverview;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityOverViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOverViewScreenBinding>inflateInternal(inflater, R.layout.activity_over_view_screen, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment; the caller places the returned root view.
   */
  @NonNull
  public static ActivityOverViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOverViewScreenBinding>inflateInternal(inflater, R.layout.activity_over_view_screen, null, false, component);
  }

  /**
   * Expects a view inflated from activity_over_view_screen.
   */
  public static ActivityOverViewScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOverViewScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOverViewScreenBinding)bind(component, view, R.layout.activity_over_view_screen);
  }
}
