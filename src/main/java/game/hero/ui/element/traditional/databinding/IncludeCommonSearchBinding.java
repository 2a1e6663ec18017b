/*
 * Binds the include_common_search layout: a clear ImageView and an input EditText, which bind
 * requires, plus two optional views that the constructor finds on its own. inflate creates the
 * layout and passes its root to bind. bind checks the required pair, then calls the constructor,
 * which stores the pair and searches the same root for the optional pair.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

/**
 * Typed handles to the views of the include_common_search layout. bind takes any view that holds them, itself included.
 */
public final class IncludeCommonSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnCommonSearchClear;

  @NonNull
  public final EditText etCommonSearchInput;

  /**
   * Looked up by the constructor with no check and carrying no NonNull annotation. It is null when
   * the id is absent under rootView.
   */
  public final View flowCommonSearch;

  /** The confirm button that a host lays beside the include (the album page's search row); null elsewhere. */
  public final View btnCommonSearchConfirm;

  /**
   * The optional lookups run on the same root as bind's required ones, so both fields depend on
   * what that root contains.
   */
  private IncludeCommonSearchBinding(@NonNull View rootView, @NonNull ImageView btnCommonSearchClear, @NonNull EditText etCommonSearchInput) {
    this.rootView = rootView;
    this.flowCommonSearch = rootView.findViewById(R.id.flowCommonSearch);
    this.btnCommonSearchConfirm = rootView.findViewById(R.id.btnCommonSearchConfirm);
    this.btnCommonSearchClear = btnCommonSearchClear;
    this.etCommonSearchInput = etCommonSearchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with false is used only for layout params. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.include_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonSearchBinding bind(@NonNull View rootView) {
    int id;
    // Only the clear button and the input are required, checked in that order.
    // rootView.findViewById also matches rootView itself. A break leaves id on the first one
    // missing.
    missingId: {
      id = R.id.btnCommonSearchClear;
      ImageView btnCommonSearchClear = rootView.findViewById(id);
      if (btnCommonSearchClear == null) {
        break missingId;
      }

      id = R.id.etCommonSearchInput;
      EditText etCommonSearchInput = rootView.findViewById(id);
      if (etCommonSearchInput == null) {
        break missingId;
      }

      // Reached only when both required views exist. The optional views are resolved inside the
      // constructor.
      return new IncludeCommonSearchBinding(rootView, btnCommonSearchClear, etCommonSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
