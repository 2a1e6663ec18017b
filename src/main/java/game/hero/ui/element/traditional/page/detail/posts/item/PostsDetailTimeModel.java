/*
 * Shows one RvItemPostsDetailTime row that carries a single long value, created in code and set on
 * the view during bind. There are no required fields: info defaults to 0 and addTo runs no
 * presence check, so a model added without setInfo binds 0. The two-argument bind skips setInfo
 * when the previous model held the same number. handlePreBind and handlePostBind catch changes
 * made after the model was added.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PostsDetailTimeModel extends com.airbnb.epoxy.EpoxyModel<RvItemPostsDetailTime> implements GeneratedModel<RvItemPostsDetailTime> {

    private OnModelBoundListener<PostsDetailTimeModel, RvItemPostsDetailTime> boundListener;
    private OnModelUnboundListener<PostsDetailTimeModel, RvItemPostsDetailTime> unbindListener;
    private OnModelVisibilityStateChangedListener<PostsDetailTimeModel, RvItemPostsDetailTime> visibilityChangedListener;
    /**
     * Defaults to 0 whenever setInfo is never called.
     */
    private long info = 0L;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so any request for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RvItemPostsDetailTime object) {
        super.bind(object);
        object.setInfo(info);
    }

    @Override
    public void bind(RvItemPostsDetailTime object, com.airbnb.epoxy.EpoxyModel model) {
        if (!(model instanceof PostsDetailTimeModel)) {
            // A null or foreign previous model gives nothing to compare, so the value is set in
            // full.
            bind(object);
            return;
        }
        PostsDetailTimeModel that = (PostsDetailTimeModel) model;
        super.bind(object);
        // This is a plain numeric comparison: old 5 and new 5 skips setInfo, while 5 and 6 calls
        // it.
        if (info != that.info) {
            object.setInfo(info);
        }
    }

    @Override
    public RvItemPostsDetailTime buildView(ViewGroup parent) {
        // Built in code from the parent's context, full width and wrapping its height.
        RvItemPostsDetailTime view = new RvItemPostsDetailTime(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemPostsDetailTime object, int position) {
        OnModelBoundListener<PostsDetailTimeModel, RvItemPostsDetailTime> listener = boundListener;
        if (listener != null) {
            // The listener runs before the check below, so a change it makes to the model is
            // caught.
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemPostsDetailTime object, int position) {
        // Catches edits made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PostsDetailTimeModel id(long id) {
        // Narrows the return type so chained calls keep this model's type.
        super.id(id);
        return this;
    }

    public PostsDetailTimeModel setIdentifier(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getViewType() {
        // A constant 0 is returned, since getDefaultLayout throws and cannot supply a type.
        return 0;
    }

    /**
     * A primitive needs no null check or flag bit, but onMutation still guards against edits made
     * after adding.
     */
    public PostsDetailTimeModel setInfo(long info) {
        onMutation();
        this.info = info;
        return this;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPostsDetailTime object) {
        // Only delegates to the base class.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsDetailTime object) {
        OnModelVisibilityStateChangedListener<PostsDetailTimeModel, RvItemPostsDetailTime> listener = visibilityChangedListener;
        if (listener != null) {
            // The listener sees the new state before the base class handles it.
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemPostsDetailTime object) {
        // bind puts no listener on the view, so there is nothing to detach here.
        super.unbind(object);
        OnModelUnboundListener<PostsDetailTimeModel, RvItemPostsDetailTime> listener = unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        // No required-field check follows, because info always has a value.
        addWithDebugValidation(holder);
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Spans every column of a grid.
        return spanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PostsDetailTimeModel)) return false;
        if (!super.equals(o)) return false;
        PostsDetailTimeModel that = (PostsDetailTimeModel) o;
        // Listeners count only by presence, matching the 1 or 0 terms in hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        return info == that.info;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        // Folds the 64-bit value into 32 bits by XORing its high and low halves; for example,
        // 1L<<32 gives 1 ^ 0 = 1.
        result = 31 * result + (int) (info ^ (info >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RvItemPostsDetailTimeModel_{"
                + "info_Long=" + info
                + "}"
                + super.toString();
    }
}
