/*
 * Binds the views of the fragment_home_personal_comment layout. Either inflate overload builds the
 * view tree from that layout and hands its root to bind, which finds the edit text, the recycler
 * view and the refresh layout by id and stores them in public final fields. Callers can then reach
 * each child without their own lookups, and getRoot returns the top ConstraintLayout. A missing
 * child makes bind throw, so a returned binding never holds a null field.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import game.hero.ui.element.traditional.R;

public final class FragmentHomePersonalCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLEditText etHomePersonalComment;

  @NonNull
  public final EpoxyRecyclerView rvHomePersonalComment;

  @NonNull
  public final SmartRefreshLayout srlHomePersonalComment;

  private FragmentHomePersonalCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText etHomePersonalComment, @NonNull EpoxyRecyclerView rvHomePersonalComment,
      @NonNull SmartRefreshLayout srlHomePersonalComment) {
    this.rootView = rootView;
    this.etHomePersonalComment = etHomePersonalComment;
    this.rvHomePersonalComment = rvHomePersonalComment;
    this.srlHomePersonalComment = srlHomePersonalComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePersonalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePersonalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given; the parent only lets
    // it build the root's layout params, and attaching happens in the next step. attachToParent
    // true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home_personal_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePersonalCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etHomePersonalComment;
      BLEditText etHomePersonalComment = ViewBindings.findChildViewById(rootView, id);
      if (etHomePersonalComment == null) {
        break missingId;
      }

      id = R.id.rvHomePersonalComment;
      EpoxyRecyclerView rvHomePersonalComment = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePersonalComment == null) {
        break missingId;
      }

      id = R.id.srlHomePersonalComment;
      SmartRefreshLayout srlHomePersonalComment = ViewBindings.findChildViewById(rootView, id);
      if (srlHomePersonalComment == null) {
        break missingId;
      }

      return new FragmentHomePersonalCommentBinding((ConstraintLayout) rootView, etHomePersonalComment,
          rvHomePersonalComment, srlHomePersonalComment);
    }
    // id still holds the lookup that failed, so with no rvHomePersonalComment the message ends in
    // the full name in package:id/rvHomePersonalComment form, and srlHomePersonalComment is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
