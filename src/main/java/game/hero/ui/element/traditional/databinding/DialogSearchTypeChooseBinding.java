/*
 * Gives typed access to two text views, hot and time, under a LinearLayout root. bind finds both
 * ids, hot first, and builds the binding, or throws a NullPointerException carrying the resource
 * name of the missing id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binds dialog_search_type_choose: the search sort choices. */
public final class DialogSearchTypeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogSearchTypeChooseHot;

  @NonNull
  public final TextView tvDialogSearchTypeChooseTime;

  private DialogSearchTypeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogSearchTypeChooseHot, @NonNull TextView tvDialogSearchTypeChooseTime) {
    this.rootView = rootView;
    this.tvDialogSearchTypeChooseHot = tvDialogSearchTypeChooseHot;
    this.tvDialogSearchTypeChooseTime = tvDialogSearchTypeChooseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchTypeChooseBinding bind(@NonNull View rootView) {
    int id;
    // The hot lookup runs first, so when both views are absent the error names
    // tvDialogSearchTypeChooseHot and the time view is never searched for.
    missingId: {
      id = R.id.tvDialogSearchTypeChooseHot;
      TextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }
      id = R.id.tvDialogSearchTypeChooseTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // The cast runs only after both lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogSearchTypeChooseBinding((LinearLayout) rootView, hot, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
