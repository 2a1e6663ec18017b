/*
 * Wraps 25 views of the rv_item_manage_apk_bottom_info layout as public final fields set once in
 * the private constructor: 21 TextViews, two ImageViews, one LinearLayout and one Switch. An
 * instance comes either from inflate, which attaches the layout to a parent and binds against that
 * parent, or from bind on any view tree that already holds these ids. The binding keeps no state
 * besides these references and adds no listeners, so all behaviour is wired by its callers.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import game.hero.ui.element.traditional.R;

public final class RvItemManageApkBottomInfoBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the caller's parent container, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvManageApkGoogleUrl;

  @NonNull
  public final TextView btnManageApkGoogleEdit;

  @NonNull
  public final TextView tvManageApkAppleUrl;

  @NonNull
  public final TextView btnManageApkAppleEdit;

  @NonNull
  public final TextView tvManageApkHomeUrl;

  @NonNull
  public final TextView btnManageApkHomeEdit;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout or a subclass,
   * otherwise the cast in bind fails.
   */
  @NonNull
  public final LinearLayout flowManageApkHomeApk;

  /**
   * Typed as the framework android.widget.Switch; a SwitchCompat under this id would fail the cast
   * in bind because it does not extend Switch.
   */
  @NonNull
  public final Switch sbManageApkHomeApk;

  /**
   * First of eight TextViews, ending with btnManageApkPubAreaSingapore, each bound to its own id;
   * the binding links them in no way, so any one-of-many selection among them has to be kept by
   * callers.
   */
  @NonNull
  public final TextView btnManageApkPubAreaChina;

  @NonNull
  public final TextView btnManageApkPubAreaTaiWan;

  @NonNull
  public final TextView btnManageApkPubAreaJapan;

  @NonNull
  public final TextView btnManageApkPubAreaKorea;

  @NonNull
  public final TextView btnManageApkPubAreaPhilippines;

  @NonNull
  public final TextView btnManageApkPubAreaThailand;

  @NonNull
  public final TextView btnManageApkPubAreaUsa;

  @NonNull
  public final TextView btnManageApkPubAreaSingapore;

  @NonNull
  public final TextView tvManageApkPubTime;

  @NonNull
  public final TextView btnManageApkPubTimeEdit;

  @NonNull
  public final TextView tvManageApkUpdateTime;

  @NonNull
  public final TextView btnManageApkUpdateTimeEdit;

  @NonNull
  public final TextView tvManageApkRecommendReason;

  @NonNull
  public final TextView btnManageApkRecommendReasonEdit;

  /**
   * Both this ImageView and ivManageApkAdvertiseDefault get a reference; choosing which one is
   * shown is left to callers.
   */
  @NonNull
  public final ImageView ivManageApkAdvertise;

  @NonNull
  public final ImageView ivManageApkAdvertiseDefault;

  @NonNull
  public final TextView tvManageApkAdvertiseDefault;

  /**
   * Called only from bind, which passes views in this parameter order; since most parameters are
   * TextView, swapping two arguments would still compile yet wire fields to the wrong views.
   */
  private RvItemManageApkBottomInfoBinding(@NonNull View rootView, @NonNull TextView tvManageApkGoogleUrl, @NonNull TextView btnManageApkGoogleEdit, @NonNull TextView tvManageApkAppleUrl, @NonNull TextView btnManageApkAppleEdit, @NonNull TextView tvManageApkHomeUrl, @NonNull TextView btnManageApkHomeEdit, @NonNull LinearLayout flowManageApkHomeApk, @NonNull Switch sbManageApkHomeApk, @NonNull TextView btnManageApkPubAreaChina, @NonNull TextView btnManageApkPubAreaTaiWan, @NonNull TextView btnManageApkPubAreaJapan, @NonNull TextView btnManageApkPubAreaKorea, @NonNull TextView btnManageApkPubAreaPhilippines, @NonNull TextView btnManageApkPubAreaThailand, @NonNull TextView btnManageApkPubAreaUsa, @NonNull TextView btnManageApkPubAreaSingapore, @NonNull TextView tvManageApkPubTime, @NonNull TextView btnManageApkPubTimeEdit, @NonNull TextView tvManageApkUpdateTime, @NonNull TextView btnManageApkUpdateTimeEdit, @NonNull TextView tvManageApkRecommendReason, @NonNull TextView btnManageApkRecommendReasonEdit, @NonNull ImageView ivManageApkAdvertise, @NonNull ImageView ivManageApkAdvertiseDefault, @NonNull TextView tvManageApkAdvertiseDefault) {
    this.rootView = rootView;
    this.tvManageApkGoogleUrl = tvManageApkGoogleUrl;
    this.btnManageApkGoogleEdit = btnManageApkGoogleEdit;
    this.tvManageApkAppleUrl = tvManageApkAppleUrl;
    this.btnManageApkAppleEdit = btnManageApkAppleEdit;
    this.tvManageApkHomeUrl = tvManageApkHomeUrl;
    this.btnManageApkHomeEdit = btnManageApkHomeEdit;
    this.flowManageApkHomeApk = flowManageApkHomeApk;
    this.sbManageApkHomeApk = sbManageApkHomeApk;
    this.btnManageApkPubAreaChina = btnManageApkPubAreaChina;
    this.btnManageApkPubAreaTaiWan = btnManageApkPubAreaTaiWan;
    this.btnManageApkPubAreaJapan = btnManageApkPubAreaJapan;
    this.btnManageApkPubAreaKorea = btnManageApkPubAreaKorea;
    this.btnManageApkPubAreaPhilippines = btnManageApkPubAreaPhilippines;
    this.btnManageApkPubAreaThailand = btnManageApkPubAreaThailand;
    this.btnManageApkPubAreaUsa = btnManageApkPubAreaUsa;
    this.btnManageApkPubAreaSingapore = btnManageApkPubAreaSingapore;
    this.tvManageApkPubTime = tvManageApkPubTime;
    this.btnManageApkPubTimeEdit = btnManageApkPubTimeEdit;
    this.tvManageApkUpdateTime = tvManageApkUpdateTime;
    this.btnManageApkUpdateTimeEdit = btnManageApkUpdateTimeEdit;
    this.tvManageApkRecommendReason = tvManageApkRecommendReason;
    this.btnManageApkRecommendReasonEdit = btnManageApkRecommendReasonEdit;
    this.ivManageApkAdvertise = ivManageApkAdvertise;
    this.ivManageApkAdvertiseDefault = ivManageApkAdvertiseDefault;
    this.tvManageApkAdvertiseDefault = tvManageApkAdvertiseDefault;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, so after inflate it is the parent; removing it from its own
    // parent detaches the caller's container, not only this layout.
    return rootView;
  }

  @NonNull
  public static RvItemManageApkBottomInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The returned view is ignored; because parent is non-null the new views are added to it, and
    // bind finds them only through that subtree.
    inflater.inflate(R.layout.rv_item_manage_apk_bottom_info, parent);
    return bind(parent);
  }

  @NonNull
  public static RvItemManageApkBottomInfoBinding bind(@NonNull View rootView) {
    // Each findViewById searches rootView and its descendants depth-first and returns the first
    // match, so if the parent already holds views with these ids, such as after inflating twice
    // into it, the earlier ones are bound. No result is null-checked, and a view of another class
    // under any id throws ClassCastException at its cast.
    return new RvItemManageApkBottomInfoBinding(rootView, (TextView) rootView.findViewById(R.id.tvManageApkGoogleUrl), (TextView) rootView.findViewById(R.id.btnManageApkGoogleEdit), (TextView) rootView.findViewById(R.id.tvManageApkAppleUrl), (TextView) rootView.findViewById(R.id.btnManageApkAppleEdit), (TextView) rootView.findViewById(R.id.tvManageApkHomeUrl), (TextView) rootView.findViewById(R.id.btnManageApkHomeEdit), (LinearLayout) rootView.findViewById(R.id.flowManageApkHomeApk), (Switch) rootView.findViewById(R.id.sbManageApkHomeApk), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaChina), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaTaiWan), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaJapan), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaKorea), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaPhilippines), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaThailand), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaUsa), (TextView) rootView.findViewById(R.id.btnManageApkPubAreaSingapore), (TextView) rootView.findViewById(R.id.tvManageApkPubTime), (TextView) rootView.findViewById(R.id.btnManageApkPubTimeEdit), (TextView) rootView.findViewById(R.id.tvManageApkUpdateTime), (TextView) rootView.findViewById(R.id.btnManageApkUpdateTimeEdit), (TextView) rootView.findViewById(R.id.tvManageApkRecommendReason), (TextView) rootView.findViewById(R.id.btnManageApkRecommendReasonEdit), (ImageView) rootView.findViewById(R.id.ivManageApkAdvertise), (ImageView) rootView.findViewById(R.id.ivManageApkAdvertiseDefault), (TextView) rootView.findViewById(R.id.tvManageApkAdvertiseDefault));
  }
}
