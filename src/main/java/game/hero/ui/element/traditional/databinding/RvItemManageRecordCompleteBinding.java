/*
 * Binds the five child views of rv_item_manage_record_complete: two image views and three text
 * views, one of which is named as a button. inflate attaches the layout into the caller's parent
 * and binds that parent as the root. bind checks the views in a fixed order and throws on the
 * first one that is missing. A returned binding therefore carries five non-null view references
 * that stay fixed for its life.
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
import java.util.Objects;

public final class RvItemManageRecordCompleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRvItemManageRecordSelect;

  @NonNull
  public final ImageView ivRvItemManageRecordIcon;

  @NonNull
  public final TextView tvRvItemManageRecordLabel;

  @NonNull
  public final TextView tvRvItemManageRecordStatus;

  @NonNull
  public final TextView btnRvItemManageRecord;

  private RvItemManageRecordCompleteBinding(@NonNull View rootView, @NonNull ImageView ivRvItemManageRecordSelect, @NonNull ImageView ivRvItemManageRecordIcon, @NonNull TextView tvRvItemManageRecordLabel, @NonNull TextView tvRvItemManageRecordStatus, @NonNull TextView btnRvItemManageRecord) {
    this.rootView = rootView;
    this.ivRvItemManageRecordSelect = ivRvItemManageRecordSelect;
    this.ivRvItemManageRecordIcon = ivRvItemManageRecordIcon;
    this.tvRvItemManageRecordLabel = tvRvItemManageRecordLabel;
    this.tvRvItemManageRecordStatus = tvRvItemManageRecordStatus;
    this.btnRvItemManageRecord = btnRvItemManageRecord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemManageRecordCompleteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException carrying the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rv_item_manage_record_complete, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageRecordCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of nested ifs: any null lookup jumps past the return
    // straight to the error path.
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

      id = R.id.tvRvItemManageRecordLabel;
      TextView tvRvItemManageRecordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageRecordLabel == null) {
        break missingId;
      }

      id = R.id.tvRvItemManageRecordStatus;
      TextView tvRvItemManageRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRvItemManageRecordStatus == null) {
        break missingId;
      }

      id = R.id.btnRvItemManageRecord;
      TextView btnRvItemManageRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRvItemManageRecord == null) {
        break missingId;
      }

      return new RvItemManageRecordCompleteBinding(rootView, ivRvItemManageRecordSelect, ivRvItemManageRecordIcon, tvRvItemManageRecordLabel, tvRvItemManageRecordStatus, btnRvItemManageRecord);
    }
    // The order of lookups decides the message. If both the label and the status are missing, id
    // is tvRvItemManageRecordLabel when the break happens, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
