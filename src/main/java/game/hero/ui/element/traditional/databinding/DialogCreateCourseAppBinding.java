/*
 * Wraps the dialog_create_course_app layout, a ConstraintLayout root holding a DslTabLayout, a
 * title TextView and a ViewPager2. The layout is inflated through either inflate overload or
 * supplied to bind directly. bind resolves the three views in the order tab layout, title, pager,
 * and throws on the first one absent. Nothing here links the tab layout to the pager; the binding
 * only hands out the references.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import game.hero.ui.element.traditional.R;

@SuppressWarnings("unused")
public final class DialogCreateCourseAppBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout tlDialogCreateCourseApp;

  @NonNull
  public final TextView tvDialogCreateCourseAppTitle;

  @NonNull
  public final ViewPager2 vp2DialogCreateCourseApp;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private DialogCreateCourseAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout tlDialogCreateCourseApp,
      @NonNull TextView tvDialogCreateCourseAppTitle,
      @NonNull ViewPager2 vp2DialogCreateCourseApp) {
    this.rootView = rootView;
    this.tlDialogCreateCourseApp = tlDialogCreateCourseApp;
    this.tvDialogCreateCourseAppTitle = tvDialogCreateCourseAppTitle;
    this.vp2DialogCreateCourseApp = vp2DialogCreateCourseApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCourseAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCourseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; attaching happens only through addView below
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_create_course_app, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCourseAppBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null exits the block, so the later views are not
    // searched once one is missing.
    missingId: {
      id = R.id.tlDialogCreateCourseApp;
      DslTabLayout tlDialogCreateCourseApp = ViewBindings.findChildViewById(rootView, id);
      if (tlDialogCreateCourseApp == null) {
        break missingId;
      }

      id = R.id.tvDialogCreateCourseAppTitle;
      TextView tvDialogCreateCourseAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCreateCourseAppTitle == null) {
        break missingId;
      }

      id = R.id.vp2DialogCreateCourseApp;
      // The result is cast to ViewPager2; a view of another type under this id throws
      // ClassCastException instead of the missing-view error.
      ViewPager2 vp2DialogCreateCourseApp = ViewBindings.findChildViewById(rootView, id);
      if (vp2DialogCreateCourseApp == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root in the layout.
      return new DialogCreateCourseAppBinding((ConstraintLayout) rootView,
          tlDialogCreateCourseApp, tvDialogCreateCourseAppTitle, vp2DialogCreateCourseApp);
    }
    // Only the break path arrives here, carrying the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
