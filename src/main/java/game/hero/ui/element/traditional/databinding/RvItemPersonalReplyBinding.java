/*
 * Gives typed access to the eight views of rv_item_personal_reply: two image views and six text
 * views. inflate attaches the layout into the parent and binds that parent, so the returned
 * binding's root is the caller's container. bind can also be applied to an existing tree. It looks
 * the views up one by one in a fixed order and throws on the first absent view, so every public
 * field of a returned binding is non-null.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** The views of rv_item_personal_reply (a merge layout: the root is the parent given to inflate). */
public final class RvItemPersonalReplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemPersonalReply;

  @NonNull
  public final ImageView ivRvItemPersonalReplyIcon;

  @NonNull
  public final TextView tvRvItemPersonalReplyApkDeveloper;

  @NonNull
  public final TextView tvRvItemPersonalReplyApkLabel;

  @NonNull
  public final TextView tvRvItemPersonalReplyContent;

  @NonNull
  public final TextView tvRvItemPersonalReplyCreateTime;

  @NonNull
  public final TextView tvRvItemPersonalReplyLongImage;

  @NonNull
  public final TextView tvRvItemPersonalReplyReplyCount;

  /**
   * Private and reached only from bind, after all eight lookups have succeeded; it only stores the
   * references.
   */
  private RvItemPersonalReplyBinding(@NonNull View rootView,
      @NonNull ImageView ivRvItemPersonalReply,
      @NonNull ImageView ivRvItemPersonalReplyIcon,
      @NonNull TextView tvRvItemPersonalReplyApkDeveloper,
      @NonNull TextView tvRvItemPersonalReplyApkLabel,
      @NonNull TextView tvRvItemPersonalReplyContent,
      @NonNull TextView tvRvItemPersonalReplyCreateTime,
      @NonNull TextView tvRvItemPersonalReplyLongImage,
      @NonNull TextView tvRvItemPersonalReplyReplyCount) {
    this.rootView = rootView;
    this.ivRvItemPersonalReply = ivRvItemPersonalReply;
    this.ivRvItemPersonalReplyIcon = ivRvItemPersonalReplyIcon;
    this.tvRvItemPersonalReplyApkDeveloper = tvRvItemPersonalReplyApkDeveloper;
    this.tvRvItemPersonalReplyApkLabel = tvRvItemPersonalReplyApkLabel;
    this.tvRvItemPersonalReplyContent = tvRvItemPersonalReplyContent;
    this.tvRvItemPersonalReplyCreateTime = tvRvItemPersonalReplyCreateTime;
    this.tvRvItemPersonalReplyLongImage = tvRvItemPersonalReplyLongImage;
    this.tvRvItemPersonalReplyReplyCount = tvRvItemPersonalReplyReplyCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, which after inflate is the parent container, not a view
    // created by the inflater.
    return rootView;
  }

  @NonNull
  public static RvItemPersonalReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the layout's views to parent, which is why parent is
    // then handed to bind.
    inflater.inflate(R.layout.rv_item_personal_reply, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemPersonalReplyBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read after the block, so it must be declared outside
    // the labeled block.
    int id;
    // A break from any check below skips the constructor call and lands on the error path after
    // the block.
    missingId: {
      id = R.id.ivRvItemPersonalReply;
      // findChildViewById searches beneath rootView only; if rootView is not a ViewGroup, it finds
      // nothing and this first check breaks out.
      ImageView ivRvItemPersonalReply = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPersonalReply == null) {
        break missingId;
      }

      id = R.id.ivRvItemPersonalReplyIcon;
      ImageView ivRvItemPersonalReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPersonalReplyIcon == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalReplyApkDeveloper;
      TextView tvRvItemPersonalReplyApkDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalReplyApkDeveloper == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalReplyApkLabel;
      TextView tvRvItemPersonalReplyApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalReplyApkLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalReplyContent;
      TextView tvRvItemPersonalReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalReplyContent == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalReplyCreateTime;
      TextView tvRvItemPersonalReplyCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalReplyCreateTime == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalReplyLongImage;
      TextView tvRvItemPersonalReplyLongImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalReplyLongImage == null) {
        break missingId;
      }

      id = R.id.tvRvItemPersonalReplyReplyCount;
      TextView tvRvItemPersonalReplyReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPersonalReplyReplyCount == null) {
        break missingId;
      }

      return new RvItemPersonalReplyBinding(rootView, ivRvItemPersonalReply, ivRvItemPersonalReplyIcon, tvRvItemPersonalReplyApkDeveloper, tvRvItemPersonalReplyApkLabel, tvRvItemPersonalReplyContent, tvRvItemPersonalReplyCreateTime, tvRvItemPersonalReplyLongImage, tvRvItemPersonalReplyReplyCount);
    }
    // id holds the failing lookup. For example, if only tvRvItemPersonalReplyReplyCount is absent,
    // the seven earlier lookups pass and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
