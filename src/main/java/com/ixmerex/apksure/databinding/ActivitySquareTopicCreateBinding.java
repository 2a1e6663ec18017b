/*
 * Holds typed references to the views of the activity_square_topic_create layout and declares two
 * bindable variables: an OnClickListener and an ActivityAppChooseModel named vm. Besides fields
 * with the same names as in the supertopic form, it carries a RichEditor, a dottedLine view and
 * eight ImageView fields whose names start with button. Inflate overloads create the view tree
 * from the layout and bind overloads wrap an existing one; both go through ViewDataBinding, which
 * builds the concrete subclass and passes the located views to the protected constructor. Both
 * setters are abstract, and the getters return the protected fields directly.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.editor.view.RichEditor;
import com.ixmerex.apksure.model.ActivityAppChooseModel;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.vanniktech.emoji.EmojiEditText;

public abstract class ActivitySquareTopicCreateBinding extends ViewDataBinding {
  /**
   * All eight button fields are ImageViews rather than Button widgets, so any click handling has
   * to be attached to them as plain views.
   */
  @NonNull
  public final ImageView buttonBold;

  @NonNull
  public final ImageView buttonListOl;

  @NonNull
  public final ImageView buttonListUl;

  @NonNull
  public final ImageView buttonPostEmoji;

  @NonNull
  public final ImageView buttonPostImg;

  @NonNull
  public final ImageView buttonRichDo;

  @NonNull
  public final ImageView buttonRichUndo;

  @NonNull
  public final ImageView buttonUnderline;

  @NonNull
  public final EmojiEditText collectionDesc;

  @NonNull
  public final LinearLayout collectionDesc2;

  @NonNull
  public final LinearLayout collectionDescAddGame;

  @NonNull
  public final LinearLayout collectionDescVertical;

  /**
   * dottedLine is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  @NonNull
  public final ImageView ivAppImage;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final LinearLayout llSuperTop;

  @NonNull
  public final EmojiEditText recommendName;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final RecyclerView rvAppScreenshots;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddGame;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppRating;

  /**
   * Null until a setter stores a listener; getOnClickListener returns this field as is.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Null until setVm stores a model; getVm returns it unchanged.
   */
  @Bindable
  protected ActivityAppChooseModel mVm;

  /**
   * Stores each of the 25 views supplied by the subclass. Runs of same-typed parameters, such as
   * the eight ImageViews at the start, mean a wrong argument order would compile silently and bind
   * fields to the wrong views.
   */
  protected ActivitySquareTopicCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonBold, ImageView buttonListOl, ImageView buttonListUl,
      ImageView buttonPostEmoji, ImageView buttonPostImg, ImageView buttonRichDo,
      ImageView buttonRichUndo, ImageView buttonUnderline, EmojiEditText collectionDesc,
      LinearLayout collectionDesc2, LinearLayout collectionDescAddGame,
      LinearLayout collectionDescVertical, View dottedLine, TagFlowLayout idFlowlayout,
      ImageView ivAppImage, ImageView ivDel, LinearLayout llAppInfo, LinearLayout llSuperTop,
      EmojiEditText recommendName, RichEditor richEditor, RecyclerView rvAppScreenshots,
      Toolbar toolbar, TextView tvAddGame, TextView tvAppName, TextView tvAppRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBold = buttonBold;
    this.buttonListOl = buttonListOl;
    this.buttonListUl = buttonListUl;
    this.buttonPostEmoji = buttonPostEmoji;
    this.buttonPostImg = buttonPostImg;
    this.buttonRichDo = buttonRichDo;
    this.buttonRichUndo = buttonRichUndo;
    this.buttonUnderline = buttonUnderline;
    this.collectionDesc = collectionDesc;
    this.collectionDesc2 = collectionDesc2;
    this.collectionDescAddGame = collectionDescAddGame;
    this.collectionDescVertical = collectionDescVertical;
    this.dottedLine = dottedLine;
    this.idFlowlayout = idFlowlayout;
    this.ivAppImage = ivAppImage;
    this.ivDel = ivDel;
    this.llAppInfo = llAppInfo;
    this.llSuperTop = llSuperTop;
    this.recommendName = recommendName;
    this.richEditor = richEditor;
    this.rvAppScreenshots = rvAppScreenshots;
    this.toolbar = toolbar;
    this.tvAddGame = tvAddGame;
    this.tvAppName = tvAppName;
    this.tvAppRating = tvAppRating;
  }

  /**
   * Abstract, so the subclass decides how the listener is stored and whether views are rebound.
   * Null is accepted.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  /**
   * Returns mOnClickListener directly, which is null until something assigns it.
   */
  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Abstract like setOnClickListener, and also accepts null.
   */
  public abstract void setVm(@Nullable ActivityAppChooseModel vm);

  /**
   * Returns mVm directly, with no copy and no default value.
   */
  @Nullable
  public ActivityAppChooseModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. root supplies layout parameters, and the tree is attached to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySquareTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_square_topic_create through inflateInternal, passing component
   * through; deprecated in favour of the overloads without a component.
   */
  @NonNull
  @Deprecated
  public static ActivitySquareTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySquareTopicCreateBinding>inflateInternal(inflater, R.layout.activity_square_topic_create, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view, for example as an
   * activity's content.
   */
  @NonNull
  public static ActivitySquareTopicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the three-argument form with a null root and attachToRoot false, but with an
   * explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivitySquareTopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySquareTopicCreateBinding>inflateInternal(inflater, R.layout.activity_square_topic_create, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout instead of creating a new one.
   */
  public static ActivitySquareTopicCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySquareTopicCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_square_topic_create, because
    // that layout id determines the binding type returned.
    return (ActivitySquareTopicCreateBinding)bind(component, view, R.layout.activity_square_topic_create);
  }
}
