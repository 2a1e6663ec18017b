/*
 * Pairs a DslTabLayout with a ViewPager under a LinearLayout root. inflate creates
 * frag_chat_group_file_plus and hands its root to bind. bind finds the tab layout first, then the
 * pager, and either builds the binding or throws a NullPointerException naming the id it failed
 * on.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.angcyo.tablayout.DslTabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import game.hero.ui.element.traditional.R;

/** Binds frag_chat_group_file_plus. */
public final class FragChatGroupFilePlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tlChatGroupFilePlus;

  @NonNull
  public final ViewPager vpChatGroupFilePlus;

  private FragChatGroupFilePlusBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout tlChatGroupFilePlus, @NonNull ViewPager vpChatGroupFilePlus) {
    this.rootView = rootView;
    this.tlChatGroupFilePlus = tlChatGroupFilePlus;
    this.vpChatGroupFilePlus = vpChatGroupFilePlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatGroupFilePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not receive the view here. A true attachToParent
    // adds it below, and then parent must not be null.
    View root = inflater.inflate(R.layout.frag_chat_group_file_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChatGroupFilePlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is checked first, so if both views are missing the message names
      // tlChatGroupFilePlus.
      id = R.id.tlChatGroupFilePlus;
      DslTabLayout tlChatGroupFilePlus = ViewBindings.findChildViewById(rootView, id);
      if (tlChatGroupFilePlus == null) {
        break missingId;
      }

      id = R.id.vpChatGroupFilePlus;
      ViewPager vpChatGroupFilePlus = ViewBindings.findChildViewById(rootView, id);
      if (vpChatGroupFilePlus == null) {
        break missingId;
      }

      return new FragChatGroupFilePlusBinding((LinearLayout) rootView, tlChatGroupFilePlus, vpChatGroupFilePlus);
    }
    // id is the one whose lookup failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
