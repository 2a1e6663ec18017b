/*
 * Declares the binding surface for the dialog_layout resource: four views (three TextViews and a
 * CheckBox) are exposed as final fields, and seven bindable values are kept as untyped Objects.
 * The getters only return the stored fields. The matching setters are abstract, so storing a value
 * and scheduling the view update is left to a subclass such as DialogLayoutBindingImpl. Instances
 * are created through the static inflate and bind overloads, which all end in ViewDataBinding's
 * inflateInternal or bind helpers with R.layout.dialog_layout.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.R;

public abstract class DialogLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView dialogLayoutCenterTV;

  @NonNull
  public final CheckBox dialogLayoutCheckBox;

  @NonNull
  public final TextView dialogLayoutLeftTV;

  @NonNull
  public final TextView dialogLayoutRightTV;

  /**
   * Held as Object rather than String, so callers may pass any value; the subclass only tests it
   * for null before handing it to CustomBinding.text.
   */
  @Bindable
  protected Object mCenterText;

  @Bindable
  protected Object mCheckBoxText;

  /**
   * Unlike the other values this is not text: the subclass shows a FrameLayout holder only when it
   * is non-null and passes it to CustomBinding.inflateLayout.
   */
  @Bindable
  protected Object mContentLayout;

  @Bindable
  protected Object mLeftText;

  @Bindable
  protected Object mMessageText;

  @Bindable
  protected Object mRightText;

  @Bindable
  protected Object mTitleText;

  /**
   * _localFieldCount is the number of observed local fields handed to ViewDataBinding;
   * DialogLayoutBindingImpl passes 0.
   */
  protected DialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogLayoutCenterTV, CheckBox dialogLayoutCheckBox, TextView dialogLayoutLeftTV,
      TextView dialogLayoutRightTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLayoutCenterTV = dialogLayoutCenterTV;
    this.dialogLayoutCheckBox = dialogLayoutCheckBox;
    this.dialogLayoutLeftTV = dialogLayoutLeftTV;
    this.dialogLayoutRightTV = dialogLayoutRightTV;
  }

  public abstract void setCenterText(@Nullable Object centerText);

  @Nullable
  public Object getCenterText() {
    return mCenterText;
  }

  public abstract void setCheckBoxText(@Nullable Object checkBoxText);

  @Nullable
  public Object getCheckBoxText() {
    return mCheckBoxText;
  }

  public abstract void setContentLayout(@Nullable Object contentLayout);

  @Nullable
  public Object getContentLayout() {
    return mContentLayout;
  }

  public abstract void setLeftText(@Nullable Object leftText);

  @Nullable
  public Object getLeftText() {
    return mLeftText;
  }

  public abstract void setMessageText(@Nullable Object messageText);

  @Nullable
  public Object getMessageText() {
    return mMessageText;
  }

  public abstract void setRightText(@Nullable Object rightText);

  @Nullable
  public Object getRightText() {
    return mRightText;
  }

  public abstract void setTitleText(@Nullable Object titleText);

  @Nullable
  public Object getTitleText() {
    return mTitleText;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, null, false, component);
  }

  public static DialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by the dialog_layout id and casts the result to this type.
    return (DialogLayoutBinding)bind(component, view, R.layout.dialog_layout);
  }
}
