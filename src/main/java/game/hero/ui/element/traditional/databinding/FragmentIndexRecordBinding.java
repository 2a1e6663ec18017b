/*
 * Binds the six required views of the fragment_index_record layout to public final fields: a Flow
 * helper, a divider, an icon, a tab layout, a label and a ViewPager2. Either inflate overload
 * builds the tree and passes the root to bind. bind can also be called on a root inflated
 * elsewhere, as long as that root is a ConstraintLayout holding every required id. It either
 * returns a binding with all six views or throws.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

import game.hero.ui.element.traditional.R;

public final class FragmentIndexRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow btnHomeRecordAction;

  @NonNull
  public final View dividerHomeRecord;

  @NonNull
  public final ImageView ivHomeRecordAction;

  @NonNull
  public final DslTabLayout tlHomeRecord;

  @NonNull
  public final TextView tvHomeRecordAction;

  @NonNull
  public final ViewPager2 vp2HomeRecord;

  private FragmentIndexRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow btnHomeRecordAction, @NonNull View dividerHomeRecord,
      @NonNull ImageView ivHomeRecordAction, @NonNull DslTabLayout tlHomeRecord,
      @NonNull TextView tvHomeRecordAction, @NonNull ViewPager2 vp2HomeRecord) {
    this.rootView = rootView;
    this.btnHomeRecordAction = btnHomeRecordAction;
    this.dividerHomeRecord = dividerHomeRecord;
    this.ivHomeRecordAction = ivHomeRecordAction;
    this.tlHomeRecord = tlHomeRecord;
    this.tvHomeRecordAction = tvHomeRecordAction;
    this.vp2HomeRecord = vp2HomeRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for it. The
    // explicit addView that follows does the attaching, and bind runs afterwards in both cases.
    View root = inflater.inflate(R.layout.fragment_index_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The ids are checked in field order, and id always holds the one just tried, so a break
    // leaves it naming the first absent view. With no dividerHomeRecord, for example, the later
    // four lookups never run and the message names dividerHomeRecord.
    missingId: {
      id = R.id.btnHomeRecordAction;
      Flow btnHomeRecordAction = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeRecordAction == null) {
        break missingId;
      }

      id = R.id.dividerHomeRecord;
      View dividerHomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (dividerHomeRecord == null) {
        break missingId;
      }

      id = R.id.ivHomeRecordAction;
      ImageView ivHomeRecordAction = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRecordAction == null) {
        break missingId;
      }

      id = R.id.tlHomeRecord;
      DslTabLayout tlHomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tlHomeRecord == null) {
        break missingId;
      }

      id = R.id.tvHomeRecordAction;
      TextView tvHomeRecordAction = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeRecordAction == null) {
        break missingId;
      }

      id = R.id.vp2HomeRecord;
      ViewPager2 vp2HomeRecord = ViewBindings.findChildViewById(rootView, id);
      if (vp2HomeRecord == null) {
        break missingId;
      }

      // The cast comes only after every child is found, so a root of another type that still holds
      // all six ids fails with ClassCastException rather than the missing-view error.
      return new FragmentIndexRecordBinding((ConstraintLayout) rootView, btnHomeRecordAction,
          dividerHomeRecord, ivHomeRecordAction, tlHomeRecord, tvHomeRecordAction, vp2HomeRecord);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // package:id/tlHomeRecord when tlHomeRecord is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
