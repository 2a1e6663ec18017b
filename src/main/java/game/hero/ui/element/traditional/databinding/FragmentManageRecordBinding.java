/*
 * Binds the fragment_manage_record layout, whose ConstraintLayout root holds a TextView, four
 * BLTextViews, a Flow helper and a NoScrollVP. The two inflate methods create the view tree from
 * that layout and delegate to bind, and bind can also wrap a tree inflated elsewhere. bind
 * resolves the seven IDs one after another and passes them to the private constructor together. A
 * binding is therefore either complete or never created.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;
import game.hero.ui.element.traditional.weight.NoScrollVP;

public final class FragmentManageRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnManageRecordEdit;

  @NonNull
  public final BLTextView btnManageRecordTabDownload;

  @NonNull
  public final BLTextView btnManageRecordTabUpdate;

  @NonNull
  public final BLTextView btnManageRecordTabUpload;

  @NonNull
  public final Flow flowManageRecordTab;

  @NonNull
  public final BLTextView tvManageRecordUpdateCount;

  @NonNull
  public final NoScrollVP vpManageRecord;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentManageRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnManageRecordEdit, @NonNull BLTextView btnManageRecordTabDownload,
      @NonNull BLTextView btnManageRecordTabUpdate, @NonNull BLTextView btnManageRecordTabUpload,
      @NonNull Flow flowManageRecordTab, @NonNull BLTextView tvManageRecordUpdateCount,
      @NonNull NoScrollVP vpManageRecord) {
    this.rootView = rootView;
    this.btnManageRecordEdit = btnManageRecordEdit;
    this.btnManageRecordTabDownload = btnManageRecordTabDownload;
    this.btnManageRecordTabUpdate = btnManageRecordTabUpdate;
    this.btnManageRecordTabUpload = btnManageRecordTabUpload;
    this.flowManageRecordTab = flowManageRecordTab;
    this.tvManageRecordUpdateCount = tvManageRecordUpdateCount;
    this.vpManageRecord = vpManageRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false returns the inflated root itself, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_manage_record, parent, false);
    // When this is true, parent must not be null. The one-argument inflate never reaches this with
    // its null parent because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageRecordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnManageRecordEdit;
      TextView btnManageRecordEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnManageRecordEdit == null) {
        break missingId;
      }

      id = R.id.btnManageRecordTabDownload;
      BLTextView btnManageRecordTabDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnManageRecordTabDownload == null) {
        break missingId;
      }

      id = R.id.btnManageRecordTabUpdate;
      BLTextView btnManageRecordTabUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnManageRecordTabUpdate == null) {
        break missingId;
      }

      id = R.id.btnManageRecordTabUpload;
      BLTextView btnManageRecordTabUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnManageRecordTabUpload == null) {
        break missingId;
      }

      id = R.id.flowManageRecordTab;
      Flow flowManageRecordTab = ViewBindings.findChildViewById(rootView, id);
      if (flowManageRecordTab == null) {
        break missingId;
      }

      id = R.id.tvManageRecordUpdateCount;
      // This view is checked sixth. If it alone is missing, the first five lookups pass and id
      // ends as R.id.tvManageRecordUpdateCount.
      BLTextView tvManageRecordUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvManageRecordUpdateCount == null) {
        break missingId;
      }

      id = R.id.vpManageRecord;
      NoScrollVP vpManageRecord = ViewBindings.findChildViewById(rootView, id);
      if (vpManageRecord == null) {
        break missingId;
      }

      return new FragmentManageRecordBinding((ConstraintLayout) rootView, btnManageRecordEdit,
          btnManageRecordTabDownload, btnManageRecordTabUpdate, btnManageRecordTabUpload,
          flowManageRecordTab, tvManageRecordUpdateCount, vpManageRecord);
    }
    // Example: a layout lacking vpManageRecord passes six lookups and breaks on the seventh, and
    // the exception message ends with the package:id/vpManageRecord resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
