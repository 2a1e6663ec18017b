/*
 * Holds typed references to the views of the activity_square_supertopic_create layout, plus one
 * bindable variable, vm, of type ActivityAppChooseModel. Inflate overloads build the view tree
 * from that layout, and bind overloads wrap a tree that already exists. Each route goes through
 * ViewDataBinding, which creates the concrete subclass and passes the located views into the
 * protected constructor. Writes to vm go through the abstract setVm, so the subclass decides how a
 * new value is handled, while getVm simply returns the protected field.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.ixmerex.apksure.model.ActivityAppChooseModel;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.vanniktech.emoji.EmojiEditText;

public abstract class ActivitySquareSupertopicCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonPostEmoji;

  @NonNull
  public final ImageButton buttonPostImg;

  @NonNull
  public final EmojiEditText collectionDesc;

  @NonNull
  public final LinearLayout collectionDesc2;

  @NonNull
  public final LinearLayout collectionDescAddGame;

  @NonNull
  public final LinearLayout collectionDescVertical;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  @NonNull
  public final ImageView ivAppImage;

  /**
   * Unlike the comment detail binding, ivDel here is an ImageView.
   */
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final LinearLayout llSuperTop;

  @NonNull
  public final EmojiEditText recommendName;

  @NonNull
  public final RecyclerView rvAppScreenshots;

  /**
   * spline is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View spline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddGame;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppRating;

  /**
   * Null until a setter stores a model; the subclass's setVm is the only shown writer.
   */
  @Bindable
  protected ActivityAppChooseModel mVm;

  /**
   * Stores each view passed in by the subclass. The LinearLayout and EmojiEditText parameters sit
   * close together, so the subclass must keep this exact order or fields will point at the wrong
   * views.
   */
  protected ActivitySquareSupertopicCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonPostEmoji, ImageButton buttonPostImg,
      EmojiEditText collectionDesc, LinearLayout collectionDesc2, LinearLayout collectionDescAddGame,
      LinearLayout collectionDescVertical, TagFlowLayout idFlowlayout, ImageView ivAppImage,
      ImageView ivDel, LinearLayout llAppInfo, LinearLayout llSuperTop,
      EmojiEditText recommendName, RecyclerView rvAppScreenshots, View spline, Toolbar toolbar,
      TextView tvAddGame, TextView tvAppName, TextView tvAppRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPostEmoji = buttonPostEmoji;
    this.buttonPostImg = buttonPostImg;
    this.collectionDesc = collectionDesc;
    this.collectionDesc2 = collectionDesc2;
    this.collectionDescAddGame = collectionDescAddGame;
    this.collectionDescVertical = collectionDescVertical;
    this.idFlowlayout = idFlowlayout;
    this.ivAppImage = ivAppImage;
    this.ivDel = ivDel;
    this.llAppInfo = llAppInfo;
    this.llSuperTop = llSuperTop;
    this.recommendName = recommendName;
    this.rvAppScreenshots = rvAppScreenshots;
    this.spline = spline;
    this.toolbar = toolbar;
    this.tvAddGame = tvAddGame;
    this.tvAppName = tvAppName;
    this.tvAppRating = tvAppRating;
  }

  public abstract void setVm(@Nullable ActivityAppChooseModel vm);

  /**
   * Returns whatever mVm currently holds, which is null before any model has been stored.
   */
  @Nullable
  public ActivityAppChooseModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. With attachToRoot false, root is used only for layout parameters.
   */
  @NonNull
  public static ActivitySquareSupertopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_square_supertopic_create through inflateInternal with the given
   * component; deprecated in favour of the overloads without one.
   */
  @NonNull
  @Deprecated
  public static ActivitySquareSupertopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySquareSupertopicCreateBinding>inflateInternal(inflater, R.layout.activity_square_supertopic_create, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivitySquareSupertopicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with root null and attachToRoot false, but taking an explicit
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivitySquareSupertopicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySquareSupertopicCreateBinding>inflateInternal(inflater, R.layout.activity_square_supertopic_create, null, false, component);
  }

  /**
   * Wraps an already inflated tree of this layout, using the default component.
   */
  public static ActivitySquareSupertopicCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySquareSupertopicCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_square_supertopic_create, since that layout id
    // decides which binding type is returned.
    return (ActivitySquareSupertopicCreateBinding)bind(component, view, R.layout.activity_square_supertopic_create);
  }
}
