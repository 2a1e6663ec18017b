/*
 * Binds fragment_group_plus under a LinearLayout root: a search field, an Epoxy list, a
 * DslTabLayout with a ViewPager, and a continue action. Apart from bind, the only factory is
 * inflate, which takes the parent explicitly, expands the layout detached and attaches it only
 * when asked. bind checks the five ids in a fixed order and builds the binding only if each is
 * found among the root's children; otherwise it throws naming the first absent id.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.angcyo.tablayout.DslTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds fragment_group_plus. */
public final class FragmentGroupPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGroupPlusContinue;

  @NonNull
  public final EditText etGroupPlusSearch;

  @NonNull
  public final EpoxyRecyclerView rvGroupPlusSelect;

  @NonNull
  public final DslTabLayout tlGroupPlus;

  @NonNull
  public final ViewPager vpGroupPlus;

  private FragmentGroupPlusBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGroupPlusContinue, @NonNull EditText etGroupPlusSearch, @NonNull EpoxyRecyclerView rvGroupPlusSelect, @NonNull DslTabLayout tlGroupPlus, @NonNull ViewPager vpGroupPlus) {
    this.rootView = rootView;
    this.btnGroupPlusContinue = btnGroupPlusContinue;
    this.etGroupPlusSearch = etGroupPlusSearch;
    this.rvGroupPlusSelect = rvGroupPlusSelect;
    this.tlGroupPlus = tlGroupPlus;
    this.vpGroupPlus = vpGroupPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.fragment_group_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupPlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children, not the root itself.
      id = R.id.btnGroupPlusContinue;
      TextView btnGroupPlusContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupPlusContinue == null) {
        break missingId;
      }

      id = R.id.etGroupPlusSearch;
      EditText etGroupPlusSearch = ViewBindings.findChildViewById(rootView, id);
      if (etGroupPlusSearch == null) {
        break missingId;
      }

      id = R.id.rvGroupPlusSelect;
      EpoxyRecyclerView rvGroupPlusSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupPlusSelect == null) {
        break missingId;
      }

      // The tab layout is DslTabLayout from com.angcyo, not the Material TabLayout, so tab setup
      // code works against that library's API.
      id = R.id.tlGroupPlus;
      DslTabLayout tlGroupPlus = ViewBindings.findChildViewById(rootView, id);
      if (tlGroupPlus == null) {
        break missingId;
      }

      id = R.id.vpGroupPlus;
      ViewPager vpGroupPlus = ViewBindings.findChildViewById(rootView, id);
      if (vpGroupPlus == null) {
        break missingId;
      }

      return new FragmentGroupPlusBinding((LinearLayout) rootView, btnGroupPlusContinue, etGroupPlusSearch, rvGroupPlusSelect, tlGroupPlus, vpGroupPlus);
    }
    // For example, if the search field is missing, id was set to R.id.etGroupPlusSearch just
    // before the break, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
