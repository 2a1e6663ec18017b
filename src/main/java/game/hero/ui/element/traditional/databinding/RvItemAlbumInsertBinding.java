/*
 * Binds three TextViews of rv_item_album_insert after inflate adds the layout's content to the
 * given parent, which then serves as the root returned by getRoot. bind reads each id with
 * findViewById on that root and casts the result to TextView, with no missing-id check.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_album_insert, a merge layout: its views are children of the host. */
public final class RvItemAlbumInsertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemAlbumInsertTitle;

  @NonNull
  public final TextView tvRvItemAlbumInsertCount;

  @NonNull
  public final TextView btnRvItemAlbumInsert;

  private RvItemAlbumInsertBinding(@NonNull View rootView, @NonNull TextView tvRvItemAlbumInsertTitle,
      @NonNull TextView tvRvItemAlbumInsertCount, @NonNull TextView btnRvItemAlbumInsert) {
    this.rootView = rootView;
    this.tvRvItemAlbumInsertTitle = tvRvItemAlbumInsertTitle;
    this.tvRvItemAlbumInsertCount = tvRvItemAlbumInsertCount;
    this.btnRvItemAlbumInsert = btnRvItemAlbumInsert;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAlbumInsertBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The inflater attaches the content because parent is passed as the root; bind then works from
    // parent.
    inflater.inflate(R.layout.rv_item_album_insert, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemAlbumInsertBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's order: title, count, then button. Swapping two TextView
    // ids would still compile and bind the wrong views.
    return new RvItemAlbumInsertBinding(rootView,
        (TextView) rootView.findViewById(R.id.tvRvItemAlbumInsertTitle),
        (TextView) rootView.findViewById(R.id.tvRvItemAlbumInsertCount),
        (TextView) rootView.findViewById(R.id.btnRvItemAlbumInsert));
  }
}
