/*
 * Wraps an already inflated view tree so callers reach its close image and two text views through
 * final fields instead of searching again. The caller inflates the layout and passes its root to
 * bind, because no inflate exists here. bind looks up the three children in a fixed order. It
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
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

/** Binding for dialog_community_apk_pub, the community page's publish choice. */
public final class DialogBriraTecPubBinding implements ViewBinding {
  /**
   * Kept so getRoot returns the same root that bind was given, already cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDialogBriraTecPubClose;

  @NonNull
  public final TextView btnDialogBriraTecPubCourse;

  @NonNull
  public final TextView btnDialogBriraTecPubPosts;

  private DialogBriraTecPubBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDialogBriraTecPubClose,
      @NonNull TextView btnDialogBriraTecPubCourse, @NonNull TextView btnDialogBriraTecPubPosts) {
    this.rootView = rootView;
    this.btnDialogBriraTecPubClose = btnDialogBriraTecPubClose;
    this.btnDialogBriraTecPubCourse = btnDialogBriraTecPubCourse;
    this.btnDialogBriraTecPubPosts = btnDialogBriraTecPubPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each call returns a new binding. Its fields point at views inside the tree, so changes made
   * through them show on screen.
   */
  @NonNull
  public static DialogBriraTecPubBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.btnDialogBriraTecPubClose;
      ImageView btnDialogBriraTecPubClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBriraTecPubClose == null) {
        break missingId;
      }
      id = R.id.btnDialogBriraTecPubCourse;
      TextView btnDialogBriraTecPubCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBriraTecPubCourse == null) {
        break missingId;
      }
      id = R.id.btnDialogBriraTecPubPosts;
      TextView btnDialogBriraTecPubPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogBriraTecPubPosts == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogBriraTecPubBinding((LinearLayout) rootView, btnDialogBriraTecPubClose,
          btnDialogBriraTecPubCourse, btnDialogBriraTecPubPosts);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing btnDialogBriraTecPubCourse gives a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
