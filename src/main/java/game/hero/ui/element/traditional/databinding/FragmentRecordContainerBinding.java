/*
 * Binds the six required views of the fragment_record_container layout: an edit button typed as a
 * plain TextView, three BLTextView tab buttons, a Flow helper and a ViewPager2. The inflate
 * overloads create the tree from the layout and pass the root to bind. bind finds each child by id
 * beneath that root, stores them in public final fields, and exposes the root through getRoot. A
 * missing child, or a root that is not a ConstraintLayout, makes bind throw, so no partial binding
 * is returned.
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
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class FragmentRecordContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRecordContainerEdit;

  @NonNull
  public final BLTextView btnRecordContainerTabDownload;

  @NonNull
  public final BLTextView btnRecordContainerTabUpdate;

  @NonNull
  public final BLTextView btnRecordContainerTabUpload;

  @NonNull
  public final Flow flowRecordContainerTab;

  @NonNull
  public final ViewPager2 vp2RecordContainer;

  /**
   * The root and all six child views come from bind. The fields never change afterwards, so the
   * binding holds the same views for as long as it is kept.
   */
  private FragmentRecordContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRecordContainerEdit, @NonNull BLTextView btnRecordContainerTabDownload,
      @NonNull BLTextView btnRecordContainerTabUpdate,
      @NonNull BLTextView btnRecordContainerTabUpload, @NonNull Flow flowRecordContainerTab,
      @NonNull ViewPager2 vp2RecordContainer) {
    this.rootView = rootView;
    this.btnRecordContainerEdit = btnRecordContainerEdit;
    this.btnRecordContainerTabDownload = btnRecordContainerTabDownload;
    this.btnRecordContainerTabUpdate = btnRecordContainerTabUpdate;
    this.btnRecordContainerTabUpload = btnRecordContainerTabUpload;
    this.flowRecordContainerTab = flowRecordContainerTab;
    this.vp2RecordContainer = vp2RecordContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attach false, giving a detached root that the caller must add
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_container, parent, false);
    // The view is added only here, after the inflater built it without attaching, so
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, and the labeled block exits on the first null, leaving
    // id on that view. For example, a layout lacking btnRecordContainerTabUpdate yields a message
    // ending in id/btnRecordContainerTabUpdate, and the Upload tab, the Flow and the pager are not
    // searched.
    missingId: {
      id = R.id.btnRecordContainerEdit;
      TextView btnRecordContainerEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordContainerEdit == null) {
        break missingId;
      }

      id = R.id.btnRecordContainerTabDownload;
      BLTextView btnRecordContainerTabDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordContainerTabDownload == null) {
        break missingId;
      }

      id = R.id.btnRecordContainerTabUpdate;
      BLTextView btnRecordContainerTabUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordContainerTabUpdate == null) {
        break missingId;
      }

      id = R.id.btnRecordContainerTabUpload;
      BLTextView btnRecordContainerTabUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordContainerTabUpload == null) {
        break missingId;
      }

      id = R.id.flowRecordContainerTab;
      Flow flowRecordContainerTab = ViewBindings.findChildViewById(rootView, id);
      if (flowRecordContainerTab == null) {
        break missingId;
      }

      id = R.id.vp2RecordContainer;
      ViewPager2 vp2RecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (vp2RecordContainer == null) {
        break missingId;
      }

      return new FragmentRecordContainerBinding((ConstraintLayout) rootView,
          btnRecordContainerEdit, btnRecordContainerTabDownload, btnRecordContainerTabUpdate,
          btnRecordContainerTabUpload, flowRecordContainerTab, vp2RecordContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
