/*
 * Gives typed, immutable access to the views of the fragment_apk_detail layout so callers avoid
 * repeated ID lookups. Both inflate methods end in bind, and bind can also wrap a root that was
 * inflated some other way. bind looks up every required child by ID and calls the private
 * constructor only when all of them are present. The first absent view ends the lookup with a
 * NullPointerException that names its resource, and the finished object exposes the root as a
 * ConstraintLayout.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.ProgressBtnView;

/**
 * Instances come only from bind because the constructor is private, so every field below holds a
 * view that a lookup found.
 */
public final class FragmentApkDetailBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor from the view that bind found under
   * the ID of the same name, so none is null after construction.
   */
  @NonNull
  public final CardView bgApkDetailBottom;

  @NonNull
  public final ProgressBtnView btnApkDetailDownload;

  @NonNull
  public final ImageView btnApkDetailOwnerSetting;

  @NonNull
  public final ImageView btnApkDetailToDownload;

  @NonNull
  public final BLView dividerApkDetailBottomCollect;

  @NonNull
  public final BLView dividerApkDetailBottomPostsCount;

  /**
   * Flow and Group are ConstraintLayout helpers rather than drawn content, and they act on the
   * views they reference by ID in the layout.
   */
  @NonNull
  public final Flow flowApkDetailBottom;

  @NonNull
  public final Flow flowApkDetailBottomCollect;

  @NonNull
  public final Flow flowApkDetailBottomPostsCount;

  @NonNull
  public final Flow flowApkDetailBottomShare;

  @NonNull
  public final Flow flowApkDetailNumber;

  @NonNull
  public final Flow flowApkDetailReport;

  /**
   * Setting visibility on a Group applies it to every view the Group references, so one call can
   * show or hide a whole set.
   */
  @NonNull
  public final Group groupApkDetailBottomBtn;

  @NonNull
  public final Group groupApkDetailBottomBtnCollect;

  @NonNull
  public final Group groupApkDetailBottomBtnLike;

  @NonNull
  public final Group groupApkDetailBottomBtnShare;

  @NonNull
  public final ImageView ivApkDetailBottomCollect;

  @NonNull
  public final ImageView ivApkDetailBottomPostsCount;

  @NonNull
  public final ImageView ivApkDetailBottomShare;

  @NonNull
  public final ImageView ivApkDetailReport;

  /**
   * The binding only holds this reference; nothing here sets an adapter or models on it.
   */
  @NonNull
  public final EpoxyRecyclerView rvApkDetail;

  @NonNull
  public final SwipeRefreshLayout srlApkDetail;

  @NonNull
  public final TextView tvApkDetailBottomCollect;

  @NonNull
  public final TextView tvApkDetailBottomPostsCount;

  @NonNull
  public final TextView tvApkDetailBottomShare;

  @NonNull
  public final TextView tvApkDetailReport;

  /**
   * Arguments are positional and must keep the order used by bind's final call; parameters of the
   * same type, such as the many ImageViews, would swap silently if reordered.
   */
  private FragmentApkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgApkDetailBottom, @NonNull ProgressBtnView btnApkDetailDownload,
      @NonNull ImageView btnApkDetailOwnerSetting, @NonNull ImageView btnApkDetailToDownload,
      @NonNull BLView dividerApkDetailBottomCollect,
      @NonNull BLView dividerApkDetailBottomPostsCount, @NonNull Flow flowApkDetailBottom,
      @NonNull Flow flowApkDetailBottomCollect, @NonNull Flow flowApkDetailBottomPostsCount,
      @NonNull Flow flowApkDetailBottomShare, @NonNull Flow flowApkDetailNumber,
      @NonNull Flow flowApkDetailReport, @NonNull Group groupApkDetailBottomBtn,
      @NonNull Group groupApkDetailBottomBtnCollect, @NonNull Group groupApkDetailBottomBtnLike,
      @NonNull Group groupApkDetailBottomBtnShare, @NonNull ImageView ivApkDetailBottomCollect,
      @NonNull ImageView ivApkDetailBottomPostsCount, @NonNull ImageView ivApkDetailBottomShare,
      @NonNull ImageView ivApkDetailReport, @NonNull EpoxyRecyclerView rvApkDetail,
      @NonNull SwipeRefreshLayout srlApkDetail, @NonNull TextView tvApkDetailBottomCollect,
      @NonNull TextView tvApkDetailBottomPostsCount, @NonNull TextView tvApkDetailBottomShare,
      @NonNull TextView tvApkDetailReport) {
    // Only assignments happen here: bind has already checked each view for null, and no view is
    // changed.
    this.rootView = rootView;
    this.bgApkDetailBottom = bgApkDetailBottom;
    this.btnApkDetailDownload = btnApkDetailDownload;
    this.btnApkDetailOwnerSetting = btnApkDetailOwnerSetting;
    this.btnApkDetailToDownload = btnApkDetailToDownload;
    this.dividerApkDetailBottomCollect = dividerApkDetailBottomCollect;
    this.dividerApkDetailBottomPostsCount = dividerApkDetailBottomPostsCount;
    this.flowApkDetailBottom = flowApkDetailBottom;
    this.flowApkDetailBottomCollect = flowApkDetailBottomCollect;
    this.flowApkDetailBottomPostsCount = flowApkDetailBottomPostsCount;
    this.flowApkDetailBottomShare = flowApkDetailBottomShare;
    this.flowApkDetailNumber = flowApkDetailNumber;
    this.flowApkDetailReport = flowApkDetailReport;
    this.groupApkDetailBottomBtn = groupApkDetailBottomBtn;
    this.groupApkDetailBottomBtnCollect = groupApkDetailBottomBtnCollect;
    this.groupApkDetailBottomBtnLike = groupApkDetailBottomBtnLike;
    this.groupApkDetailBottomBtnShare = groupApkDetailBottomBtnShare;
    this.ivApkDetailBottomCollect = ivApkDetailBottomCollect;
    this.ivApkDetailBottomPostsCount = ivApkDetailBottomPostsCount;
    this.ivApkDetailBottomShare = ivApkDetailBottomShare;
    this.ivApkDetailReport = ivApkDetailReport;
    this.rvApkDetail = rvApkDetail;
    this.srlApkDetail = srlApkDetail;
    this.tvApkDetailBottomCollect = tvApkDetailBottomCollect;
    this.tvApkDetailBottomPostsCount = tvApkDetailBottomPostsCount;
    this.tvApkDetailBottomShare = tvApkDetailBottomShare;
    this.tvApkDetailReport = tvApkDetailReport;
  }

  /**
   * This satisfies ViewBinding.getRoot with a narrower return type, so callers get the
   * ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentApkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root from parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_apk_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every listed ID among its descendants;
   * otherwise this throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentApkDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // id is written before each lookup, so after a break it still holds the ID that was not found.
    // The checks run in field order, so when several views are absent only the first in this
    // sequence is reported. For example, if bgApkDetailBottom exists but btnApkDetailDownload does
    // not, the break happens with id equal to R.id.btnApkDetailDownload and no later ID is tried.
    missingId: {
      id = R.id.bgApkDetailBottom;
      // The result takes its type from the variable it is assigned to, so a view of another class
      // under this ID fails with ClassCastException rather than coming back null.
      CardView bgApkDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgApkDetailBottom == null) {
        break missingId;
      }

      id = R.id.btnApkDetailDownload;
      ProgressBtnView btnApkDetailDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnApkDetailDownload == null) {
        break missingId;
      }

      id = R.id.btnApkDetailOwnerSetting;
      ImageView btnApkDetailOwnerSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnApkDetailOwnerSetting == null) {
        break missingId;
      }

      id = R.id.btnApkDetailToDownload;
      ImageView btnApkDetailToDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnApkDetailToDownload == null) {
        break missingId;
      }

      id = R.id.dividerApkDetailBottomCollect;
      BLView dividerApkDetailBottomCollect = ViewBindings.findChildViewById(rootView, id);
      if (dividerApkDetailBottomCollect == null) {
        break missingId;
      }

      id = R.id.dividerApkDetailBottomPostsCount;
      BLView dividerApkDetailBottomPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (dividerApkDetailBottomPostsCount == null) {
        break missingId;
      }

      id = R.id.flowApkDetailBottom;
      Flow flowApkDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (flowApkDetailBottom == null) {
        break missingId;
      }

      id = R.id.flowApkDetailBottomCollect;
      Flow flowApkDetailBottomCollect = ViewBindings.findChildViewById(rootView, id);
      if (flowApkDetailBottomCollect == null) {
        break missingId;
      }

      id = R.id.flowApkDetailBottomPostsCount;
      Flow flowApkDetailBottomPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (flowApkDetailBottomPostsCount == null) {
        break missingId;
      }

      id = R.id.flowApkDetailBottomShare;
      Flow flowApkDetailBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (flowApkDetailBottomShare == null) {
        break missingId;
      }

      id = R.id.flowApkDetailNumber;
      Flow flowApkDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (flowApkDetailNumber == null) {
        break missingId;
      }

      id = R.id.flowApkDetailReport;
      Flow flowApkDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (flowApkDetailReport == null) {
        break missingId;
      }

      id = R.id.groupApkDetailBottomBtn;
      Group groupApkDetailBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupApkDetailBottomBtn == null) {
        break missingId;
      }

      id = R.id.groupApkDetailBottomBtnCollect;
      Group groupApkDetailBottomBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (groupApkDetailBottomBtnCollect == null) {
        break missingId;
      }

      id = R.id.groupApkDetailBottomBtnLike;
      Group groupApkDetailBottomBtnLike = ViewBindings.findChildViewById(rootView, id);
      if (groupApkDetailBottomBtnLike == null) {
        break missingId;
      }

      id = R.id.groupApkDetailBottomBtnShare;
      Group groupApkDetailBottomBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (groupApkDetailBottomBtnShare == null) {
        break missingId;
      }

      id = R.id.ivApkDetailBottomCollect;
      ImageView ivApkDetailBottomCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivApkDetailBottomCollect == null) {
        break missingId;
      }

      id = R.id.ivApkDetailBottomPostsCount;
      ImageView ivApkDetailBottomPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (ivApkDetailBottomPostsCount == null) {
        break missingId;
      }

      id = R.id.ivApkDetailBottomShare;
      ImageView ivApkDetailBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (ivApkDetailBottomShare == null) {
        break missingId;
      }

      id = R.id.ivApkDetailReport;
      ImageView ivApkDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (ivApkDetailReport == null) {
        break missingId;
      }

      // The list and refresh views are required like the rest, and a missing one aborts the whole
      // binding.
      id = R.id.rvApkDetail;
      EpoxyRecyclerView rvApkDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvApkDetail == null) {
        break missingId;
      }

      id = R.id.srlApkDetail;
      SwipeRefreshLayout srlApkDetail = ViewBindings.findChildViewById(rootView, id);
      if (srlApkDetail == null) {
        break missingId;
      }

      id = R.id.tvApkDetailBottomCollect;
      TextView tvApkDetailBottomCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvApkDetailBottomCollect == null) {
        break missingId;
      }

      id = R.id.tvApkDetailBottomPostsCount;
      TextView tvApkDetailBottomPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApkDetailBottomPostsCount == null) {
        break missingId;
      }

      id = R.id.tvApkDetailBottomShare;
      TextView tvApkDetailBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (tvApkDetailBottomShare == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 26 children were found.
      id = R.id.tvApkDetailReport;
      TextView tvApkDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (tvApkDetailReport == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other
      // class throws ClassCastException here, after every lookup has succeeded.
      return new FragmentApkDetailBinding((ConstraintLayout) rootView, bgApkDetailBottom,
          btnApkDetailDownload, btnApkDetailOwnerSetting, btnApkDetailToDownload,
          dividerApkDetailBottomCollect, dividerApkDetailBottomPostsCount, flowApkDetailBottom,
          flowApkDetailBottomCollect, flowApkDetailBottomPostsCount, flowApkDetailBottomShare,
          flowApkDetailNumber, flowApkDetailReport, groupApkDetailBottomBtn,
          groupApkDetailBottomBtnCollect, groupApkDetailBottomBtnLike, groupApkDetailBottomBtnShare,
          ivApkDetailBottomCollect, ivApkDetailBottomPostsCount, ivApkDetailBottomShare,
          ivApkDetailReport, rvApkDetail, srlApkDetail, tvApkDetailBottomCollect,
          tvApkDetailBottomPostsCount, tvApkDetailBottomShare, tvApkDetailReport);
    }
    // Only a break reaches this line; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view produces the same NullPointerException, and only the ID name in the
    // message differs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
