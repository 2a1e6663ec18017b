/*
 * Wraps an inflated fragment_personal_edit_signature layout in an object holding its LinearLayout
 * root, the signature EditText and the save Button. Callers either use inflate, which inflates the
 * layout and passes the new root to bind, or call bind on a root they already have. bind finds
 * both views before the private constructor runs, so every instance has both fields set. A missing
 * view ends in an exception instead of an instance.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** The views of fragment_personal_edit_signature that carry an id, found by bind; generated form of the view-binding generator. */
public final class FragmentPersonalEditSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPersonalEditSignature;

  @NonNull
  public final Button btnPersonalEditSignatureSave;

  private FragmentPersonalEditSignatureBinding(@NonNull LinearLayout rootView, @NonNull EditText etPersonalEditSignature, @NonNull Button btnPersonalEditSignatureSave) {
    this.rootView = rootView;
    this.etPersonalEditSignature = etPersonalEditSignature;
    this.btnPersonalEditSignatureSave = btnPersonalEditSignatureSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it; addView below does any attach. attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_personal_edit_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalEditSignatureBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first view not found, and
    // later ids are never searched. findChildViewById searches below rootView, not rootView
    // itself.
    missingId: {
      id = R.id.etPersonalEditSignature;
      EditText etPersonalEditSignature = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalEditSignature == null) {
        break missingId;
      }

      id = R.id.btnPersonalEditSignatureSave;
      Button btnPersonalEditSignatureSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalEditSignatureSave == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPersonalEditSignatureBinding((LinearLayout) rootView, etPersonalEditSignature, btnPersonalEditSignatureSave);
    }
    // getResourceName gives the full package:type/entry name. For example, if the EditText is
    // found but the save button is not, id still holds R.id.btnPersonalEditSignatureSave, and the
    // message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
