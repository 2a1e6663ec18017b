/*
 * Wraps the view tree of the dialog_app_tag_create layout and exposes seven of its descendant
 * views as typed, non-null fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing tree to bind. Both paths end in bind, which looks up every
 * view, throws a NullPointerException naming the first id it cannot find, and only then calls the
 * private constructor. The root must be a ConstraintLayout, because bind casts it to that type.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

@SuppressWarnings("unused")
public final class DialogAppTagCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAppTagCreateCancel;

  @NonNull
  public final BLImageView btnAppTagCreateClear;

  @NonNull
  public final BLTextView btnAppTagCreateSave;

  @NonNull
  public final EditText etAppTagCreate;

  @NonNull
  public final Flow flowAppTagCreate;

  @NonNull
  public final EpoxyRecyclerView rvAppTagCreateRecommend;

  @NonNull
  public final TextView tvAppTagCreateTitle;

  /**
   * Private, so bind is the only way to build an instance; every field is therefore a view bind
   * has already found, which keeps the NonNull marks true.
   */
  private DialogAppTagCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAppTagCreateCancel, @NonNull BLImageView btnAppTagCreateClear,
      @NonNull BLTextView btnAppTagCreateSave, @NonNull EditText etAppTagCreate,
      @NonNull Flow flowAppTagCreate, @NonNull EpoxyRecyclerView rvAppTagCreateRecommend,
      @NonNull TextView tvAppTagCreateTitle) {
    this.rootView = rootView;
    this.btnAppTagCreateCancel = btnAppTagCreateCancel;
    this.btnAppTagCreateClear = btnAppTagCreateClear;
    this.btnAppTagCreateSave = btnAppTagCreateSave;
    this.etAppTagCreate = etAppTagCreate;
    this.flowAppTagCreate = flowAppTagCreate;
    this.rvAppTagCreateRecommend = rvAppTagCreateRecommend;
    this.tvAppTagCreateTitle = tvAppTagCreateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppTagCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout attributes from XML have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppTagCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false lets the parent supply layout params for the root
    // while attachment is left to the explicit addView below. The returned root is therefore the
    // inflated view itself, never the parent.
    View root = inflater.inflate(R.layout.dialog_app_tag_create, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a caller passing true must also pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppTagCreateBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, so views are checked in this order and only
    // the first missing one is reported. For example, if btnAppTagCreateSave is absent, id still
    // holds R.id.btnAppTagCreateSave at the break, and the lookups after it never run.
    missingId: {
      id = R.id.btnAppTagCreateCancel;
      TextView btnAppTagCreateCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAppTagCreateCancel == null) {
        break missingId;
      }

      id = R.id.btnAppTagCreateClear;
      BLImageView btnAppTagCreateClear = ViewBindings.findChildViewById(rootView, id);
      if (btnAppTagCreateClear == null) {
        break missingId;
      }

      id = R.id.btnAppTagCreateSave;
      BLTextView btnAppTagCreateSave = ViewBindings.findChildViewById(rootView, id);
      if (btnAppTagCreateSave == null) {
        break missingId;
      }

      id = R.id.etAppTagCreate;
      EditText etAppTagCreate = ViewBindings.findChildViewById(rootView, id);
      if (etAppTagCreate == null) {
        break missingId;
      }

      id = R.id.flowAppTagCreate;
      Flow flowAppTagCreate = ViewBindings.findChildViewById(rootView, id);
      if (flowAppTagCreate == null) {
        break missingId;
      }

      id = R.id.rvAppTagCreateRecommend;
      EpoxyRecyclerView rvAppTagCreateRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvAppTagCreateRecommend == null) {
        break missingId;
      }

      id = R.id.tvAppTagCreateTitle;
      TextView tvAppTagCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTagCreateTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all seven lookups succeed.
      return new DialogAppTagCreateBinding((ConstraintLayout) rootView, btnAppTagCreateCancel,
          btnAppTagCreateClear, btnAppTagCreateSave, etAppTagCreate, flowAppTagCreate,
          rvAppTagCreateRecommend, tvAppTagCreateTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
