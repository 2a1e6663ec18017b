/*
 * Binds the fragment_record_list layout, whose root is a MotionLayout rather than a
 * ConstraintLayout. Besides the recycler view, it exposes a background view, two TextView buttons
 * and a divider. The inflate overloads build the tree and hand the root to bind, which finds the
 * children by id and takes the root itself as mlRecordList. bind throws when a child is missing,
 * so callers get either a full binding or an exception.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import game.hero.ui.element.traditional.R;

public final class FragmentRecordListBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View bgRecordListEdit;

  @NonNull
  public final TextView btnRecordListEditAll;

  @NonNull
  public final TextView btnRecordListEditDelete;

  @NonNull
  public final View dividerRecordListEdit;

  /**
   * Refers to the same object as rootView and getRoot, so changes made through either reach one
   * MotionLayout.
   */
  @NonNull
  public final MotionLayout mlRecordList;

  @NonNull
  public final EpoxyRecyclerView rvRecordList;

  private FragmentRecordListBinding(@NonNull MotionLayout rootView,
      @NonNull View bgRecordListEdit, @NonNull TextView btnRecordListEditAll,
      @NonNull TextView btnRecordListEditDelete, @NonNull View dividerRecordListEdit,
      @NonNull MotionLayout mlRecordList, @NonNull EpoxyRecyclerView rvRecordList) {
    this.rootView = rootView;
    this.bgRecordListEdit = bgRecordListEdit;
    this.btnRecordListEditAll = btnRecordListEditAll;
    this.btnRecordListEditDelete = btnRecordListEditDelete;
    this.dividerRecordListEdit = dividerRecordListEdit;
    this.mlRecordList = mlRecordList;
    this.rvRecordList = rvRecordList;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bgRecordListEdit;
      View bgRecordListEdit = ViewBindings.findChildViewById(rootView, id);
      if (bgRecordListEdit == null) {
        break missingId;
      }

      id = R.id.btnRecordListEditAll;
      TextView btnRecordListEditAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordListEditAll == null) {
        break missingId;
      }

      id = R.id.btnRecordListEditDelete;
      TextView btnRecordListEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordListEditDelete == null) {
        break missingId;
      }

      id = R.id.dividerRecordListEdit;
      View dividerRecordListEdit = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecordListEdit == null) {
        break missingId;
      }

      // mlRecordList is the root itself, so it has no lookup and no missing-id case. The cast
      // throws ClassCastException if the root is not a MotionLayout, and that happens before
      // rvRecordList is searched.
      MotionLayout mlRecordList = (MotionLayout) rootView;

      id = R.id.rvRecordList;
      EpoxyRecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      return new FragmentRecordListBinding((MotionLayout) rootView, bgRecordListEdit,
          btnRecordListEditAll, btnRecordListEditDelete, dividerRecordListEdit, mlRecordList,
          rvRecordList);
    }
    // id still holds the last lookup tried, so if rvRecordList is absent the message gives its
    // full resource name in package:id/rvRecordList form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
