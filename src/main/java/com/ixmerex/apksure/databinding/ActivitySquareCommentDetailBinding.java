/*
 * Holds typed references to the 24 views of the activity_square_comment_detail layout, so callers
 * reach them as fields instead of looking them up one by one. The static inflate overloads build a
 * new view tree from that layout, and the bind overloads wrap a tree that already exists. Both
 * routes end in ViewDataBinding, which creates the concrete subclass and passes each located view
 * to the protected constructor. The class declares no bindable variables, so its whole job is
 * holding these view references.
 */
package com.ixmerex.apksure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.view.EvaluateView;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.vanniktech.emoji.EmojiTextView;

public abstract class ActivitySquareCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EmojiTextView collectionTitle;

  @NonNull
  public final RelativeLayout containerBackupPackage;

  @NonNull
  public final RelativeLayout containerRecommend;

  @NonNull
  public final EvaluateView cvComment;

  @NonNull
  public final RecyclerView dialogBottomsheetRvLists;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  @NonNull
  public final ImageView ivAddComment;

  @NonNull
  public final ImageView ivAppImage;

  /**
   * Despite its prefix, ivDel is typed as a TextView, so code that handles it as an ImageView will
   * not compile or will fail a cast.
   */
  @NonNull
  public final TextView ivDel;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RecyclerView rvAppScreenshots;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCome;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvTagCreateTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final WebView webView;

  /**
   * Receives each view after the subclass has located and cast it, and stores it in its final
   * field. Many parameters share a type, so a swapped argument would still compile but point a
   * field at the wrong view. _localFieldCount is the number of observable fields the base class
   * tracks.
   */
  protected ActivitySquareCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, EmojiTextView collectionTitle, RelativeLayout containerBackupPackage,
      RelativeLayout containerRecommend, EvaluateView cvComment, RecyclerView dialogBottomsheetRvLists,
      TagFlowLayout idFlowlayout, ImageView ivAddComment, ImageView ivAppImage, TextView ivDel,
      ImageView ivHeader, LinearLayout llAppInfo, RelativeLayout rlComment, RelativeLayout rlGroup,
      RecyclerView rvAppScreenshots, LinearLayout tagContainer, Toolbar toolbar, TextView tvAppName,
      TextView tvCome, TextView tvDate, TextView tvPlayDuration, TextView tvTagCreateTime,
      TextView tvUserName, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collectionTitle = collectionTitle;
    this.containerBackupPackage = containerBackupPackage;
    this.containerRecommend = containerRecommend;
    this.cvComment = cvComment;
    this.dialogBottomsheetRvLists = dialogBottomsheetRvLists;
    this.idFlowlayout = idFlowlayout;
    this.ivAddComment = ivAddComment;
    this.ivAppImage = ivAppImage;
    this.ivDel = ivDel;
    this.ivHeader = ivHeader;
    this.llAppInfo = llAppInfo;
    this.rlComment = rlComment;
    this.rlGroup = rlGroup;
    this.rvAppScreenshots = rvAppScreenshots;
    this.tagContainer = tagContainer;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvCome = tvCome;
    this.tvDate = tvDate;
    this.tvPlayDuration = tvPlayDuration;
    this.tvTagCreateTime = tvTagCreateTime;
    this.tvUserName = tvUserName;
    this.webView = webView;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true the new tree is added to
   * root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySquareCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_square_comment_detail through ViewDataBinding.inflateInternal and
   * passes component through unchanged. It is deprecated in favour of the overloads that take no
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivitySquareCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySquareCommentDetailBinding>inflateInternal(inflater, R.layout.activity_square_comment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * window or container itself.
   */
  @NonNull
  public static ActivitySquareCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null root and attachToRoot false, but with an explicit
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivitySquareCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySquareCommentDetailBinding>inflateInternal(inflater, R.layout.activity_square_comment_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ActivitySquareCommentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySquareCommentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tree came from activity_square_comment_detail, because the
    // layout id passed here selects which binding type is produced.
    return (ActivitySquareCommentDetailBinding)bind(component, view, R.layout.activity_square_comment_detail);
  }
}
