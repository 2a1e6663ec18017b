/*
 * Holds the views of fragment_report: a MotionLayout, an EpoxyRecyclerView of report reasons, a
 * text input and a submit TextView, all under a LinearLayout root. Only bind is offered, so the
 * caller inflates the layout itself and passes the root in. bind finds each view in turn and
 * builds the object only when all four exist.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import game.hero.ui.element.traditional.R;

/** Binding for fragment_report. */
public final class FragmentReportBinding implements ViewBinding {
  /**
   * Set from the root given to bind, which must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MotionLayout mlReport;

  @NonNull
  public final EpoxyRecyclerView rvReportReason;

  @NonNull
  public final EditText etReportInput;

  @NonNull
  public final TextView btnReportApkSubmit;

  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull MotionLayout mlReport, @NonNull EpoxyRecyclerView rvReportReason, @NonNull EditText etReportInput, @NonNull TextView btnReportApkSubmit) {
    this.rootView = rootView;
    this.mlReport = mlReport;
    this.rvReportReason = rvReportReason;
    this.etReportInput = etReportInput;
    this.btnReportApkSubmit = btnReportApkSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    int id;
    // Four ids are searched among the descendants of rootView, not rootView itself. id is updated
    // before each search, so a break leaves id naming the first view not found. For example, a
    // missing etReportInput stops the search before btnReportApkSubmit is tried.
    missingId: {
      id = R.id.mlReport;
      MotionLayout mlReport = ViewBindings.findChildViewById(rootView, id);
      if (mlReport == null) {
        break missingId;
      }
      id = R.id.rvReportReason;
      EpoxyRecyclerView rvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReportReason == null) {
        break missingId;
      }
      id = R.id.etReportInput;
      EditText etReportInput = ViewBindings.findChildViewById(rootView, id);
      if (etReportInput == null) {
        break missingId;
      }
      id = R.id.btnReportApkSubmit;
      TextView btnReportApkSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReportApkSubmit == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. A root of another type throws
      // ClassCastException at this cast.
      return new FragmentReportBinding((LinearLayout) rootView, mlReport, rvReportReason, etReportInput, btnReportApkSubmit);
    }
    // The full package:type/entry name of the missing id becomes the text of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
