/*
 * Binds fragment_personal_edit_nick: an EditText and a save Button under a LinearLayout root. Both
 * inflate overloads create the tree and pass it to bind. bind fetches the two children in order,
 * returning a full binding or throwing with the full name of the first missing id.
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

/** The views of fragment_personal_edit_nick that carry an id, found by bind; generated form of the view-binding generator. */
public final class FragmentPersonalEditNickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPersonalEditNick;

  @NonNull
  public final Button btnPersonalEditNickSave;

  private FragmentPersonalEditNickBinding(@NonNull LinearLayout rootView, @NonNull EditText etPersonalEditNick, @NonNull Button btnPersonalEditNickSave) {
    this.rootView = rootView;
    this.etPersonalEditNick = etPersonalEditNick;
    this.btnPersonalEditNickSave = btnPersonalEditNickSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalEditNickBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalEditNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent by the code below only when
    // attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_personal_edit_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalEditNickBinding bind(@NonNull View rootView) {
    // Records which lookup is running, so the throw after the block can report that id.
    int id;
    missingId: {
      // The EditText is looked up first, so if both ids are absent the error names
      // etPersonalEditNick.
      id = R.id.etPersonalEditNick;
      EditText etPersonalEditNick = ViewBindings.findChildViewById(rootView, id);
      if (etPersonalEditNick == null) {
        break missingId;
      }

      id = R.id.btnPersonalEditNickSave;
      Button btnPersonalEditNickSave = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalEditNickSave == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a LinearLayout, or the cast
      // throws.
      return new FragmentPersonalEditNickBinding((LinearLayout) rootView, etPersonalEditNick, btnPersonalEditNickSave);
    }
    // For example, if the EditText exists but the Button does not, id holds
    // R.id.btnPersonalEditNickSave, and its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
