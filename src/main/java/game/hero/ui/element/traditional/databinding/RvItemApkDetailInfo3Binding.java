/*
 * Binds three TextViews and an EpoxyRecyclerView of rv_item_apk_detail_info3 once inflate has
 * attached the layout's content to a required parent. That parent is passed to bind as the root
 * and returned by getRoot. bind tries the four ids in field order beneath the root and throws a
 * NullPointerException with the first missing id's resource name, so every field of an instance
 * refers to a found view.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_detail_info3, inflated into the given parent (merge root).
 */
public final class RvItemApkDetailInfo3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnRvItemApkDetailInfo3More;

  /**
   * Typed as EpoxyRecyclerView; a plain RecyclerView under this id would fail in bind with a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final EpoxyRecyclerView rvRvItemApkDetailInfo3;

  @NonNull
  public final TextView tvRvItemApkDetailInfo3About;

  @NonNull
  public final TextView tvRvItemApkDetailInfo3Title;

  private RvItemApkDetailInfo3Binding(@NonNull View rootView, @NonNull TextView btnRvItemApkDetailInfo3More, @NonNull EpoxyRecyclerView rvRvItemApkDetailInfo3, @NonNull TextView tvRvItemApkDetailInfo3About, @NonNull TextView tvRvItemApkDetailInfo3Title) {
    this.rootView = rootView;
    this.btnRvItemApkDetailInfo3More = btnRvItemApkDetailInfo3More;
    this.rvRvItemApkDetailInfo3 = rvRvItemApkDetailInfo3;
    this.tvRvItemApkDetailInfo3About = tvRvItemApkDetailInfo3About;
    this.tvRvItemApkDetailInfo3Title = tvRvItemApkDetailInfo3Title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailInfo3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guarded explicitly because the content is added to parent and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_apk_detail_info3, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailInfo3Binding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides the reported id: if both the more button and the title are
    // absent, the message names btnRvItemApkDetailInfo3More, since it is tried first.
    missingId: {
      id = R.id.btnRvItemApkDetailInfo3More;
      TextView btnRvItemApkDetailInfo3More = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemApkDetailInfo3More == null) {
        break missingId;
      }

      id = R.id.rvRvItemApkDetailInfo3;
      EpoxyRecyclerView rvRvItemApkDetailInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (rvRvItemApkDetailInfo3 == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkDetailInfo3About;
      TextView tvRvItemApkDetailInfo3About = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkDetailInfo3About == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkDetailInfo3Title;
      TextView tvRvItemApkDetailInfo3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkDetailInfo3Title == null) {
        break missingId;
      }

      return new RvItemApkDetailInfo3Binding(rootView, btnRvItemApkDetailInfo3More, rvRvItemApkDetailInfo3, tvRvItemApkDetailInfo3About, tvRvItemApkDetailInfo3Title);
    }
    // Converts the stored id to a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
