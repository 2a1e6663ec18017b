/*
 * Binds the frag_index_verify_record layout to a holder with two plain View placeholders,
 * holderSearch and holderSrlCommon, under a ConstraintLayout root. The one-argument inflate
 * delegates with no parent. Both inflate paths end in bind, which requires both children and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class FragIndexVerifyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the binding gives callers no narrower type and they must cast if they
   * need one.
   */
  @NonNull
  public final View holderSearch;

  @NonNull
  public final View holderSrlCommon;

  private FragIndexVerifyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holderSearch, @NonNull View holderSrlCommon) {
    this.rootView = rootView;
    this.holderSearch = holderSearch;
    this.holderSrlCommon = holderSrlCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIndexVerifyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIndexVerifyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_index_verify_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIndexVerifyRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holderSearch;
      View holderSearch = ViewBindings.findChildViewById(rootView, id);
      if (holderSearch == null) {
        break missingId;
      }

      id = R.id.holderSrlCommon;
      View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
      if (holderSrlCommon == null) {
        break missingId;
      }

      return new FragIndexVerifyRecordBinding((ConstraintLayout) rootView, holderSearch,
          holderSrlCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
