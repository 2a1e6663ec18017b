/*
 * Binds the views of the dialog_index_rank_filter layout to typed fields for a filter dialog: a
 * close image, confirm and reset text buttons, the row holding them, an Epoxy list and a tab
 * layout. inflate builds the tree and delegates to bind, which looks up the six children in
 * declaration order. bind returns a binding only when all six exist and the root is a
 * ConstraintLayout; otherwise it throws. The binding holds the views it was given and never
 * re-resolves them.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.angcyo.tablayout.DslTabLayout;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

public final class DialogGarviVexFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDialogGarviVexFilterClose;

  @NonNull
  public final BLTextView btnDialogGarviVexFilterConfirm;

  @NonNull
  public final BLTextView btnDialogGarviVexFilterReset;

  @NonNull
  public final LinearLayout llDialogGarviVexFilterBtn;

  @NonNull
  public final EpoxyRecyclerView rvDialogGarviVexFilter;

  @NonNull
  public final DslTabLayout tlDialogGarviVexFilter;

  private DialogGarviVexFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDialogGarviVexFilterClose,
      @NonNull BLTextView btnDialogGarviVexFilterConfirm,
      @NonNull BLTextView btnDialogGarviVexFilterReset,
      @NonNull LinearLayout llDialogGarviVexFilterBtn,
      @NonNull EpoxyRecyclerView rvDialogGarviVexFilter, @NonNull DslTabLayout tlDialogGarviVexFilter) {
    this.rootView = rootView;
    this.btnDialogGarviVexFilterClose = btnDialogGarviVexFilterClose;
    this.btnDialogGarviVexFilterConfirm = btnDialogGarviVexFilterConfirm;
    this.btnDialogGarviVexFilterReset = btnDialogGarviVexFilterReset;
    this.llDialogGarviVexFilterBtn = llDialogGarviVexFilterBtn;
    this.rvDialogGarviVexFilter = rvDialogGarviVexFilter;
    this.tlDialogGarviVexFilter = tlDialogGarviVexFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGarviVexFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent. Keeping
    // attachToParent false avoids calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGarviVexFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only shapes layout
    // params. The flag is honoured manually by the addView below.
    View root = inflater.inflate(R.layout.dialog_index_rank_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGarviVexFilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each lookup must succeed before the next runs. For example, if the reset button is absent,
    // the row, list and tab layout are never searched, and the error names only the reset button's
    // id.
    missingId: {
      id = R.id.btnDialogGarviVexFilterClose;
      ImageView btnDialogGarviVexFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogGarviVexFilterClose == null) {
        break missingId;
      }

      id = R.id.btnDialogGarviVexFilterConfirm;
      BLTextView btnDialogGarviVexFilterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogGarviVexFilterConfirm == null) {
        break missingId;
      }

      id = R.id.btnDialogGarviVexFilterReset;
      BLTextView btnDialogGarviVexFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogGarviVexFilterReset == null) {
        break missingId;
      }

      id = R.id.llDialogGarviVexFilterBtn;
      LinearLayout llDialogGarviVexFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (llDialogGarviVexFilterBtn == null) {
        break missingId;
      }

      id = R.id.rvDialogGarviVexFilter;
      EpoxyRecyclerView rvDialogGarviVexFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogGarviVexFilter == null) {
        break missingId;
      }

      id = R.id.tlDialogGarviVexFilter;
      DslTabLayout tlDialogGarviVexFilter = ViewBindings.findChildViewById(rootView, id);
      if (tlDialogGarviVexFilter == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. A mismatch between two fields of the
      // same type, such as the confirm and reset BLTextViews, would compile and silently swap
      // them.
      return new DialogGarviVexFilterBinding((ConstraintLayout) rootView,
          btnDialogGarviVexFilterClose, btnDialogGarviVexFilterConfirm,
          btnDialogGarviVexFilterReset, llDialogGarviVexFilterBtn, rvDialogGarviVexFilter,
          tlDialogGarviVexFilter);
    }
    // Reached only through a break, when id holds the first missing view. getResourceName turns
    // that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
