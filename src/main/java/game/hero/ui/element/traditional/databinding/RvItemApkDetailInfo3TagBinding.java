/*
 * Binds a ConstraintLayout Flow helper and a TextView from rv_item_apk_detail_info3_tag after
 * inflate attaches the layout's content to a required parent, which becomes the root. bind looks
 * up both ids beneath that root and throws, naming the first one missing.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/**
 * Views of rv_item_apk_detail_info3_tag, inflated into the given parent (merge root).
 */
public final class RvItemApkDetailInfo3TagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Flow is a ConstraintLayout helper view, so it is found by id like any other view; bind casts
   * the lookup result to Flow.
   */
  @NonNull
  public final Flow flowRvItemApkDetailTag;

  @NonNull
  public final TextView tvRvItemApkDetailTag;

  private RvItemApkDetailInfo3TagBinding(@NonNull View rootView, @NonNull Flow flowRvItemApkDetailTag, @NonNull TextView tvRvItemApkDetailTag) {
    this.rootView = rootView;
    this.flowRvItemApkDetailTag = flowRvItemApkDetailTag;
    this.tvRvItemApkDetailTag = tvRvItemApkDetailTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemApkDetailInfo3TagBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Content goes into parent; bind(parent) then searches parent's children for the two ids.
    inflater.inflate(R.layout.rv_item_apk_detail_info3_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemApkDetailInfo3TagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flowRvItemApkDetailTag;
      // Checked first, so if neither view exists the message names flowRvItemApkDetailTag.
      Flow flowRvItemApkDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (flowRvItemApkDetailTag == null) {
        break missingId;
      }

      id = R.id.tvRvItemApkDetailTag;
      TextView tvRvItemApkDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemApkDetailTag == null) {
        break missingId;
      }

      return new RvItemApkDetailInfo3TagBinding(rootView, flowRvItemApkDetailTag, tvRvItemApkDetailTag);
    }
    // Only reached after a break; id then holds the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
