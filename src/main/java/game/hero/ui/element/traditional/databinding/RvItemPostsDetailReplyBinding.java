/*
 * Gives typed access to the sixteen views of the rv_item_posts_detail_reply row: avatar, nick,
 * grade, medal, time and a more button; the content text, an image and a long-image text; an apk
 * block with background, icon, label, tag and group; and a count text with its flow view. inflate
 * attaches the layout's views to parent and binds against it, so getRoot returns the caller's
 * parent. bind resolves all sixteen ids in field order and builds the binding only when every one
 * is found; the first absent id is reported by name.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_posts_detail_reply, a merge layout: a reply row. */
public final class RvItemPostsDetailReplyBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, which the layout's views were added to.
   */
  @NonNull private final View rootView;
  @NonNull public final ImageView ivRvItemPostsDetailReplyAvatar;
  @NonNull public final TextView tvRvItemPostsDetailReplyNick;
  @NonNull public final ImageView ivRvItemPostsDetailReplyGrade;
  @NonNull public final ImageView ivRvItemPostsDetailReplyMedal;
  @NonNull public final TextView tvRvItemPostsDetailReplyTime;
  /**
   * Typed as an ImageView despite its btn prefix, so the cast in bind requires an ImageView under
   * this id.
   */
  @NonNull public final ImageView btnRvItemPostsDetailReplyMore;
  @NonNull public final TextView tvRvItemPostsDetailReplyContent;
  @NonNull public final ImageView ivRvItemPostsDetailReplyImage;
  /**
   * A TextView with its own id, looked up right after the image view; bind requires both to exist.
   */
  @NonNull public final TextView tvRvItemPostsDetailReplyLongImage;
  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View bgRvItemPostsDetailReplyApk;
  @NonNull public final ImageView ivRvItemPostsDetailReplyApkIcon;
  @NonNull public final TextView tvRvItemPostsDetailReplyApkLabel;
  @NonNull public final TextView tvRvItemPostsDetailReplyApkTag;
  /**
   * A ConstraintLayout Group: visibility or elevation set on it is applied to the views the layout
   * references from it, so toggling it can show or hide several views at once.
   */
  @NonNull public final Group groupRvItemPostsDetailReplyApk;
  /**
   * Also a plain View field; whatever class the layout gives it, bind only needs it to be a View.
   */
  @NonNull public final View flowRvItemPostsDetailReplyCount;
  @NonNull public final TextView tvRvItemPostsDetailReplyCount;

  /**
   * All sixteen views arrive positionally in the same order as the fields; swapping two parameters
   * of the same type, such as two TextViews, still compiles but binds the wrong views.
   */
  private RvItemPostsDetailReplyBinding(@NonNull View rootView, @NonNull ImageView ivRvItemPostsDetailReplyAvatar, @NonNull TextView tvRvItemPostsDetailReplyNick, @NonNull ImageView ivRvItemPostsDetailReplyGrade, @NonNull ImageView ivRvItemPostsDetailReplyMedal, @NonNull TextView tvRvItemPostsDetailReplyTime, @NonNull ImageView btnRvItemPostsDetailReplyMore, @NonNull TextView tvRvItemPostsDetailReplyContent, @NonNull ImageView ivRvItemPostsDetailReplyImage, @NonNull TextView tvRvItemPostsDetailReplyLongImage, @NonNull View bgRvItemPostsDetailReplyApk, @NonNull ImageView ivRvItemPostsDetailReplyApkIcon, @NonNull TextView tvRvItemPostsDetailReplyApkLabel, @NonNull TextView tvRvItemPostsDetailReplyApkTag, @NonNull Group groupRvItemPostsDetailReplyApk, @NonNull View flowRvItemPostsDetailReplyCount, @NonNull TextView tvRvItemPostsDetailReplyCount) {
    this.rootView = rootView;
    this.ivRvItemPostsDetailReplyAvatar = ivRvItemPostsDetailReplyAvatar;
    this.tvRvItemPostsDetailReplyNick = tvRvItemPostsDetailReplyNick;
    this.ivRvItemPostsDetailReplyGrade = ivRvItemPostsDetailReplyGrade;
    this.ivRvItemPostsDetailReplyMedal = ivRvItemPostsDetailReplyMedal;
    this.tvRvItemPostsDetailReplyTime = tvRvItemPostsDetailReplyTime;
    this.btnRvItemPostsDetailReplyMore = btnRvItemPostsDetailReplyMore;
    this.tvRvItemPostsDetailReplyContent = tvRvItemPostsDetailReplyContent;
    this.ivRvItemPostsDetailReplyImage = ivRvItemPostsDetailReplyImage;
    this.tvRvItemPostsDetailReplyLongImage = tvRvItemPostsDetailReplyLongImage;
    this.bgRvItemPostsDetailReplyApk = bgRvItemPostsDetailReplyApk;
    this.ivRvItemPostsDetailReplyApkIcon = ivRvItemPostsDetailReplyApkIcon;
    this.tvRvItemPostsDetailReplyApkLabel = tvRvItemPostsDetailReplyApkLabel;
    this.tvRvItemPostsDetailReplyApkTag = tvRvItemPostsDetailReplyApkTag;
    this.groupRvItemPostsDetailReplyApk = groupRvItemPostsDetailReplyApk;
    this.flowRvItemPostsDetailReplyCount = flowRvItemPostsDetailReplyCount;
    this.tvRvItemPostsDetailReplyCount = tvRvItemPostsDetailReplyCount;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static RvItemPostsDetailReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so bind gets parent and not the return value;
    // calling it twice on one parent adds a second set of views.
    inflater.inflate(R.layout.rv_item_posts_detail_reply, parent);
    return bind(parent);
  }

  @NonNull public static RvItemPostsDetailReplyBinding bind(@NonNull View rootView) {
    // Rewritten before each of the sixteen lookups, so whichever lookup breaks, id names that view
    // for the error path.
    int id;
    missingId: {
      // Lookups run in field order, so the error reports only the first missing id; a row missing
      // both the nick and the medal, for example, reports the nick.
      id = R.id.ivRvItemPostsDetailReplyAvatar;
      ImageView ivRvItemPostsDetailReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailReplyAvatar == null) break missingId;
      id = R.id.tvRvItemPostsDetailReplyNick;
      TextView tvRvItemPostsDetailReplyNick = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailReplyNick == null) break missingId;
      id = R.id.ivRvItemPostsDetailReplyGrade;
      ImageView ivRvItemPostsDetailReplyGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailReplyGrade == null) break missingId;
      id = R.id.ivRvItemPostsDetailReplyMedal;
      ImageView ivRvItemPostsDetailReplyMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailReplyMedal == null) break missingId;
      id = R.id.tvRvItemPostsDetailReplyTime;
      TextView tvRvItemPostsDetailReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailReplyTime == null) break missingId;
      id = R.id.btnRvItemPostsDetailReplyMore;
      ImageView btnRvItemPostsDetailReplyMore = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemPostsDetailReplyMore == null) break missingId;
      id = R.id.tvRvItemPostsDetailReplyContent;
      TextView tvRvItemPostsDetailReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailReplyContent == null) break missingId;
      id = R.id.ivRvItemPostsDetailReplyImage;
      ImageView ivRvItemPostsDetailReplyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailReplyImage == null) break missingId;
      id = R.id.tvRvItemPostsDetailReplyLongImage;
      TextView tvRvItemPostsDetailReplyLongImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailReplyLongImage == null) break missingId;
      id = R.id.bgRvItemPostsDetailReplyApk;
      View bgRvItemPostsDetailReplyApk = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemPostsDetailReplyApk == null) break missingId;
      id = R.id.ivRvItemPostsDetailReplyApkIcon;
      ImageView ivRvItemPostsDetailReplyApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemPostsDetailReplyApkIcon == null) break missingId;
      id = R.id.tvRvItemPostsDetailReplyApkLabel;
      TextView tvRvItemPostsDetailReplyApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailReplyApkLabel == null) break missingId;
      id = R.id.tvRvItemPostsDetailReplyApkTag;
      TextView tvRvItemPostsDetailReplyApkTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailReplyApkTag == null) break missingId;
      id = R.id.groupRvItemPostsDetailReplyApk;
      // findChildViewById returns a View of any type; the assignment casts it, so anything other
      // than a Group under this id throws ClassCastException.
      Group groupRvItemPostsDetailReplyApk = ViewBindings.findChildViewById(rootView, id);
      if (groupRvItemPostsDetailReplyApk == null) break missingId;
      id = R.id.flowRvItemPostsDetailReplyCount;
      View flowRvItemPostsDetailReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemPostsDetailReplyCount == null) break missingId;
      id = R.id.tvRvItemPostsDetailReplyCount;
      TextView tvRvItemPostsDetailReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemPostsDetailReplyCount == null) break missingId;
      // Reached only when every one of the sixteen lookups returned a view, so no field of the
      // result is null.
      return new RvItemPostsDetailReplyBinding(rootView, ivRvItemPostsDetailReplyAvatar, tvRvItemPostsDetailReplyNick, ivRvItemPostsDetailReplyGrade, ivRvItemPostsDetailReplyMedal, tvRvItemPostsDetailReplyTime, btnRvItemPostsDetailReplyMore, tvRvItemPostsDetailReplyContent, ivRvItemPostsDetailReplyImage, tvRvItemPostsDetailReplyLongImage, bgRvItemPostsDetailReplyApk, ivRvItemPostsDetailReplyApkIcon, tvRvItemPostsDetailReplyApkLabel, tvRvItemPostsDetailReplyApkTag, groupRvItemPostsDetailReplyApk, flowRvItemPostsDetailReplyCount, tvRvItemPostsDetailReplyCount);
    }
    // Only a break reaches here; with the medal missing, id is R.id.ivRvItemPostsDetailReplyMedal
    // and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
