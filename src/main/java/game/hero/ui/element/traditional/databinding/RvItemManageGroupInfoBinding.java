/*
 * Binds three ImageViews and two TextViews of the rv_item_manage_group_info layout. bind looks
 * them up one after another and stops at the first id that yields no view, throwing a
 * NullPointerException whose message holds that id's resource name; only when all five are found
 * is the binding built. inflate rejects a null parent, attaches the layout to it and binds against
 * the parent.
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
import game.hero.ui.element.traditional.R;

/** Binds rv_item_manage_group_info. */
public final class RvItemManageGroupInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemManageGroupInfoEditDesc;

  @NonNull
  public final ImageView btnRvItemManageGroupInfoEditTitle;

  @NonNull
  public final ImageView ivRvItemManageGroupInfo;

  @NonNull
  public final TextView tvRvItemManageGroupInfoDesc;

  @NonNull
  public final TextView tvRvItemManageGroupInfoTitle;

  private RvItemManageGroupInfoBinding(@NonNull View rootView, @NonNull ImageView btnRvItemManageGroupInfoEditDesc, @NonNull ImageView btnRvItemManageGroupInfoEditTitle, @NonNull ImageView ivRvItemManageGroupInfo, @NonNull TextView tvRvItemManageGroupInfoDesc, @NonNull TextView tvRvItemManageGroupInfoTitle) {
    this.rootView = rootView;
    this.btnRvItemManageGroupInfoEditDesc = btnRvItemManageGroupInfoEditDesc;
    this.btnRvItemManageGroupInfoEditTitle = btnRvItemManageGroupInfoEditTitle;
    this.ivRvItemManageGroupInfo = ivRvItemManageGroupInfo;
    this.tvRvItemManageGroupInfoDesc = tvRvItemManageGroupInfoDesc;
    this.tvRvItemManageGroupInfoTitle = tvRvItemManageGroupInfoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check stands in for @NonNull, which the runtime does not enforce, so a null
    // parent fails here with message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_info, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemManageGroupInfoEditDesc;
      // ViewBindings.findChildViewById searches the subtrees of rootView's children in child order
      // and never matches rootView itself; if rootView is not a ViewGroup it yields null, so this
      // first id is the one reported.
      ImageView btnRvItemManageGroupInfoEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageGroupInfoEditDesc == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so when a break happens id names exactly the
      // view that was absent; e.g. if the title button is absent, the message names
      // btnRvItemManageGroupInfoEditTitle and the view already found for the description button is
      // dropped.
      id = R.id.btnRvItemManageGroupInfoEditTitle;
      ImageView btnRvItemManageGroupInfoEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageGroupInfoEditTitle == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageGroupInfo;
      ImageView ivRvItemManageGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageGroupInfo == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupInfoDesc;
      TextView tvRvItemManageGroupInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupInfoDesc == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupInfoTitle;
      TextView tvRvItemManageGroupInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupInfoTitle == null) {
        break missingId;
      }

      return new RvItemManageGroupInfoBinding(rootView, btnRvItemManageGroupInfoEditDesc, btnRvItemManageGroupInfoEditTitle, ivRvItemManageGroupInfo, tvRvItemManageGroupInfoDesc, tvRvItemManageGroupInfoTitle);
    }
    // getResourceName gives the package:type/entry form of the id and itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
