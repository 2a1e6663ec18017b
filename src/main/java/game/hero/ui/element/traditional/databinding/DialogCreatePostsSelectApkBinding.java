/*
 * Binds the dialog_create_posts_select_apk layout, a ConstraintLayout root with four required
 * descendants: two typed as plain View, one Space and one EpoxyRecyclerView. Both inflate
 * overloads create the tree and pass it to bind. bind checks the four ids in order and throws a
 * NullPointerException naming the first one absent; only when all four exist does the private
 * constructor run.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

@SuppressWarnings("unused")
public final class DialogCreatePostsSelectApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View bgDialogCreatePostsSelectApk;

  /**
   * Must be a Space in the layout; bind's cast rejects any other view type with this id.
   */
  @NonNull
  public final Space bgDialogCreatePostsSelectApkTop;

  @NonNull
  public final EpoxyRecyclerView rvDialogCreatePostsSelectApk;

  /**
   * Also typed as plain View, so only its presence is checked, not its class.
   */
  @NonNull
  public final View spaceHolderSearch;

  /**
   * Private; every argument has already been checked for null in bind.
   */
  private DialogCreatePostsSelectApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgDialogCreatePostsSelectApk, @NonNull Space bgDialogCreatePostsSelectApkTop,
      @NonNull EpoxyRecyclerView rvDialogCreatePostsSelectApk, @NonNull View spaceHolderSearch) {
    this.rootView = rootView;
    this.bgDialogCreatePostsSelectApk = bgDialogCreatePostsSelectApk;
    this.bgDialogCreatePostsSelectApkTop = bgDialogCreatePostsSelectApkTop;
    this.rvDialogCreatePostsSelectApk = rvDialogCreatePostsSelectApk;
    this.spaceHolderSearch = spaceHolderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePostsSelectApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePostsSelectApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only supplies layout params, and addView below
    // attaches on request.
    View root = inflater.inflate(R.layout.dialog_create_posts_select_apk, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePostsSelectApkBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The first missing view ends the block with id pointing at it. For example, if
    // bgDialogCreatePostsSelectApkTop is absent, the message names that id and the recycler view
    // and spaceHolderSearch lookups are skipped.
    missingId: {
      id = R.id.bgDialogCreatePostsSelectApk;
      View bgDialogCreatePostsSelectApk = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogCreatePostsSelectApk == null) {
        break missingId;
      }

      id = R.id.bgDialogCreatePostsSelectApkTop;
      Space bgDialogCreatePostsSelectApkTop = ViewBindings.findChildViewById(rootView, id);
      if (bgDialogCreatePostsSelectApkTop == null) {
        break missingId;
      }

      id = R.id.rvDialogCreatePostsSelectApk;
      EpoxyRecyclerView rvDialogCreatePostsSelectApk = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogCreatePostsSelectApk == null) {
        break missingId;
      }

      id = R.id.spaceHolderSearch;
      View spaceHolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderSearch == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCreatePostsSelectApkBinding((ConstraintLayout) rootView,
          bgDialogCreatePostsSelectApk, bgDialogCreatePostsSelectApkTop,
          rvDialogCreatePostsSelectApk, spaceHolderSearch);
    }
    // Reached only after a break; the failed id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
