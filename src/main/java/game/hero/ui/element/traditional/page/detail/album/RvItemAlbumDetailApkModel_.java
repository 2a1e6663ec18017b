/*
 * Builds the album page's app rows in code instead of from a layout. A row holds the album's app
 * entry, an optional install state and two click listeners: one for the status button, one for the
 * whole row. As a GeneratedModel it checks its hash before and after binding so any change made
 * during the bind is caught. Its bind and unbind listeners let the page react to a row entering or
 * leaving the screen.
 */
package game.hero.ui.element.traditional.page.detail.album;

import android.view.View;
import android.view.ViewGroup;
import album.AlbumApkItem;
import app.install.InstallState;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import java.util.Objects;

/** Epoxy model of a programmatically built RvItemAlbumDetailApk (generated form, the members the page sets). */
public class RvItemAlbumDetailApkModel_ extends EpoxyModel<RvItemAlbumDetailApk> implements GeneratedModel<RvItemAlbumDetailApk> {
    /**
     * Always pushed to the view on bind, null included.
     */
    private AlbumApkItem info;
    /**
     * Null leaves the view's current status untouched, because bind skips setStatus in that case.
     */
    private InstallState status = null;
    private View.OnClickListener statusClickListener = null;
    private View.OnClickListener itemClickListener = null;
    /**
     * Called after each bind, before the second state check.
     */
    private OnModelBoundListener<RvItemAlbumDetailApkModel_, RvItemAlbumDetailApk> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Called on unbind, before the click listeners are cleared.
     */
    private OnModelUnboundListener<RvItemAlbumDetailApkModel_, RvItemAlbumDetailApk> onModelUnboundListener_epoxyGeneratedModel;

    @Override
    public RvItemAlbumDetailApk buildView(ViewGroup parent) {
        RvItemAlbumDetailApk view = new RvItemAlbumDetailApk(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemAlbumDetailApk object, int position) {
        // Epoxy compares the model's hash with the one taken when it was added and throws if a
        // setter ran since.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(RvItemAlbumDetailApk view) {
        super.bind(view);
        view.setInfo(info);
        if (status != null) {
            view.setStatus(status);
        }
        // Both listeners are pushed even when null, which clears a listener left on a recycled
        // view.
        view.setBtnClick(statusClickListener);
        view.setClick(itemClickListener);
    }

    @Override
    public void handlePostBind(RvItemAlbumDetailApk object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // Runs before the check below, so a bound listener that changes this model is caught
            // there.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // The second check catches changes made between the pre-bind check and now, including by
        // the listener.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RvItemAlbumDetailApk view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        // Clears the click listeners so a recycled view does not act on the old item.
        view.setBtnClick(null);
        view.setClick(null);
    }

    /**
     * Setting a listener counts as a change, so onMutation guards it like any other field.
     */
    public RvItemAlbumDetailApkModel_ onBind(OnModelBoundListener<RvItemAlbumDetailApkModel_, RvItemAlbumDetailApk> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public RvItemAlbumDetailApkModel_ onUnbind(OnModelUnboundListener<RvItemAlbumDetailApkModel_, RvItemAlbumDetailApk> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public RvItemAlbumDetailApkModel_ info(AlbumApkItem info) {
        onMutation();
        this.info = info;
        return this;
    }

    public AlbumApkItem info() {
        return info;
    }

    public RvItemAlbumDetailApkModel_ status(InstallState status) {
        onMutation();
        this.status = status;
        return this;
    }

    public InstallState status() {
        return status;
    }

    public RvItemAlbumDetailApkModel_ statusClickListener(OnModelClickListener<RvItemAlbumDetailApkModel_, RvItemAlbumDetailApk> value) {
        onMutation();
        // The wrapper passes this model to the callback, so the page can read info() and status()
        // from it.
        this.statusClickListener = value == null ? null : new WrappedEpoxyModelClickListener<>(value);
        return this;
    }

    public RvItemAlbumDetailApkModel_ itemClickListener(OnModelClickListener<RvItemAlbumDetailApkModel_, RvItemAlbumDetailApk> value) {
        onMutation();
        this.itemClickListener = value == null ? null : new WrappedEpoxyModelClickListener<>(value);
        return this;
    }

    @Override
    public RvItemAlbumDetailApkModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The item and its status are compared by value; the four listeners only by whether each
        // is set.
        if (!(o instanceof RvItemAlbumDetailApkModel_) || !super.equals(o)) return false;
        RvItemAlbumDetailApkModel_ that = (RvItemAlbumDetailApkModel_) o;
        return Objects.equals(info, that.info) && Objects.equals(status, that.status)
            && (statusClickListener == null) == (that.statusClickListener == null)
            && (itemClickListener == null) == (that.itemClickListener == null)
            && (onModelBoundListener_epoxyGeneratedModel == null) == (that.onModelBoundListener_epoxyGeneratedModel == null)
            && (onModelUnboundListener_epoxyGeneratedModel == null) == (that.onModelUnboundListener_epoxyGeneratedModel == null);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with 31 as the multiplier, listeners adding 1 or 0, to match
        // equals.
        int result = 31 * super.hashCode() + Objects.hashCode(info);
        result = 31 * result + Objects.hashCode(status);
        result = 31 * result + (statusClickListener != null ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        return 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    }
}
