/*
 * Data-binding base class for the activity_home_screen layout. It holds the layout's views as
 * public final fields and offers static ways to get an instance. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, while bind attaches to a view tree that is
 * already inflated. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass ActivityHomeScreenBindingImpl looks
 * the views up and hands them to the constructor, which only stores them.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;

public abstract class ActivityHomeScreenBinding extends ViewDataBinding {
  /**
   * Fields are assigned once in the constructor; the annotations declare them non-null, but
   * nothing here checks it.
   */
  @NonNull
  public final ConstraintLayout clCards;

  @NonNull
  public final ConstraintLayout clNoInternet;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final CardView cv3;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView ivSadCloud;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView subtitle2;

  @NonNull
  public final TextView subtitle3;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvCheckInternetConn;

  @NonNull
  public final TextView tvRetry;

  /**
   * Parameters run in alphabetical field order, and the subclass must pass its casts in this same
   * order. Same-typed views, such as the three title TextViews, would be swapped without a compile
   * error if the order were changed.
   */
  protected ActivityHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCards, ConstraintLayout clNoInternet, CardView cv1, CardView cv2,
      CardView cv3, ImageView image1, ImageView image2, ImageView image3, ImageView ivSadCloud,
      TextView subtitle1, TextView subtitle2, TextView subtitle3, TextView title1, TextView title2,
      TextView title3, TextView tvCheckInternetConn, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCards = clCards;
    this.clNoInternet = clNoInternet;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.ivSadCloud = ivSadCloud;
    this.subtitle1 = subtitle1;
    this.subtitle2 = subtitle2;
    this.subtitle3 = subtitle3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvCheckInternetConn = tvCheckInternetConn;
    this.tvRetry = tvRetry;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root view itself.
   */
  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeScreenBinding>inflateInternal(inflater, R.layout.activity_home_screen, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home_screen rather than creating a new tree.
   */
  public static ActivityHomeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeScreenBinding)bind(component, view, R.layout.activity_home_screen);
  }
}
