/*
 * Binds the fragment_common_paging layout, whose root ConstraintLayout is exposed twice: through
 * getRoot and as srlCommon, which bind sets to the very same object. Only one child,
 * holderSrlCommon, is looked up, and its absence makes bind throw with that id's resource name.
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

public final class FragmentCommonPagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View holderSrlCommon;

  @NonNull
  public final ConstraintLayout srlCommon;

  private FragmentCommonPagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holderSrlCommon, @NonNull ConstraintLayout srlCommon) {
    this.rootView = rootView;
    this.holderSrlCommon = holderSrlCommon;
    this.srlCommon = srlCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.fragment_common_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonPagingBinding bind(@NonNull View rootView) {
    // Typed as plain View, so any view class placed under this id satisfies the lookup and no cast
    // can fail.
    int id = R.id.holderSrlCommon;
    View holderSrlCommon = ViewBindings.findChildViewById(rootView, id);
    if (holderSrlCommon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast again rather than a child lookup, so srlCommon and getRoot() are always the
    // same object.
    ConstraintLayout srlCommon = (ConstraintLayout) rootView;

    return new FragmentCommonPagingBinding((ConstraintLayout) rootView, holderSrlCommon, srlCommon);
  }
}
