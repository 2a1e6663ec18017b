/*
 * Holds eleven views of a reply dialog: one EditText, four TextViews, four ImageViews and two
 * inner LinearLayouts. bind takes a root that is already inflated and looks up the children in
 * alphabetical order of their ids, from bgDialogPostsTopReplySelectApk to
 * tvDialogPostsTopReplySelectApkLabel. It leaves at the first absent one with a
 * NullPointerException that names it. The constructor only stores the found views, so any showing,
 * hiding and click handling is done by callers.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_posts_top_reply, the box for a top reply with an image and an app. */
public final class DialogPostsTopReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout, distinct from rootView, found by id like the leaf views.
   */
  @NonNull
  public final LinearLayout bgDialogPostsTopReplySelectApk;

  @NonNull
  public final TextView btnDialogPostsTopReplyContinue;

  @NonNull
  public final ImageView btnDialogPostsTopReplySelectApk;

  @NonNull
  public final TextView btnDialogPostsTopReplySelectApkMinus;

  @NonNull
  public final ImageView btnDialogPostsTopReplySelectImage;

  @NonNull
  public final TextView btnDialogPostsTopReplySelectImageClose;

  @NonNull
  public final EditText etDialogPostsTopReply;

  /**
   * The second inner LinearLayout. bind requires it and bgDialogPostsTopReplySelectApk to exist
   * even when hidden, since findViewById finds views regardless of visibility.
   */
  @NonNull
  public final LinearLayout groupDialogPostsTopReplySelectImage;

  @NonNull
  public final ImageView ivDialogPostsTopReplySelect;

  @NonNull
  public final ImageView ivDialogPostsTopReplySelectApkIcon;

  @NonNull
  public final TextView tvDialogPostsTopReplySelectApkLabel;

  private DialogPostsTopReplyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgDialogPostsTopReplySelectApk, @NonNull TextView btnDialogPostsTopReplyContinue, @NonNull ImageView btnDialogPostsTopReplySelectApk, @NonNull TextView btnDialogPostsTopReplySelectApkMinus, @NonNull ImageView btnDialogPostsTopReplySelectImage, @NonNull TextView btnDialogPostsTopReplySelectImageClose, @NonNull EditText etDialogPostsTopReply, @NonNull LinearLayout groupDialogPostsTopReplySelectImage, @NonNull ImageView ivDialogPostsTopReplySelect, @NonNull ImageView ivDialogPostsTopReplySelectApkIcon, @NonNull TextView tvDialogPostsTopReplySelectApkLabel) {
    this.rootView = rootView;
    this.bgDialogPostsTopReplySelectApk = bgDialogPostsTopReplySelectApk;
    this.btnDialogPostsTopReplyContinue = btnDialogPostsTopReplyContinue;
    this.btnDialogPostsTopReplySelectApk = btnDialogPostsTopReplySelectApk;
    this.btnDialogPostsTopReplySelectApkMinus = btnDialogPostsTopReplySelectApkMinus;
    this.btnDialogPostsTopReplySelectImage = btnDialogPostsTopReplySelectImage;
    this.btnDialogPostsTopReplySelectImageClose = btnDialogPostsTopReplySelectImageClose;
    this.etDialogPostsTopReply = etDialogPostsTopReply;
    this.groupDialogPostsTopReplySelectImage = groupDialogPostsTopReplySelectImage;
    this.ivDialogPostsTopReplySelect = ivDialogPostsTopReplySelect;
    this.ivDialogPostsTopReplySelectApkIcon = ivDialogPostsTopReplySelectApkIcon;
    this.tvDialogPostsTopReplySelectApkLabel = tvDialogPostsTopReplySelectApkLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate counterpart exists here, so callers inflate the layout themselves and pass its
   * root.
   */
  @NonNull
  public static DialogPostsTopReplyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block can report exactly which
    // view was absent.
    int id;
    missingId: {
      // First of eleven lookups. They follow the alphabetical order of the ids, which need not
      // match the order views appear in the layout.
      id = R.id.bgDialogPostsTopReplySelectApk;
      LinearLayout bgDialogPostsTopReplySelectApk = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogPostsTopReplySelectApk == null) {
        break missingId;
      }
      id = R.id.btnDialogPostsTopReplyContinue;
      TextView btnDialogPostsTopReplyContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPostsTopReplyContinue == null) {
        break missingId;
      }
      id = R.id.btnDialogPostsTopReplySelectApk;
      ImageView btnDialogPostsTopReplySelectApk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPostsTopReplySelectApk == null) {
        break missingId;
      }
      // Expected as a TextView, while btnDialogPostsTopReplySelectApk above is an ImageView. A
      // type mismatch in the layout fails with ClassCastException.
      id = R.id.btnDialogPostsTopReplySelectApkMinus;
      TextView btnDialogPostsTopReplySelectApkMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPostsTopReplySelectApkMinus == null) {
        break missingId;
      }
      id = R.id.btnDialogPostsTopReplySelectImage;
      ImageView btnDialogPostsTopReplySelectImage = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPostsTopReplySelectImage == null) {
        break missingId;
      }
      id = R.id.btnDialogPostsTopReplySelectImageClose;
      TextView btnDialogPostsTopReplySelectImageClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPostsTopReplySelectImageClose == null) {
        break missingId;
      }
      // The text field sits seventh in the order, so its id is reported only when the six views
      // before it all exist.
      id = R.id.etDialogPostsTopReply;
      EditText etDialogPostsTopReply = ViewBindings.findChildViewById(rootView, id);
      if (etDialogPostsTopReply == null) {
        break missingId;
      }
      // Looked up after the text field even though the image views it may contain come later in
      // the order.
      id = R.id.groupDialogPostsTopReplySelectImage;
      LinearLayout groupDialogPostsTopReplySelectImage = ViewBindings.findChildViewById(rootView, id);
      if (groupDialogPostsTopReplySelectImage == null) {
        break missingId;
      }
      id = R.id.ivDialogPostsTopReplySelect;
      ImageView ivDialogPostsTopReplySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogPostsTopReplySelect == null) {
        break missingId;
      }
      id = R.id.ivDialogPostsTopReplySelectApkIcon;
      ImageView ivDialogPostsTopReplySelectApkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogPostsTopReplySelectApkIcon == null) {
        break missingId;
      }
      // Last lookup. Passing it means every view handed to the constructor was found.
      id = R.id.tvDialogPostsTopReplySelectApkLabel;
      TextView tvDialogPostsTopReplySelectApkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPostsTopReplySelectApkLabel == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout. bgDialogPostsTopReplySelectApk and
      // groupDialogPostsTopReplySelectImage are separate layouts found beneath it.
      return new DialogPostsTopReplyBinding((LinearLayout) rootView, bgDialogPostsTopReplySelectApk, btnDialogPostsTopReplyContinue, btnDialogPostsTopReplySelectApk, btnDialogPostsTopReplySelectApkMinus, btnDialogPostsTopReplySelectImage, btnDialogPostsTopReplySelectImageClose, etDialogPostsTopReply, groupDialogPostsTopReplySelectImage, ivDialogPostsTopReplySelect, ivDialogPostsTopReplySelectApkIcon, tvDialogPostsTopReplySelectApkLabel);
    }
    // Example: if both groupDialogPostsTopReplySelectImage and tvDialogPostsTopReplySelectApkLabel
    // are absent, the eighth lookup breaks out, so the message names the group only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
