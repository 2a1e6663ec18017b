/*
 * Holds the root of an exit dialog and its two text buttons, found once so callers skip repeated
 * lookups; bind fills every field in one constructor call.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds dialog_create_album_exit, the views it names, found by bind. */
public final class DialogCreateAlbumExitBinding implements ViewBinding {
  private final View rootView;

  public final TextView btnCreateAlbumExitCancel;
  public final TextView btnCreateAlbumExitContinue;

  private DialogCreateAlbumExitBinding(@NonNull View rootView, @NonNull TextView btnCreateAlbumExitCancel, @NonNull TextView btnCreateAlbumExitContinue) {
    this.rootView = rootView;
    this.btnCreateAlbumExitCancel = btnCreateAlbumExitCancel;
    this.btnCreateAlbumExitContinue = btnCreateAlbumExitContinue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAlbumExitBinding bind(@NonNull View rootView) {
    // Uses plain findViewById, so the root itself as well as its descendants can match each id.
    // Each cast throws ClassCastException if the view found under that id has another type.
    return new DialogCreateAlbumExitBinding(rootView,
        (TextView) rootView.findViewById(R.id.btnCreateAlbumExitCancel),
        (TextView) rootView.findViewById(R.id.btnCreateAlbumExitContinue));
  }
}
