/*
 * Gives typed access to an ImageView, an EpoxyRecyclerView and a TextView from the
 * rv_item_apk_detail_info5 merge layout. inflate puts the layout's children into the supplied
 * parent and then calls bind on that parent. The parent becomes the binding's root and is what
 * getRoot returns. bind checks the three ids in order and fails on the first one absent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_detail_info5, inflated into the given parent (merge root).
 */
public final class RvItemApkDetailInfo5Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemApkDetailInfo5Create;

  @NonNull
  public final EpoxyRecyclerView rvRvItemApkDetailInfo5;

  @NonNull
  public final TextView tvRvItemApkDetailInfo5Create;

  private RvItemApkDetailInfo5Binding(@NonNull View rootView, @NonNull ImageView ivRvItemApkDetailInfo5Create, @NonNull EpoxyRecyclerView rvRvItemApkDetailInfo5, @NonNull TextView tvRvItemApkDetailInfo5Create) {
    this.rootView = rootView;
    this.ivRvItemApkDetailInfo5Create = ivRvItemApkDetailInfo5Create;
    this.rvRvItemApkDetailInfo5 = rvRvItemApkDetailInfo5;
    this.tvRvItemApkDetailInfo5Create = tvRvItemApkDetailInfo5Create;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailInfo5Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout has no root of its own, so its children land directly in parent. Binding
    // against parent afterwards is what lets the lookups below find them.
    inflater.inflate(R.layout.rv_item_apk_detail_info5, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailInfo5Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search so that, after a break, it names the missing view. With
    // the image and text both absent, only the image's id appears in the message because it is
    // checked first.
    missingId: {
      id = R.id.ivRvItemApkDetailInfo5Create;
      ImageView ivRvItemApkDetailInfo5Create = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemApkDetailInfo5Create == null) {
        break missingId;
      }

      id = R.id.rvRvItemApkDetailInfo5;
      EpoxyRecyclerView rvRvItemApkDetailInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemApkDetailInfo5 == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkDetailInfo5Create;
      TextView tvRvItemApkDetailInfo5Create = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkDetailInfo5Create == null) {
        break missingId;
      }

      return new RvItemApkDetailInfo5Binding(rootView, ivRvItemApkDetailInfo5Create, rvRvItemApkDetailInfo5, tvRvItemApkDetailInfo5Create);
    }
    // The exception carries the resolved resource name rather than the raw integer, making the
    // missing view identifiable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
