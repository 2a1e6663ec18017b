/*
 * Caches five views from the top row of its layout: two TextViews for a count and a title, a plain
 * View named flow, and an ImageView with a TextView for a user. inflate attaches the layout's
 * children to the given host and binds that host, so the binding's root is the host and not a new
 * view. Every reference is set once by the constructor.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_album_posts_list_top, a merge layout: its views are children of the host. */
public final class RvItemZallaViaListTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRvItemAlbumIconApkCount;

  @NonNull
  public final TextView tvRvItemZallaViaListTitle;

  /**
   * This field is typed only as View, so the binding exposes no widget-specific methods for it.
   * Callers can still change its visibility or set listeners.
   */
  @NonNull
  public final View flowRvItemZallaViaListUser;

  @NonNull
  public final ImageView ivRvItemZallaViaListUser;

  @NonNull
  public final TextView tvRvItemZallaViaListUser;

  private RvItemZallaViaListTopBinding(@NonNull View rootView, @NonNull TextView tvRvItemAlbumIconApkCount, @NonNull TextView tvRvItemZallaViaListTitle, @NonNull View flowRvItemZallaViaListUser, @NonNull ImageView ivRvItemZallaViaListUser, @NonNull TextView tvRvItemZallaViaListUser) {
    this.rootView = rootView;
    this.tvRvItemAlbumIconApkCount = tvRvItemAlbumIconApkCount;
    this.tvRvItemZallaViaListTitle = tvRvItemZallaViaListTitle;
    this.flowRvItemZallaViaListUser = flowRvItemZallaViaListUser;
    this.ivRvItemZallaViaListUser = ivRvItemZallaViaListUser;
    this.tvRvItemZallaViaListUser = tvRvItemZallaViaListUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemZallaViaListTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_album_posts_list_top, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemZallaViaListTopBinding bind(@NonNull View rootView) {
    // Each cast assumes the layout declares that type for the id, and a mismatch throws
    // ClassCastException. The flow view needs no cast because it is kept as a plain View.
    return new RvItemZallaViaListTopBinding(rootView,
        (TextView) rootView.findViewById(R.id.tvRvItemAlbumIconApkCount),
        (TextView) rootView.findViewById(R.id.tvRvItemZallaViaListTitle),
        rootView.findViewById(R.id.flowRvItemZallaViaListUser),
        (ImageView) rootView.findViewById(R.id.ivRvItemZallaViaListUser),
        (TextView) rootView.findViewById(R.id.tvRvItemZallaViaListUser));
  }
}
