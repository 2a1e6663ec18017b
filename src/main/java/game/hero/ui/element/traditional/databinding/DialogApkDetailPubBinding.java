/*
 * Turns dialog_apk_detail_pub, whose root is a LinearLayout, into typed fields: its close button,
 * long button and short image. bind is the only entry, so the caller inflates the view and passes
 * it in.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_apk_detail_pub, the app detail page's publish choice. */
public final class DialogApkDetailPubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDialogApkDetailPubClose;

  @NonNull
  public final TextView btnDialogApkDetailPubLong;

  @NonNull
  public final ImageView ivDialogApkDetailPubShort;

  private DialogApkDetailPubBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDialogApkDetailPubClose,
      @NonNull TextView btnDialogApkDetailPubLong, @NonNull ImageView ivDialogApkDetailPubShort) {
    this.rootView = rootView;
    this.btnDialogApkDetailPubClose = btnDialogApkDetailPubClose;
    this.btnDialogApkDetailPubLong = btnDialogApkDetailPubLong;
    this.ivDialogApkDetailPubShort = ivDialogApkDetailPubShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkDetailPubBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block tries the three ids in order. The first one missing breaks out with id
    // still holding it, so the exception below names that view. For example, if only
    // ivDialogApkDetailPubShort is absent, id is left at R.id.ivDialogApkDetailPubShort.
    missingId: {
      id = R.id.btnDialogApkDetailPubClose;
      ImageView btnDialogApkDetailPubClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogApkDetailPubClose == null) {
        break missingId;
      }
      id = R.id.btnDialogApkDetailPubLong;
      TextView btnDialogApkDetailPubLong = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogApkDetailPubLong == null) {
        break missingId;
      }
      id = R.id.ivDialogApkDetailPubShort;
      ImageView ivDialogApkDetailPubShort = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogApkDetailPubShort == null) {
        break missingId;
      }
      // Reached only when all three views were found; the root must be a LinearLayout or the cast
      // throws.
      return new DialogApkDetailPubBinding((LinearLayout) rootView, btnDialogApkDetailPubClose,
          btnDialogApkDetailPubLong, ivDialogApkDetailPubShort);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
