/*
 * Binds an inflated layout with one required child, holderSrlCommon, under a ConstraintLayout
 * root. Both inflate overloads end in bind, and bind can also wrap a view inflated elsewhere. bind
 * finds that child among the root's children and throws a NullPointerException naming its id when
 * it is missing, so an instance always holds a non-null view.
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

import game.hero.ui.element.traditional.R;

/**
 * 创建课程 帖子
 */
public final class FragCreateCoursePostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type: only the id matters for the lookup, not the view's class.
   */
  @NonNull
  public final View holderSrlCommon;

  private FragCreateCoursePostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holderSrlCommon) {
    this.rootView = rootView;
    this.holderSrlCommon = holderSrlCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreateCoursePostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreateCoursePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.frag_create_course_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCreateCoursePostsBinding bind(@NonNull View rootView) {
    int id = R.id.holderSrlCommon;
    // The search covers rootView's children, so the root itself never matches this id.
    View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
    if (holderSrlCommon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new FragCreateCoursePostsBinding((ConstraintLayout) rootView, holderSrlCommon);
  }
}
