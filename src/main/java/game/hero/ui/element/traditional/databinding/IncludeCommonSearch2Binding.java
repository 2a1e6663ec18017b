/*
 * Gives typed access to a search input group: a BLImageView clear button, an EditText, a
 * ConstraintLayout Flow helper and an ImageView. inflate places the include_common_search2 content
 * straight into the given parent and binds against that parent, so getRoot returns the caller's
 * container rather than a new view. bind checks the four children in order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class IncludeCommonSearch2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLImageView btnCommonSearchClear;

  @NonNull
  public final EditText etCommonSearchInput;

  @NonNull
  public final Flow flowCommonSearchInput;

  @NonNull
  public final ImageView ivCommonSearch;

  private IncludeCommonSearch2Binding(@NonNull View rootView,
      @NonNull BLImageView btnCommonSearchClear, @NonNull EditText etCommonSearchInput,
      @NonNull Flow flowCommonSearchInput, @NonNull ImageView ivCommonSearch) {
    this.rootView = rootView;
    this.btnCommonSearchClear = btnCommonSearchClear;
    this.etCommonSearchInput = etCommonSearchInput;
    this.flowCommonSearchInput = flowCommonSearchInput;
    this.ivCommonSearch = ivCommonSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException labelled parent, since the inflated content is
    // attached to, and then bound through, the parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, which is why the returned view is
    // not kept.
    inflater.inflate(R.layout.include_common_search2, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeCommonSearch2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnCommonSearchClear;
      BLImageView btnCommonSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonSearchClear == null) {
        break missingId;
      }

      id = R.id.etCommonSearchInput;
      EditText etCommonSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommonSearchInput == null) {
        break missingId;
      }

      id = R.id.flowCommonSearchInput;
      Flow flowCommonSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (flowCommonSearchInput == null) {
        break missingId;
      }

      id = R.id.ivCommonSearch;
      ImageView ivCommonSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonSearch == null) {
        break missingId;
      }

      // Keeps rootView as a plain View with no cast, so any container holding all four ids can be
      // bound.
      return new IncludeCommonSearch2Binding(rootView, btnCommonSearchClear, etCommonSearchInput,
          flowCommonSearchInput, ivCommonSearch);
    }
    // Reaching here means a lookup failed; getResourceName turns the int id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
