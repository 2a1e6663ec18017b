/*
 * Binds an inflated layout with two required children under a ConstraintLayout root: a plain View
 * holder and a BLView. The inflate overloads inflate the layout and pass the root to bind, and
 * bind can also wrap a view inflated elsewhere. bind resolves holderSrlCommon first, then
 * spaceHolderSearch, and reports only the first one it cannot find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;

import game.hero.ui.element.traditional.R;

/**
 * 创建课程 软件
 */
public final class FragCreateCourseApkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View holderSrlCommon;

  /**
   * Typed as BLView, so a view of another class under this id makes bind throw ClassCastException
   * rather than NullPointerException.
   */
  @NonNull
  public final BLView spaceHolderSearch;

  private FragCreateCourseApkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holderSrlCommon, @NonNull BLView spaceHolderSearch) {
    this.rootView = rootView;
    this.holderSrlCommon = holderSrlCommon;
    this.spaceHolderSearch = spaceHolderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreateCourseApkBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root keeps only the layout params the inflater can give it
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreateCourseApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attach is false; the optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_create_course_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCreateCourseApkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Worked example: if holderSrlCommon is found but spaceHolderSearch is absent, the second
    // break leaves id as R.id.spaceHolderSearch, and the error names that id.
    missingId: {
      id = R.id.holderSrlCommon;
      View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
      if (holderSrlCommon == null) {
        break missingId;
      }

      id = R.id.spaceHolderSearch;
      BLView spaceHolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderSearch == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the root cast requires a
      // ConstraintLayout.
      return new FragCreateCourseApkBinding((ConstraintLayout) rootView, holderSrlCommon,
          spaceHolderSearch);
    }
    // The name is looked up through the root's Resources, so it resolves in the same package
    // context that inflated the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
