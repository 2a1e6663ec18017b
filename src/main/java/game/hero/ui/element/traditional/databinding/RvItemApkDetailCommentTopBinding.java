/*
 * Binds the four views of R.layout.rv_item_apk_detail_comment_top, inflating the layout into a
 * parent supplied by the caller. inflate attaches the layout's views to parent and then binds
 * parent itself, so getRoot returns that parent. bind checks the four children in a fixed order:
 * the Flow helper, the sort TextView, the create ImageView and the create TextView. It returns a
 * binding only when all four are present. Otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemApkDetailCommentTopBinding implements ViewBinding {
  /**
   * The view given to bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow btnRvItemApkDetailCommentCreate;

  @NonNull
  public final TextView btnRvItemApkDetailCommentSort;

  @NonNull
  public final ImageView ivRvItemApkDetailCommentCreate;

  @NonNull
  public final TextView tvRvItemApkDetailCommentCreate;

  /**
   * Private, so instances come only from bind after all four children were found.
   */
  private RvItemApkDetailCommentTopBinding(@NonNull View rootView,
      @NonNull Flow btnRvItemApkDetailCommentCreate,
      @NonNull TextView btnRvItemApkDetailCommentSort,
      @NonNull ImageView ivRvItemApkDetailCommentCreate,
      @NonNull TextView tvRvItemApkDetailCommentCreate) {
    this.rootView = rootView;
    this.btnRvItemApkDetailCommentCreate = btnRvItemApkDetailCommentCreate;
    this.btnRvItemApkDetailCommentSort = btnRvItemApkDetailCommentSort;
    this.ivRvItemApkDetailCommentCreate = ivRvItemApkDetailCommentCreate;
    this.tvRvItemApkDetailCommentCreate = tvRvItemApkDetailCommentCreate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailCommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    // A non-null root makes this inflate attach the layout's views to parent, where bind then
    // finds them.
    inflater.inflate(R.layout.rv_item_apk_detail_comment_top, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailCommentTopBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup overwrites id first, so a break leaves id at the failing ID. Example: if only
    // tvRvItemApkDetailCommentCreate is missing, the first three lookups pass, and the fourth
    // break reports that ID.
    missingId: {
      id = R.id.btnRvItemApkDetailCommentCreate;
      Flow btnRvItemApkDetailCommentCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemApkDetailCommentCreate == null) {
        break missingId;
      }

      id = R.id.btnRvItemApkDetailCommentSort;
      TextView btnRvItemApkDetailCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemApkDetailCommentSort == null) {
        break missingId;
      }

      id = R.id.ivRvItemApkDetailCommentCreate;
      ImageView ivRvItemApkDetailCommentCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemApkDetailCommentCreate == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkDetailCommentCreate;
      TextView tvRvItemApkDetailCommentCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkDetailCommentCreate == null) {
        break missingId;
      }

      // The root is kept as a plain View, with no cast, so the parent may be any ViewGroup.
      return new RvItemApkDetailCommentTopBinding(rootView, btnRvItemApkDetailCommentCreate,
          btnRvItemApkDetailCommentSort, ivRvItemApkDetailCommentCreate,
          tvRvItemApkDetailCommentCreate);
    }
    // Resolves the numeric ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
