/*
 * Binds the nine views of rv_item_group_apply_verify_record, including reject and pass buttons and
 * a ConstraintLayout Group. bind looks the ids up from one array in a loop and stops at the first
 * missing id with a NullPointerException naming it. The found views go to the private constructor
 * as a View array whose positions must line up with the id array. inflate requires a parent,
 * inflates into it and binds that parent.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binds rv_item_group_apply_verify_record, a merge layout: its views are children of the host. */
public final class RvItemGroupApplyVerifyRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgRvItemGroupApplyVerifyRecord;

  @NonNull
  public final ImageView ivRvItemGroupApplyVerifyRecordAvatar;

  @NonNull
  public final TextView tvRvItemGroupApplyVerifyRecordNick;

  @NonNull
  public final TextView tvRvItemGroupApplyVerifyRecordText;

  @NonNull
  public final TextView tvRvItemGroupApplyVerifyRecordInfo;

  @NonNull
  public final TextView tvRvItemGroupApplyVerifyRecordStatus;

  @NonNull
  public final TextView btnRvItemGroupApplyVerifyRecordReject;

  @NonNull
  public final TextView btnRvItemGroupApplyVerifyRecordPass;

  /**
   * A Group controls the visibility of the views it references as one unit; only the Group itself
   * is held here.
   */
  @NonNull
  public final Group groupRvItemGroupApplyVerifyRecordBtn;

  /**
   * Positions are fixed: index 0 is the background, 1 the avatar, 2 to 5 the text views, 6 and 7
   * the reject and pass buttons, and 8 the Group. Each cast throws ClassCastException if the view
   * at that index has another type.
   */
  private RvItemGroupApplyVerifyRecordBinding(@NonNull View rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.bgRvItemGroupApplyVerifyRecord = v[0];
    this.ivRvItemGroupApplyVerifyRecordAvatar = (ImageView) v[1];
    this.tvRvItemGroupApplyVerifyRecordNick = (TextView) v[2];
    this.tvRvItemGroupApplyVerifyRecordText = (TextView) v[3];
    this.tvRvItemGroupApplyVerifyRecordInfo = (TextView) v[4];
    this.tvRvItemGroupApplyVerifyRecordStatus = (TextView) v[5];
    this.btnRvItemGroupApplyVerifyRecordReject = (TextView) v[6];
    this.btnRvItemGroupApplyVerifyRecordPass = (TextView) v[7];
    this.groupRvItemGroupApplyVerifyRecordBtn = (Group) v[8];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGroupApplyVerifyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rv_item_group_apply_verify_record, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemGroupApplyVerifyRecordBinding bind(@NonNull View rootView) {
    // The order here defines the indices the constructor reads. Reordering or inserting an id
    // without matching the constructor would assign views to the wrong fields or make a cast fail.
    int[] ids = {R.id.bgRvItemGroupApplyVerifyRecord, R.id.ivRvItemGroupApplyVerifyRecordAvatar,
        R.id.tvRvItemGroupApplyVerifyRecordNick, R.id.tvRvItemGroupApplyVerifyRecordText,
        R.id.tvRvItemGroupApplyVerifyRecordInfo, R.id.tvRvItemGroupApplyVerifyRecordStatus,
        R.id.btnRvItemGroupApplyVerifyRecordReject, R.id.btnRvItemGroupApplyVerifyRecordPass,
        R.id.groupRvItemGroupApplyVerifyRecordBtn};
    // Sized from ids, so adding an id also grows the array; the constructor must still read the
    // new index.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Example: if the avatar is missing, i is 1 and the message names
      // R.id.ivRvItemGroupApplyVerifyRecordAvatar; the later ids are not checked.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Reached only when all nine entries of views are non-null.
    return new RvItemGroupApplyVerifyRecordBinding(rootView, views);
  }
}
