/*
 * Binds five text views and one share view of a merged item layout into the host. inflate attaches
 * that layout to the parent and binds the parent, so the root is the host. bind fills every field
 * with a direct findViewById on the root. It casts the five texts to TextView, keeps the share
 * view as a plain View and builds the binding in one constructor call.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/** Binds rv_item_personal_album, a merge layout: its views are children of the host. */
public final class RvItemTelroToBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAlbumIconApkCount;

  @NonNull
  public final TextView tvRvItemTelroToTitle;

  @NonNull
  public final TextView tvRvItemTelroToTimeType;

  @NonNull
  public final TextView tvRvItemTelroToTimePeriod;

  @NonNull
  public final TextView tvRvItemTelroToCollect;

  /**
   * Typed as a plain View, so a view of any class with this id is accepted without a cast.
   */
  @NonNull
  public final View btnRvItemTelroToShare;

  private RvItemTelroToBinding(@NonNull View rootView, @NonNull TextView tvAlbumIconApkCount,
      @NonNull TextView tvRvItemTelroToTitle, @NonNull TextView tvRvItemTelroToTimeType,
      @NonNull TextView tvRvItemTelroToTimePeriod, @NonNull TextView tvRvItemTelroToCollect,
      @NonNull View btnRvItemTelroToShare) {
    this.rootView = rootView;
    this.tvAlbumIconApkCount = tvAlbumIconApkCount;
    this.tvRvItemTelroToTitle = tvRvItemTelroToTitle;
    this.tvRvItemTelroToTimeType = tvRvItemTelroToTimeType;
    this.tvRvItemTelroToTimePeriod = tvRvItemTelroToTimePeriod;
    this.tvRvItemTelroToCollect = tvRvItemTelroToCollect;
    this.btnRvItemTelroToShare = btnRvItemTelroToShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTelroToBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.rv_item_personal_album, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemTelroToBinding bind(@NonNull View rootView) {
    // The lookups run in argument order. findViewById searches the root and its descendants, so
    // each field gets the first view with that id in that traversal.
    return new RvItemTelroToBinding(rootView,
        (TextView) rootView.findViewById(R.id.tvAlbumIconApkCount),
        (TextView) rootView.findViewById(R.id.tvRvItemTelroToTitle),
        (TextView) rootView.findViewById(R.id.tvRvItemTelroToTimeType),
        (TextView) rootView.findViewById(R.id.tvRvItemTelroToTimePeriod),
        (TextView) rootView.findViewById(R.id.tvRvItemTelroToCollect),
        rootView.findViewById(R.id.btnRvItemTelroToShare));
  }
}
