/*
 * Holds references to the views of an album detail screen, grouped by name into a header, an
 * author row, a follow control, three counter areas and an Epoxy list. Only bind creates an
 * instance: it passes the root and one findViewById result per field straight into the
 * constructor, which copies each into a final field. No lookup is checked, so the binding is built
 * whatever the layout contains.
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

/** Binds fragment_album_detail, the views it names, found by bind. */
public final class FragmentAlbumDetailBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot works whatever the root element of the layout is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnCommonTopBarMore;

  @NonNull
  public final ImageView bgAlbumDetailTop;

  @NonNull
  public final TextView tvAlbumIconApkCount;

  @NonNull
  public final TextView tvAlbumDetailTitle;

  @NonNull
  public final ImageView ivAlbumDetailUserAvatar;

  @NonNull
  public final TextView tvAlbumDetailUserNick;

  @NonNull
  public final TextView tvAlbumDetailCreateTime;

  /**
   * Declared as View, so any widget or container may carry this id; its icon and label are bound
   * separately just below.
   */
  @NonNull
  public final View btnAlbumDetailHasFollowed;

  @NonNull
  public final ImageView ivAlbumDetailHasFollowed;

  @NonNull
  public final TextView tvAlbumDetailHasFollowed;

  @NonNull
  public final TextView tvAlbumDetailDesc;

  @NonNull
  public final TextView tvAlbumDetailUpdateTime;

  @NonNull
  public final TextView tvAlbumDetailDownloaderCount;

  /**
   * The collect, post and share counters each pair a View-typed area with a TextView for the
   * number; only collect also has an icon.
   */
  @NonNull
  public final View btnAlbumDetailCountCollect;

  @NonNull
  public final ImageView ivAlbumDetailCountCollect;

  @NonNull
  public final TextView tvAlbumDetailCountCollect;

  @NonNull
  public final View btnAlbumDetailCountPost;

  @NonNull
  public final TextView tvAlbumDetailCountPost;

  @NonNull
  public final View btnAlbumDetailCountShare;

  @NonNull
  public final TextView tvAlbumDetailCountShare;

  @NonNull
  public final com.airbnb.epoxy.EpoxyRecyclerView rvAlbumDetailApkList;

  /**
   * The constructor only stores values and does no lookup or validation, so each field holds
   * exactly what bind passed.
   */
  private FragmentAlbumDetailBinding(@NonNull View rootView, @NonNull ImageView btnCommonTopBarMore, @NonNull ImageView bgAlbumDetailTop, @NonNull TextView tvAlbumIconApkCount, @NonNull TextView tvAlbumDetailTitle, @NonNull ImageView ivAlbumDetailUserAvatar, @NonNull TextView tvAlbumDetailUserNick, @NonNull TextView tvAlbumDetailCreateTime, @NonNull View btnAlbumDetailHasFollowed, @NonNull ImageView ivAlbumDetailHasFollowed, @NonNull TextView tvAlbumDetailHasFollowed, @NonNull TextView tvAlbumDetailDesc, @NonNull TextView tvAlbumDetailUpdateTime, @NonNull TextView tvAlbumDetailDownloaderCount, @NonNull View btnAlbumDetailCountCollect, @NonNull ImageView ivAlbumDetailCountCollect, @NonNull TextView tvAlbumDetailCountCollect, @NonNull View btnAlbumDetailCountPost, @NonNull TextView tvAlbumDetailCountPost, @NonNull View btnAlbumDetailCountShare, @NonNull TextView tvAlbumDetailCountShare, @NonNull com.airbnb.epoxy.EpoxyRecyclerView rvAlbumDetailApkList) {
    this.rootView = rootView;
    this.btnCommonTopBarMore = btnCommonTopBarMore;
    this.bgAlbumDetailTop = bgAlbumDetailTop;
    this.tvAlbumIconApkCount = tvAlbumIconApkCount;
    this.tvAlbumDetailTitle = tvAlbumDetailTitle;
    this.ivAlbumDetailUserAvatar = ivAlbumDetailUserAvatar;
    this.tvAlbumDetailUserNick = tvAlbumDetailUserNick;
    this.tvAlbumDetailCreateTime = tvAlbumDetailCreateTime;
    this.btnAlbumDetailHasFollowed = btnAlbumDetailHasFollowed;
    this.ivAlbumDetailHasFollowed = ivAlbumDetailHasFollowed;
    this.tvAlbumDetailHasFollowed = tvAlbumDetailHasFollowed;
    this.tvAlbumDetailDesc = tvAlbumDetailDesc;
    this.tvAlbumDetailUpdateTime = tvAlbumDetailUpdateTime;
    this.tvAlbumDetailDownloaderCount = tvAlbumDetailDownloaderCount;
    this.btnAlbumDetailCountCollect = btnAlbumDetailCountCollect;
    this.ivAlbumDetailCountCollect = ivAlbumDetailCountCollect;
    this.tvAlbumDetailCountCollect = tvAlbumDetailCountCollect;
    this.btnAlbumDetailCountPost = btnAlbumDetailCountPost;
    this.tvAlbumDetailCountPost = tvAlbumDetailCountPost;
    this.btnAlbumDetailCountShare = btnAlbumDetailCountShare;
    this.tvAlbumDetailCountShare = tvAlbumDetailCountShare;
    this.rvAlbumDetailApkList = rvAlbumDetailApkList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Performs all twenty-one lookups in argument order before constructing. There is no inflate
   * method, so the caller must supply a root already inflated from the layout.
   */
  @NonNull
  public static FragmentAlbumDetailBinding bind(@NonNull View rootView) {
    // Each cast is checked at run time. A view whose id matches but whose class differs raises
    // ClassCastException, while an absent id yields null, which passes the cast unchanged.
    return new FragmentAlbumDetailBinding(rootView,
        (ImageView) rootView.findViewById(R.id.btnCommonTopBarMore),
        (ImageView) rootView.findViewById(R.id.bgAlbumDetailTop),
        (TextView) rootView.findViewById(R.id.tvAlbumIconApkCount),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailTitle),
        (ImageView) rootView.findViewById(R.id.ivAlbumDetailUserAvatar),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailUserNick),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailCreateTime),
        (View) rootView.findViewById(R.id.btnAlbumDetailHasFollowed),
        (ImageView) rootView.findViewById(R.id.ivAlbumDetailHasFollowed),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailHasFollowed),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailDesc),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailUpdateTime),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailDownloaderCount),
        (View) rootView.findViewById(R.id.btnAlbumDetailCountCollect),
        (ImageView) rootView.findViewById(R.id.ivAlbumDetailCountCollect),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailCountCollect),
        (View) rootView.findViewById(R.id.btnAlbumDetailCountPost),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailCountPost),
        (View) rootView.findViewById(R.id.btnAlbumDetailCountShare),
        (TextView) rootView.findViewById(R.id.tvAlbumDetailCountShare),
        (com.airbnb.epoxy.EpoxyRecyclerView) rootView.findViewById(R.id.rvAlbumDetailApkList));
  }
}

