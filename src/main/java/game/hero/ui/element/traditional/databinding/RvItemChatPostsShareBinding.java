/*
 * Holds typed references to the twelve views of the rv_item_chat_posts_share layout so callers can
 * reach them without repeated lookups. inflate adds that layout's views into a given parent and
 * then hands the parent to bind. bind looks up each view by id in a fixed order and builds the
 * instance through the private constructor. Every reference is final and set once, so an instance
 * reflects the view tree only as it was when bind ran. A missing view stops binding with a
 * NullPointerException that names the absent resource.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemChatPostsShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; when the binding is built through inflate, this is the parent passed in,
   * not a new child view.
   */
  @NonNull
  private final View rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers rather than drawn content, but bind still
   * requires both to be present.
   */
  @NonNull
  public final Barrier barrierRvItemChatPostsShareContent;

  @NonNull
  public final BLView bgRvItemChatPostsShare;

  @NonNull
  public final View dividerRvItemChatPostsShareExt;

  /**
   * ConstraintLayout applies a Group's visibility to every view the Group references, so changing
   * this field can show or hide several views at once.
   */
  @NonNull
  public final Group groupRvItemChatPostsShareExt;

  @NonNull
  public final ImageView ivRvItemChatPostsShare;

  @NonNull
  public final ShapeableImageView ivRvItemChatPostsShareAvatar;

  @NonNull
  public final ShapeableImageView ivRvItemChatPostsShareContent;

  @NonNull
  public final ShapeableImageView ivRvItemChatPostsShareExt;

  @NonNull
  public final Space spaceRvItemChatPostsShareContent;

  @NonNull
  public final TextView tvRvItemChatPostsShareContent;

  @NonNull
  public final TextView tvRvItemChatPostsShareExt;

  @NonNull
  public final TextView tvRvItemChatPostsShareNick;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree;
   * the constructor stores the references as given without checking them again.
   */
  private RvItemChatPostsShareBinding(@NonNull View rootView,
      @NonNull Barrier barrierRvItemChatPostsShareContent, @NonNull BLView bgRvItemChatPostsShare,
      @NonNull View dividerRvItemChatPostsShareExt, @NonNull Group groupRvItemChatPostsShareExt,
      @NonNull ImageView ivRvItemChatPostsShare,
      @NonNull ShapeableImageView ivRvItemChatPostsShareAvatar,
      @NonNull ShapeableImageView ivRvItemChatPostsShareContent,
      @NonNull ShapeableImageView ivRvItemChatPostsShareExt,
      @NonNull Space spaceRvItemChatPostsShareContent,
      @NonNull TextView tvRvItemChatPostsShareContent, @NonNull TextView tvRvItemChatPostsShareExt,
      @NonNull TextView tvRvItemChatPostsShareNick) {
    this.rootView = rootView;
    this.barrierRvItemChatPostsShareContent = barrierRvItemChatPostsShareContent;
    this.bgRvItemChatPostsShare = bgRvItemChatPostsShare;
    this.dividerRvItemChatPostsShareExt = dividerRvItemChatPostsShareExt;
    this.groupRvItemChatPostsShareExt = groupRvItemChatPostsShareExt;
    this.ivRvItemChatPostsShare = ivRvItemChatPostsShare;
    this.ivRvItemChatPostsShareAvatar = ivRvItemChatPostsShareAvatar;
    this.ivRvItemChatPostsShareContent = ivRvItemChatPostsShareContent;
    this.ivRvItemChatPostsShareExt = ivRvItemChatPostsShareExt;
    this.spaceRvItemChatPostsShareContent = spaceRvItemChatPostsShareContent;
    this.tvRvItemChatPostsShareContent = tvRvItemChatPostsShareContent;
    this.tvRvItemChatPostsShareExt = tvRvItemChatPostsShareExt;
    this.tvRvItemChatPostsShareNick = tvRvItemChatPostsShareNick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemChatPostsShareBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // The labeled block is a single failure exit: any null lookup breaks out to the throw below,
    // and only the path where all twelve views are found reaches the return.
    missingId: {
      id = R.id.barrierRvItemChatPostsShareContent;
      // Lookups run in this order and stop at the first miss. For example, if the barrier is found
      // but bgRvItemChatPostsShare is not, id equals R.id.bgRvItemChatPostsShare and the later
      // views are never searched.
      Barrier barrierRvItemChatPostsShareContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierRvItemChatPostsShareContent == null) {
        break missingId;
      }

      id = R.id.bgRvItemChatPostsShare;
      BLView bgRvItemChatPostsShare = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemChatPostsShare == null) {
        break missingId;
      }

      id = R.id.dividerRvItemChatPostsShareExt;
      View dividerRvItemChatPostsShareExt = ViewBindings.findChildViewById(rootView, id);
      if (dividerRvItemChatPostsShareExt == null) {
        break missingId;
      }

      id = R.id.groupRvItemChatPostsShareExt;
      Group groupRvItemChatPostsShareExt = ViewBindings.findChildViewById(rootView, id);
      if (groupRvItemChatPostsShareExt == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatPostsShare;
      ImageView ivRvItemChatPostsShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatPostsShare == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatPostsShareAvatar;
      ShapeableImageView ivRvItemChatPostsShareAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatPostsShareAvatar == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatPostsShareContent;
      ShapeableImageView ivRvItemChatPostsShareContent = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatPostsShareContent == null) {
        break missingId;
      }

      id = R.id.ivRvItemChatPostsShareExt;
      ShapeableImageView ivRvItemChatPostsShareExt = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemChatPostsShareExt == null) {
        break missingId;
      }

      id = R.id.spaceRvItemChatPostsShareContent;
      Space spaceRvItemChatPostsShareContent = ViewBindings.findChildViewById(rootView, id);
      if (spaceRvItemChatPostsShareContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatPostsShareContent;
      TextView tvRvItemChatPostsShareContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatPostsShareContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatPostsShareExt;
      TextView tvRvItemChatPostsShareExt = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatPostsShareExt == null) {
        break missingId;
      }

      id = R.id.tvRvItemChatPostsShareNick;
      TextView tvRvItemChatPostsShareNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemChatPostsShareNick == null) {
        break missingId;
      }

      return new RvItemChatPostsShareBinding(rootView, barrierRvItemChatPostsShareContent,
          bgRvItemChatPostsShare, dividerRvItemChatPostsShareExt, groupRvItemChatPostsShareExt,
          ivRvItemChatPostsShare, ivRvItemChatPostsShareAvatar, ivRvItemChatPostsShareContent,
          ivRvItemChatPostsShareExt, spaceRvItemChatPostsShareContent, tvRvItemChatPostsShareContent,
          tvRvItemChatPostsShareExt, tvRvItemChatPostsShareNick);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes no attachToRoot flag, because the two-argument inflate with a non-null parent attaches
   * the layout's views directly to parent.
   */
  @NonNull
  public static RvItemChatPostsShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the layout is inflated into it and it then becomes the
    // binding root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_chat_posts_share, parent);
    // Binds the parent rather than a new child, so ids are looked up among everything beneath
    // parent, including any children it held before inflation.
    return bind(parent);
  }
}
