/*
 * Wraps a layout that exposes no child views, only its ConstraintLayout root. The inflate
 * overloads inflate the layout and pass the root to bind, which rejects a null root and casts it.
 * No child lookups are made, so the only failures are a null root or a root of the wrong type.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import game.hero.ui.element.traditional.R;

/**
 * 创建课程 空白
 */
public final class FragCreateCourseEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Called only from bind, after the null check.
   */
  private FragCreateCourseEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreateCourseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreateCourseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.frag_create_course_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCreateCourseEmptyBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup would otherwise dereference rootView before the
    // cast; the exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ConstraintLayout root throws ClassCastException here.
    return new FragCreateCourseEmptyBinding((ConstraintLayout) rootView);
  }
}
