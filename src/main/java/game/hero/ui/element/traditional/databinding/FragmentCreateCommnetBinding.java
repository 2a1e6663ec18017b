/*
 * Holds typed references to the fourteen views of the fragment_create_commnet layout, built by
 * either inflate overload or by bind on an existing tree. bind looks the ids up one by one under
 * the root, stops at the first that is absent and throws with that id's name. Only when all
 * fourteen are present does it cast the root to ConstraintLayout and pass everything to the
 * private constructor. The set mixes ConstraintLayout helpers (a Barrier and a Group) and two
 * Space views with visible widgets, and each is required: a layout that drops a helper fails bind
 * just as one that drops a button.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

public final class FragmentCreateCommnetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier places itself at the outer edge of the views it references; holding it lets code
   * read or change those references at run time.
   */
  @NonNull
  public final Barrier barrierCommentCreateApk;

  @NonNull
  public final BLView bgCommentCreateApk;

  /**
   * A Space draws nothing; code can use it only for its position and size.
   */
  @NonNull
  public final Space bgCommentCreateApkTop;

  @NonNull
  public final BLTextView btnCommentCreateApk;

  /**
   * A plain ImageView, while btnCommentCreateCreate is a plain TextView; each declared type must
   * match the layout's class for that id, because the generic lookup casts on assignment.
   */
  @NonNull
  public final ImageView btnCommentCreateApkClose;

  @NonNull
  public final TextView btnCommentCreateCreate;

  @NonNull
  public final BLEditText etCommentCreateInput;

  /**
   * A Group pushes its own visibility onto every view it references, so setting visibility on one
   * of those views directly can be overridden by the Group on its next layout pass.
   */
  @NonNull
  public final Group groupCommentCreateApk;

  @NonNull
  public final ShapeableImageView ivCommentCreateApkIcon;

  /**
   * An EpoxyRecyclerView shows nothing until models or a controller are supplied to it.
   */
  @NonNull
  public final EpoxyRecyclerView rvCommentCreateImage;

  @NonNull
  public final Space spaceCommentCreateApkBottom;

  @NonNull
  public final TextView tvCommentCreateApkLabel;

  @NonNull
  public final TextView tvCommentCreateApkTag;

  @NonNull
  public final TextView tvCommentCreateInputTip;

  /**
   * bind passes the views by position in this order; swapping two parameters of the same type,
   * such as the two Space views, would compile but cross the fields.
   */
  private FragmentCreateCommnetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCommentCreateApk, @NonNull BLView bgCommentCreateApk,
      @NonNull Space bgCommentCreateApkTop, @NonNull BLTextView btnCommentCreateApk,
      @NonNull ImageView btnCommentCreateApkClose, @NonNull TextView btnCommentCreateCreate,
      @NonNull BLEditText etCommentCreateInput, @NonNull Group groupCommentCreateApk,
      @NonNull ShapeableImageView ivCommentCreateApkIcon, @NonNull EpoxyRecyclerView rvCommentCreateImage,
      @NonNull Space spaceCommentCreateApkBottom, @NonNull TextView tvCommentCreateApkLabel,
      @NonNull TextView tvCommentCreateApkTag, @NonNull TextView tvCommentCreateInputTip) {
    this.rootView = rootView;
    this.barrierCommentCreateApk = barrierCommentCreateApk;
    this.bgCommentCreateApk = bgCommentCreateApk;
    this.bgCommentCreateApkTop = bgCommentCreateApkTop;
    this.btnCommentCreateApk = btnCommentCreateApk;
    this.btnCommentCreateApkClose = btnCommentCreateApkClose;
    this.btnCommentCreateCreate = btnCommentCreateCreate;
    this.etCommentCreateInput = etCommentCreateInput;
    this.groupCommentCreateApk = groupCommentCreateApk;
    this.ivCommentCreateApkIcon = ivCommentCreateApkIcon;
    this.rvCommentCreateImage = rvCommentCreateImage;
    this.spaceCommentCreateApkBottom = spaceCommentCreateApkBottom;
    this.tvCommentCreateApkLabel = tvCommentCreateApkLabel;
    this.tvCommentCreateApkTag = tvCommentCreateApkTag;
    this.tvCommentCreateInputTip = tvCommentCreateInputTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCommnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCommnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout rather than parent; the manual addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_create_commnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry all fourteen ids.
   */
  @NonNull
  public static FragmentCreateCommnetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the order written here; with both etCommentCreateInput and
      // tvCommentCreateApkLabel absent, the etCommentCreateInput id is the one reported, since it
      // is searched first.
      id = R.id.barrierCommentCreateApk;
      Barrier barrierCommentCreateApk = ViewBindings.findChildViewById(rootView, id);
      if (barrierCommentCreateApk == null) {
        break missingId;
      }

      id = R.id.bgCommentCreateApk;
      BLView bgCommentCreateApk = ViewBindings.findChildViewById(rootView, id);
      if (bgCommentCreateApk == null) {
        break missingId;
      }

      id = R.id.bgCommentCreateApkTop;
      Space bgCommentCreateApkTop = ViewBindings.findChildViewById(rootView, id);
      if (bgCommentCreateApkTop == null) {
        break missingId;
      }

      id = R.id.btnCommentCreateApk;
      BLTextView btnCommentCreateApk = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentCreateApk == null) {
        break missingId;
      }

      id = R.id.btnCommentCreateApkClose;
      ImageView btnCommentCreateApkClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentCreateApkClose == null) {
        break missingId;
      }

      id = R.id.btnCommentCreateCreate;
      TextView btnCommentCreateCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentCreateCreate == null) {
        break missingId;
      }

      id = R.id.etCommentCreateInput;
      BLEditText etCommentCreateInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentCreateInput == null) {
        break missingId;
      }

      id = R.id.groupCommentCreateApk;
      Group groupCommentCreateApk = ViewBindings.findChildViewById(rootView, id);
      if (groupCommentCreateApk == null) {
        break missingId;
      }

      id = R.id.ivCommentCreateApkIcon;
      ShapeableImageView ivCommentCreateApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentCreateApkIcon == null) {
        break missingId;
      }

      id = R.id.rvCommentCreateImage;
      EpoxyRecyclerView rvCommentCreateImage = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentCreateImage == null) {
        break missingId;
      }

      id = R.id.spaceCommentCreateApkBottom;
      Space spaceCommentCreateApkBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceCommentCreateApkBottom == null) {
        break missingId;
      }

      id = R.id.tvCommentCreateApkLabel;
      TextView tvCommentCreateApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCreateApkLabel == null) {
        break missingId;
      }

      id = R.id.tvCommentCreateApkTag;
      TextView tvCommentCreateApkTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCreateApkTag == null) {
        break missingId;
      }

      id = R.id.tvCommentCreateInputTip;
      TextView tvCommentCreateInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCreateInputTip == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root of another class still fails here with
      // ClassCastException.
      return new FragmentCreateCommnetBinding((ConstraintLayout) rootView,
          barrierCommentCreateApk, bgCommentCreateApk, bgCommentCreateApkTop, btnCommentCreateApk,
          btnCommentCreateApkClose, btnCommentCreateCreate, etCommentCreateInput,
          groupCommentCreateApk, ivCommentCreateApkIcon, rvCommentCreateImage,
          spaceCommentCreateApkBottom, tvCommentCreateApkLabel, tvCommentCreateApkTag,
          tvCommentCreateInputTip);
    }
    // The id left by the break is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
