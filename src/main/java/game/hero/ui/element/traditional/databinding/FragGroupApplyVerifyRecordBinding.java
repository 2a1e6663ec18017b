/*
 * Pairs a DslTabLayout and a ViewPager under a LinearLayout root. inflate creates
 * frag_group_apply_verify_record and sends the root to bind. bind uses nested null checks instead
 * of a labeled block: it returns only when both views exist, and otherwise falls through to a
 * NullPointerException naming the id that failed.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

import game.hero.ui.element.traditional.R;

/** Binds frag_group_apply_verify_record. */
public final class FragGroupApplyVerifyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tlGroupApplyVerifyRecord;

  @NonNull
  public final ViewPager vpGroupApplyVerifyRecord;

  private FragGroupApplyVerifyRecordBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout tlGroupApplyVerifyRecord, @NonNull ViewPager vpGroupApplyVerifyRecord) {
    this.rootView = rootView;
    this.tlGroupApplyVerifyRecord = tlGroupApplyVerifyRecord;
    this.vpGroupApplyVerifyRecord = vpGroupApplyVerifyRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGroupApplyVerifyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with a false flag resolves layout params without attaching. addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_group_apply_verify_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGroupApplyVerifyRecordBinding bind(@NonNull View rootView) {
    int id = R.id.tlGroupApplyVerifyRecord;
    DslTabLayout tl = ViewBindings.findChildViewById(rootView, id);
    // A missing tab layout skips the pager lookup entirely, leaving id at
    // R.id.tlGroupApplyVerifyRecord for the message; a missing pager leaves it at
    // R.id.vpGroupApplyVerifyRecord.
    if (tl != null) {
      id = R.id.vpGroupApplyVerifyRecord;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp != null) {
        return new FragGroupApplyVerifyRecordBinding((LinearLayout) rootView, tl, vp);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
