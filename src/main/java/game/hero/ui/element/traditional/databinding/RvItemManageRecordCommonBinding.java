/*
 * Looks up and keeps the two image views of rv_item_manage_record_common beneath a given root. The
 * usual path is inflate, which attaches the layout into the parent, followed by bind on that
 * parent. A failed lookup in bind ends in an exception, so a returned binding always has both
 * fields set.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;
import java.util.Objects;

public final class RvItemManageRecordCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageRecordSelect;

  @NonNull
  public final ImageView ivRvItemManageRecordIcon;

  private RvItemManageRecordCommonBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageRecordSelect, @NonNull ImageView ivRvItemManageRecordIcon) {
    this.rootView = rootView;
    this.ivRvItemManageRecordSelect = ivRvItemManageRecordSelect;
    this.ivRvItemManageRecordIcon = ivRvItemManageRecordIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageRecordCommonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_record_common, parent);
    // bind receives the parent itself, because inflating with a non-null root attaches the new
    // views to it, and the binding's root must be the view that contains them.
    return bind(parent);
  }

  @NonNull
  public static RvItemManageRecordCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the failing resource, which
    // skips the constructor.
    missingId: {
      id = R.id.ivRvItemManageRecordSelect;
      ImageView ivRvItemManageRecordSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageRecordSelect == null) {
        break missingId;
      }

      id = R.id.ivRvItemManageRecordIcon;
      ImageView ivRvItemManageRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRvItemManageRecordIcon == null) {
        break missingId;
      }

      return new RvItemManageRecordCommonBinding(rootView, ivRvItemManageRecordSelect, ivRvItemManageRecordIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
