/*
 * Binds an inflated layout with three required children under a ConstraintLayout root: two plain
 * Views and a BLView. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and pass the root to bind. bind searches for btnCreateCourseUserInput, holderSrlCommon and
 * spaceHolderSearch in that order. It stops at the first missing one and reports it in a
 * NullPointerException, so a constructed binding has all three views.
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
 * 创建课程 用户
 */
public final class FragCreateCourseUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View btnCreateCourseUserInput;

  @NonNull
  public final View holderSrlCommon;

  /**
   * 搜索
   */
  @NonNull
  public final BLView spaceHolderSearch;

  /**
   * Private; only bind creates instances, and only after all three lookups succeed.
   */
  private FragCreateCourseUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCreateCourseUserInput, @NonNull View holderSrlCommon,
      @NonNull BLView spaceHolderSearch) {
    this.rootView = rootView;
    this.btnCreateCourseUserInput = btnCreateCourseUserInput;
    this.holderSrlCommon = holderSrlCommon;
    this.spaceHolderSearch = spaceHolderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCreateCourseUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent is false and no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCreateCourseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; attaching is done below and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.frag_create_course_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCreateCourseUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so whichever check breaks out leaves the matching id
    // for the error message.
    missingId: {
      id = R.id.btnCreateCourseUserInput;
      View btnCreateCourseUserInput = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCourseUserInput == null) {
        break missingId;
      }

      id = R.id.holderSrlCommon;
      View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
      if (holderSrlCommon == null) {
        break missingId;
      }

      id = R.id.spaceHolderSearch;
      // Worked example: if both earlier views exist but this one does not, id stays
      // R.id.spaceHolderSearch and the message names spaceHolderSearch; if
      // btnCreateCourseUserInput is missing, the other two are never searched.
      BLView spaceHolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderSearch == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and throws ClassCastException otherwise.
      return new FragCreateCourseUserBinding((ConstraintLayout) rootView, btnCreateCourseUserInput,
          holderSrlCommon, spaceHolderSearch);
    }
    // Converts the numeric id into a name of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
