/*
 * Epoxy model that builds an RvItemCreatePostsApk in code and binds an app's info, whether it may
 * be deleted, and a delete callback. Set values with the chained setters before adding the model
 * to an EpoxyController: each setter calls onMutation, and the pre- and post-bind checks compare
 * the current hash with the one taken at add time. addTo fails when no app info was set; deletable
 * defaults to false and delClick may stay null.
 */
package models;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import game.hero.data.entity.apk.simple.SimpleApkInfo10;
import game.hero.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsApk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for views of type RvItemCreatePostsApk.
 */
public class PostsApkModel extends EpoxyModel<RvItemCreatePostsApk>
        implements GeneratedModel<RvItemCreatePostsApk> {
  private SimpleApkInfo10 apkInfo;

  private boolean deletable;

  @Nullable
  private Function0<Unit> delClick;

  @Override
  public RvItemCreatePostsApk buildView(ViewGroup parent) {
    RvItemCreatePostsApk view = new RvItemCreatePostsApk(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCreatePostsApk object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(RvItemCreatePostsApk object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The id goes straight to Epoxy; a null id is passed on as is.
   */
  public PostsApkModel setId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  public PostsApkModel setApkInfo(SimpleApkInfo10 apkInfo) {
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    onMutation();
    this.apkInfo = apkInfo;
    return this;
  }

  public PostsApkModel setDeletable(boolean deletable) {
    onMutation();
    this.deletable = deletable;
    return this;
  }

  public PostsApkModel setDelClick(@Nullable Function0<Unit> delClick) {
    onMutation();
    this.delClick = delClick;
    return this;
  }

  /**
   * The null check runs after the model has been added, but it still throws before any bind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (apkInfo == null) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
  }

  @Override
  public void bind(RvItemCreatePostsApk object) {
    super.bind(object);
    object.setApkInfo(apkInfo);
    object.setCanDelete(deletable);
    object.setDelClick(delClick);
  }

  /**
   * Clearing the callback on unbind keeps a recycled view from holding this model's closure.
   */
  @Override
  public void unbind(RvItemCreatePostsApk object) {
    super.unbind(object);
    object.setDelClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PostsApkModel) || !super.equals(o)) return false;
    PostsApkModel that = (PostsApkModel) o;
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) return false;
    // delClick counts only by whether it is set, so a fresh lambda on each build does not make the
    // model look changed.
    return deletable == that.deletable && (delClick == null) == (that.delClick == null);
  }

  /**
   * Example: super hash 7, apkInfo hash 2, deletable true, callback set: 31*7+2=219, then
   * 31*219+1=6790, then 31*6790+1=210491.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
    result = 31 * result + (deletable ? 1 : 0);
    result = 31 * result + (delClick != null ? 1 : 0);
    return result;
  }
}
