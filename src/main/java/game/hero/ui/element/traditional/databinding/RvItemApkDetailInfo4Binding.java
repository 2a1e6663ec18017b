/*
 * Gives typed access to the six views of the rv_item_apk_detail_info4 merge layout: two background
 * views, two ConstraintLayout Groups and two EpoxyRecyclerViews. inflate adds the layout's
 * children directly into the caller's parent and passes that parent to bind. bind looks up each
 * required id beneath it and either builds the binding or throws naming the first id it could not
 * find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_detail_info4, inflated into the given parent (merge root).
 */
public final class RvItemApkDetailInfo4Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemApkDetailInfo4ContainerAlbum;

  @NonNull
  public final View bgRvItemApkDetailInfo4ContainerMedia;

  @NonNull
  public final Group groupRvItemApkDetailInfo4Album;

  @NonNull
  public final Group groupRvItemApkDetailInfo4Media;

  @NonNull
  public final EpoxyRecyclerView rvRvItemApkDetailInfo4Album;

  @NonNull
  public final EpoxyRecyclerView rvRvItemApkDetailInfo4Media;

  private RvItemApkDetailInfo4Binding(@NonNull View rootView, @NonNull View bgRvItemApkDetailInfo4ContainerAlbum, @NonNull View bgRvItemApkDetailInfo4ContainerMedia, @NonNull Group groupRvItemApkDetailInfo4Album, @NonNull Group groupRvItemApkDetailInfo4Media, @NonNull EpoxyRecyclerView rvRvItemApkDetailInfo4Album, @NonNull EpoxyRecyclerView rvRvItemApkDetailInfo4Media) {
    this.rootView = rootView;
    this.bgRvItemApkDetailInfo4ContainerAlbum = bgRvItemApkDetailInfo4ContainerAlbum;
    this.bgRvItemApkDetailInfo4ContainerMedia = bgRvItemApkDetailInfo4ContainerMedia;
    this.groupRvItemApkDetailInfo4Album = groupRvItemApkDetailInfo4Album;
    this.groupRvItemApkDetailInfo4Media = groupRvItemApkDetailInfo4Media;
    this.rvRvItemApkDetailInfo4Album = rvRvItemApkDetailInfo4Album;
    this.rvRvItemApkDetailInfo4Media = rvRvItemApkDetailInfo4Media;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailInfo4Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attachToRoot flag, LayoutInflater attaches the inflated children to
    // parent, which a merge layout requires. The returned view is ignored because bind runs on
    // parent itself.
    inflater.inflate(R.layout.rv_item_apk_detail_info4, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailInfo4Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first missing view. Lookups run in field order, so if both album views are
    // absent the album background is the one reported.
    missingId: {
      id = R.id.bgRvItemApkDetailInfo4ContainerAlbum;
      View bgRvItemApkDetailInfo4ContainerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemApkDetailInfo4ContainerAlbum == null) {
        break missingId;
      }

      id = R.id.bgRvItemApkDetailInfo4ContainerMedia;
      View bgRvItemApkDetailInfo4ContainerMedia = ViewBindings.findChildViewById(rootView, id);
      if (bgRvItemApkDetailInfo4ContainerMedia == null) {
        break missingId;
      }

      id = R.id.groupRvItemApkDetailInfo4Album;
      // findChildViewById is generic and its result is cast to the declared type on assignment. A
      // view of another class under this id would therefore raise ClassCastException rather than
      // the missing-view error.
      Group groupRvItemApkDetailInfo4Album = ViewBindings.findChildViewById(rootView, id);
      if (groupRvItemApkDetailInfo4Album == null) {
        break missingId;
      }

      id = R.id.groupRvItemApkDetailInfo4Media;
      Group groupRvItemApkDetailInfo4Media = ViewBindings.findChildViewById(rootView, id);
      if (groupRvItemApkDetailInfo4Media == null) {
        break missingId;
      }

      id = R.id.rvRvItemApkDetailInfo4Album;
      EpoxyRecyclerView rvRvItemApkDetailInfo4Album = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemApkDetailInfo4Album == null) {
        break missingId;
      }

      id = R.id.rvRvItemApkDetailInfo4Media;
      EpoxyRecyclerView rvRvItemApkDetailInfo4Media = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemApkDetailInfo4Media == null) {
        break missingId;
      }

      return new RvItemApkDetailInfo4Binding(rootView, bgRvItemApkDetailInfo4ContainerAlbum, bgRvItemApkDetailInfo4ContainerMedia, groupRvItemApkDetailInfo4Album, groupRvItemApkDetailInfo4Media, rvRvItemApkDetailInfo4Album, rvRvItemApkDetailInfo4Media);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
