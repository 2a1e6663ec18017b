/*
 * Caches nine views of a list row, three ImageViews and six TextViews, each found once by id so
 * callers can set text, images and listeners through the public final fields. inflate attaches the
 * views of rv_item_album_posts_list to the host and then binds that host, so the host is the root
 * and owns the views. bind on its own fits a host whose children already exist. The constructor
 * stores every reference once, and no field changes afterwards.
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

/** Binds rv_item_album_posts_list, a merge layout: its views are children of the host. */
public final class RvItemZallaViaListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemZallaViaListAvatar;

  @NonNull
  public final TextView tvRvItemZallaViaListNick;

  @NonNull
  public final TextView tvRvItemZallaViaListDate;

  @NonNull
  public final TextView tvRvItemZallaViaListContent;

  @NonNull
  public final ImageView ivRvItemZallaViaListImage;

  @NonNull
  public final TextView tvRvItemZallaViaListLongImage;

  @NonNull
  public final ImageView ivRvItemZallaViaListLike;

  @NonNull
  public final TextView tvRvItemZallaViaListLike;

  /**
   * The reply control is a TextView, so callers can set both its text and a click listener on it.
   */
  @NonNull
  public final TextView btnRvItemZallaViaListReply;

  private RvItemZallaViaListBinding(@NonNull View rootView, @NonNull ImageView ivRvItemZallaViaListAvatar, @NonNull TextView tvRvItemZallaViaListNick, @NonNull TextView tvRvItemZallaViaListDate, @NonNull TextView tvRvItemZallaViaListContent, @NonNull ImageView ivRvItemZallaViaListImage, @NonNull TextView tvRvItemZallaViaListLongImage, @NonNull ImageView ivRvItemZallaViaListLike, @NonNull TextView tvRvItemZallaViaListLike, @NonNull TextView btnRvItemZallaViaListReply) {
    this.rootView = rootView;
    this.ivRvItemZallaViaListAvatar = ivRvItemZallaViaListAvatar;
    this.tvRvItemZallaViaListNick = tvRvItemZallaViaListNick;
    this.tvRvItemZallaViaListDate = tvRvItemZallaViaListDate;
    this.tvRvItemZallaViaListContent = tvRvItemZallaViaListContent;
    this.ivRvItemZallaViaListImage = ivRvItemZallaViaListImage;
    this.tvRvItemZallaViaListLongImage = tvRvItemZallaViaListLongImage;
    this.ivRvItemZallaViaListLike = ivRvItemZallaViaListLike;
    this.tvRvItemZallaViaListLike = tvRvItemZallaViaListLike;
    this.btnRvItemZallaViaListReply = btnRvItemZallaViaListReply;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemZallaViaListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating with a non-null parent and no attach flag attaches the views to parent, which is
    // why the following bind searches parent itself.
    inflater.inflate(R.layout.rv_item_album_posts_list, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemZallaViaListBinding bind(@NonNull View rootView) {
    // The arguments follow the constructor's order. Swapping two lookups of the same type, such as
    // the nick and date TextViews, would still compile but bind the wrong views.
    return new RvItemZallaViaListBinding(rootView,
        (ImageView) rootView.findViewById(R.id.ivRvItemZallaViaListAvatar),
        (TextView) rootView.findViewById(R.id.tvRvItemZallaViaListNick),
        (TextView) rootView.findViewById(R.id.tvRvItemZallaViaListDate),
        (TextView) rootView.findViewById(R.id.tvRvItemZallaViaListContent),
        (ImageView) rootView.findViewById(R.id.ivRvItemZallaViaListImage),
        (TextView) rootView.findViewById(R.id.tvRvItemZallaViaListLongImage),
        (ImageView) rootView.findViewById(R.id.ivRvItemZallaViaListLike),
        (TextView) rootView.findViewById(R.id.tvRvItemZallaViaListLike),
        (TextView) rootView.findViewById(R.id.btnRvItemZallaViaListReply));
  }
}
