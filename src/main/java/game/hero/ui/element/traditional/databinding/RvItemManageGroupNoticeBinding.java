/*
 * Binds an ImageView and a TextView of the rv_item_manage_group_notice layout, requiring both to
 * be present. inflate refuses a null parent, attaches the layout under it and binds the parent,
 * while bind works on any root whose children contain both ids.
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

/** Binds rv_item_manage_group_notice. */
public final class RvItemManageGroupNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnRvItemManageGroupNoticeEdit;

  @NonNull
  public final TextView tvRvItemManageGroupNotice;

  private RvItemManageGroupNoticeBinding(@NonNull View rootView, @NonNull ImageView btnRvItemManageGroupNoticeEdit, @NonNull TextView tvRvItemManageGroupNotice) {
    this.rootView = rootView;
    this.btnRvItemManageGroupNoticeEdit = btnRvItemManageGroupNoticeEdit;
    this.tvRvItemManageGroupNotice = tvRvItemManageGroupNotice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageGroupNoticeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the parent explicitly because the @NonNull annotation has no run-time effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_manage_group_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageGroupNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRvItemManageGroupNoticeEdit;
      // The generic return is cast to ImageView at this assignment, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      ImageView btnRvItemManageGroupNoticeEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageGroupNoticeEdit == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageGroupNotice;
      TextView tvRvItemManageGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageGroupNotice == null) {
        break missingId;
      }

      return new RvItemManageGroupNoticeBinding(rootView, btnRvItemManageGroupNoticeEdit, tvRvItemManageGroupNotice);
    }
    // Reached only through a break; id holds whichever of the two lookups returned null, e.g. the
    // TextView's id when the ImageView was found but the TextView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
