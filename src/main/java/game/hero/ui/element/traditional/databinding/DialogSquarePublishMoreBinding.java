/*
 * Binds an image view named close and four text views named long, patch, short and Uload under a
 * LinearLayout root. bind looks the five ids up one after another and stops at the first missing
 * one, throwing a NullPointerException with its resource name. When all five are found they go to
 * the private constructor, which stores them in final public fields.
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

/** Binding for dialog_square_publish_more, the square's publish menu. */
public final class DialogSquarePublishMoreBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it with its LinearLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDialogSquarePubMoreClose;

  @NonNull
  public final TextView btnDialogSquarePubMoreLong;

  @NonNull
  public final TextView btnDialogSquarePubMorePatch;

  @NonNull
  public final TextView btnDialogSquarePubMoreShort;

  @NonNull
  public final TextView btnDialogSquarePubMoreUload;

  private DialogSquarePublishMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDialogSquarePubMoreClose, @NonNull TextView btnDialogSquarePubMoreLong, @NonNull TextView btnDialogSquarePubMorePatch, @NonNull TextView btnDialogSquarePubMoreShort, @NonNull TextView btnDialogSquarePubMoreUload) {
    this.rootView = rootView;
    this.btnDialogSquarePubMoreClose = btnDialogSquarePubMoreClose;
    this.btnDialogSquarePubMoreLong = btnDialogSquarePubMoreLong;
    this.btnDialogSquarePubMorePatch = btnDialogSquarePubMorePatch;
    this.btnDialogSquarePubMoreShort = btnDialogSquarePubMoreShort;
    this.btnDialogSquarePubMoreUload = btnDialogSquarePubMoreUload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSquarePublishMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, long, patch, short, Uload, and a failure at any step skips the rest and
    // jumps past the return to the error lines.
    missingId: {
      id = R.id.btnDialogSquarePubMoreClose;
      ImageView btnDialogSquarePubMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSquarePubMoreClose == null) {
        break missingId;
      }
      id = R.id.btnDialogSquarePubMoreLong;
      TextView btnDialogSquarePubMoreLong = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSquarePubMoreLong == null) {
        break missingId;
      }
      id = R.id.btnDialogSquarePubMorePatch;
      TextView btnDialogSquarePubMorePatch = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSquarePubMorePatch == null) {
        break missingId;
      }
      id = R.id.btnDialogSquarePubMoreShort;
      TextView btnDialogSquarePubMoreShort = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSquarePubMoreShort == null) {
        break missingId;
      }
      // Last lookup: reaching the return below means all five ids were found.
      id = R.id.btnDialogSquarePubMoreUload;
      TextView btnDialogSquarePubMoreUload = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSquarePubMoreUload == null) {
        break missingId;
      }
      // The four TextView arguments share one type, so swapping two here would compile but bind
      // the wrong views; keep the constructor's order.
      return new DialogSquarePublishMoreBinding((LinearLayout) rootView, btnDialogSquarePubMoreClose, btnDialogSquarePubMoreLong, btnDialogSquarePubMorePatch, btnDialogSquarePubMoreShort, btnDialogSquarePubMoreUload);
    }
    // getResourceName turns the saved id into its package:type/entry name, ending in
    // id/btnDialogSquarePubMorePatch when the patch lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
