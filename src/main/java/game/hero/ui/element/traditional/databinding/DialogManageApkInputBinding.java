/*
 * Inflates or binds a dialog holding one EditText and two text buttons. inflate builds the view
 * tree from dialog_manage_apk_input and may add it to a parent. It then passes the root to bind,
 * which finds the three children and wraps them with the root.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

public final class DialogManageApkInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDialogManageApkUrl;

  @NonNull
  public final TextView btnDialogManageApkCancel;

  @NonNull
  public final TextView btnDialogManageApkConfirm;

  private DialogManageApkInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etDialogManageApkUrl, @NonNull TextView btnDialogManageApkCancel, @NonNull TextView btnDialogManageApkConfirm) {
    this.rootView = rootView;
    this.etDialogManageApkUrl = etDialogManageApkUrl;
    this.btnDialogManageApkCancel = btnDialogManageApkCancel;
    this.btnDialogManageApkConfirm = btnDialogManageApkConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageApkInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view, so attaching happens only in the step below.
    View root = inflater.inflate(R.layout.dialog_manage_apk_input, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageApkInputBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout and each found view to its field type. Any mismatch throws
    // ClassCastException.
    return new DialogManageApkInputBinding((LinearLayout) rootView, (EditText) rootView.findViewById(R.id.etDialogManageApkUrl), (TextView) rootView.findViewById(R.id.btnDialogManageApkCancel), (TextView) rootView.findViewById(R.id.btnDialogManageApkConfirm));
  }
}
