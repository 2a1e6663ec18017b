/*
 * Binds a filter dialog with three text options and an image, doing the view lookups in the
 * constructor rather than in bind. bind only wraps the root, so every call runs the four
 * findViewById searches again and returns a new object.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds dialog_interactive_filter, the views it names, found by bind. */
public final class DialogInteractiveFilterBinding implements ViewBinding {
  private final View rootView;

  public final TextView btnDialogInteractiveFilterAll;
  public final TextView btnDialogInteractiveFilterLike;
  public final TextView btnDialogInteractiveFilterReply;
  public final ImageView ivDialogInteractiveFilterSelected;

  /**
   * Each field takes the result of the generic findViewById on the root. A view of another class
   * under one of these ids fails with ClassCastException at its assignment.
   */
  private DialogInteractiveFilterBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.btnDialogInteractiveFilterAll = rootView.findViewById(R.id.btnDialogInteractiveFilterAll);
    this.btnDialogInteractiveFilterLike = rootView.findViewById(R.id.btnDialogInteractiveFilterLike);
    this.btnDialogInteractiveFilterReply = rootView.findViewById(R.id.btnDialogInteractiveFilterReply);
    this.ivDialogInteractiveFilterSelected = rootView.findViewById(R.id.ivDialogInteractiveFilterSelected);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInteractiveFilterBinding bind(@NonNull View rootView) {
    return new DialogInteractiveFilterBinding(rootView);
  }
}
