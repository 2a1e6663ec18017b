/*
 * Gives typed access to the eight views of R.layout.include_personal_common, which is inflated
 * directly into a parent supplied by the caller. inflate attaches the layout's views to parent and
 * then runs bind on parent itself. As a result, the binding's root is that parent, and the
 * children are found beneath it. bind looks up each child in a fixed order. It either builds a
 * binding holding all eight views or throws a NullPointerException naming the first missing ID.
 * Only the parent-taking inflate exists, and parent is checked for null before anything is
 * inflated.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.StatusHolderView;

import java.util.Objects;

public final class IncludePersonalCommonBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView bgPersonalCommonContent;

  @NonNull
  public final BLView bgPersonalCommonContentAvatar;

  @NonNull
  public final ImageView ivPersonalCommonBgBall1;

  @NonNull
  public final ImageView ivPersonalCommonBgBall2;

  @NonNull
  public final ImageView ivPersonalCommonBgBall3;

  @NonNull
  public final ShapeableImageView ivPersonalCommonContentAvatar;

  @NonNull
  public final Space spacePersonalCommonContentTop;

  @NonNull
  public final StatusHolderView topStatusHolder;

  /**
   * Private, so bind is the only caller, and it calls this only after every one of the eight
   * lookups returned non-null.
   */
  private IncludePersonalCommonBinding(@NonNull View rootView,
      @NonNull BLView bgPersonalCommonContent, @NonNull BLView bgPersonalCommonContentAvatar,
      @NonNull ImageView ivPersonalCommonBgBall1, @NonNull ImageView ivPersonalCommonBgBall2,
      @NonNull ImageView ivPersonalCommonBgBall3,
      @NonNull ShapeableImageView ivPersonalCommonContentAvatar,
      @NonNull Space spacePersonalCommonContentTop, @NonNull StatusHolderView topStatusHolder) {
    this.rootView = rootView;
    this.bgPersonalCommonContent = bgPersonalCommonContent;
    this.bgPersonalCommonContentAvatar = bgPersonalCommonContentAvatar;
    this.ivPersonalCommonBgBall1 = ivPersonalCommonBgBall1;
    this.ivPersonalCommonBgBall2 = ivPersonalCommonBgBall2;
    this.ivPersonalCommonBgBall3 = ivPersonalCommonBgBall3;
    this.ivPersonalCommonContentAvatar = ivPersonalCommonContentAvatar;
    this.spacePersonalCommonContentTop = spacePersonalCommonContentTop;
    this.topStatusHolder = topStatusHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonalCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. Its
    // return value is not used, because bind works from parent directly.
    inflater.inflate(R.layout.include_personal_common, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludePersonalCommonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    // Example: if bgPersonalCommonContentAvatar and topStatusHolder are both missing, the second
    // lookup breaks first, and the message names bgPersonalCommonContentAvatar.
    missingId: {
      id = R.id.bgPersonalCommonContent;
      BLView bgPersonalCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (bgPersonalCommonContent == null) {
        break missingId;
      }

      id = R.id.bgPersonalCommonContentAvatar;
      BLView bgPersonalCommonContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgPersonalCommonContentAvatar == null) {
        break missingId;
      }

      id = R.id.ivPersonalCommonBgBall1;
      ImageView ivPersonalCommonBgBall1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalCommonBgBall1 == null) {
        break missingId;
      }

      id = R.id.ivPersonalCommonBgBall2;
      ImageView ivPersonalCommonBgBall2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalCommonBgBall2 == null) {
        break missingId;
      }

      id = R.id.ivPersonalCommonBgBall3;
      ImageView ivPersonalCommonBgBall3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalCommonBgBall3 == null) {
        break missingId;
      }

      id = R.id.ivPersonalCommonContentAvatar;
      ShapeableImageView ivPersonalCommonContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalCommonContentAvatar == null) {
        break missingId;
      }

      id = R.id.spacePersonalCommonContentTop;
      Space spacePersonalCommonContentTop = ViewBindings.findChildViewById(rootView, id);
      if (spacePersonalCommonContentTop == null) {
        break missingId;
      }

      id = R.id.topStatusHolder;
      StatusHolderView topStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (topStatusHolder == null) {
        break missingId;
      }

      // There is no cast, so the root stays a plain View and a parent of any ViewGroup type is
      // accepted.
      return new IncludePersonalCommonBinding(rootView, bgPersonalCommonContent,
          bgPersonalCommonContentAvatar, ivPersonalCommonBgBall1, ivPersonalCommonBgBall2,
          ivPersonalCommonBgBall3, ivPersonalCommonContentAvatar, spacePersonalCommonContentTop,
          topStatusHolder);
    }
    // Turns the numeric ID into its resource name through the root's Resources, so the exception
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
