/*
 * Collects the views of a dialog built around a MotionLayout: five text views, a close image, and
 * the motion layout itself. bind walks eight ids in a fixed order, from the motion layout to the
 * close image. It stops at the first one not found and throws a NullPointerException that names
 * it. Only a FrameLayout root is accepted, since bind casts to that type. The binding keeps
 * references only and sets no text, listener or transition state.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for dialog_down_times. */
public final class DialogDownTimesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Checked first by bind, so a layout missing it reports this id even if later views are missing
   * too.
   */
  @NonNull
  public final MotionLayout mlDialogDownTimes;

  @NonNull
  public final TextView tvDialogDownTimesLast;

  @NonNull
  public final TextView btnDialogDownTimesGet;

  @NonNull
  public final TextView tvDialogDownTimesGetTip;

  @NonNull
  public final TextView tvDialogDownTimesGetClickInfo;

  @NonNull
  public final TextView tvDialogDownTimesGetNewInfo;

  @NonNull
  public final TextView btnDialogDownTimesContinue;

  @NonNull
  public final ImageView btnDialogDownTimesClose;

  private DialogDownTimesBinding(@NonNull FrameLayout rootView, @NonNull MotionLayout mlDialogDownTimes, @NonNull TextView tvDialogDownTimesLast, @NonNull TextView btnDialogDownTimesGet, @NonNull TextView tvDialogDownTimesGetTip, @NonNull TextView tvDialogDownTimesGetClickInfo, @NonNull TextView tvDialogDownTimesGetNewInfo, @NonNull TextView btnDialogDownTimesContinue, @NonNull ImageView btnDialogDownTimesClose) {
    this.rootView = rootView;
    this.mlDialogDownTimes = mlDialogDownTimes;
    this.tvDialogDownTimesLast = tvDialogDownTimesLast;
    this.btnDialogDownTimesGet = btnDialogDownTimesGet;
    this.tvDialogDownTimesGetTip = tvDialogDownTimesGetTip;
    this.tvDialogDownTimesGetClickInfo = tvDialogDownTimesGetClickInfo;
    this.tvDialogDownTimesGetNewInfo = tvDialogDownTimesGetNewInfo;
    this.btnDialogDownTimesContinue = btnDialogDownTimesContinue;
    this.btnDialogDownTimesClose = btnDialogDownTimesClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownTimesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the missing view, which
    // the code after the block turns into a message.
    int id;
    // Leaving this labeled block with break skips the constructor and falls through to the throw.
    // The block never ends normally, because its last statement is a return.
    missingId: {
      id = R.id.mlDialogDownTimes;
      MotionLayout mlDialogDownTimes = ViewBindings.findChildViewById(rootView, id);
      if (mlDialogDownTimes == null) {
        break missingId;
      }
      id = R.id.tvDialogDownTimesLast;
      TextView tvDialogDownTimesLast = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDownTimesLast == null) {
        break missingId;
      }
      id = R.id.btnDialogDownTimesGet;
      TextView btnDialogDownTimesGet = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDownTimesGet == null) {
        break missingId;
      }
      id = R.id.tvDialogDownTimesGetTip;
      TextView tvDialogDownTimesGetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDownTimesGetTip == null) {
        break missingId;
      }
      id = R.id.tvDialogDownTimesGetClickInfo;
      TextView tvDialogDownTimesGetClickInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDownTimesGetClickInfo == null) {
        break missingId;
      }
      id = R.id.tvDialogDownTimesGetNewInfo;
      TextView tvDialogDownTimesGetNewInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDownTimesGetNewInfo == null) {
        break missingId;
      }
      id = R.id.btnDialogDownTimesContinue;
      TextView btnDialogDownTimesContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDownTimesContinue == null) {
        break missingId;
      }
      // Last check. If the seven earlier views exist but this ImageView does not, the error names
      // btnDialogDownTimesClose.
      id = R.id.btnDialogDownTimesClose;
      ImageView btnDialogDownTimesClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDownTimesClose == null) {
        break missingId;
      }
      // The cast to FrameLayout is the only check on the root's type. It throws ClassCastException
      // for any other root.
      return new DialogDownTimesBinding((FrameLayout) rootView, mlDialogDownTimes, tvDialogDownTimesLast, btnDialogDownTimesGet, tvDialogDownTimesGetTip, tvDialogDownTimesGetClickInfo, tvDialogDownTimesGetNewInfo, btnDialogDownTimesContinue, btnDialogDownTimesClose);
    }
    // Runs only after a break, so id is the first missing view in lookup order. For example, if
    // both the tip text and the close image are absent, the message names tvDialogDownTimesGetTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
