/*
 * Epoxy model for a loading status item that always spans a full row in a staggered or grid list,
 * with its look set by a Paris style. buildView creates the view in code and fills the parent in
 * both directions. Each bind applies the current style only when it differs from the last one
 * applied, then runs the base bind. handlePreBind checks an unfamiliar style on a pool thread, and
 * the optional listeners run from handlePostBind, unbind and onVisibilityStateChanged. equals and
 * hashCode cover the style and whether each listener is set, so changing any of these marks the
 * model as changed.
 */
package game.hero.ui.element.traditional.recyclerview.status.staggered;

import android.os.AsyncTask;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.viewmodeladapter.R;

import java.util.Objects;

/**
 * Model for {@link RvItemStatusFullLoadingStaggered}.
 */
public class RvItemStatusFullLoadingStaggeredModel
        extends StaggeredHolder<RvItemStatusFullLoadingStaggered>
        implements GeneratedModel<RvItemStatusFullLoadingStaggered> {

    /**
     * Built once from the builder's defaults. It is the starting value of style and the reference
     * that handlePreBind checks a custom style against.
     */
    private static final Style DEFAULT_STYLE =
        new StatusFullLoadingStaggeredStyle.Builder()
            .withDefaults()
            .build();

    /**
     * The style bind applies. It changes only through setStyle or styleWith, and equals, hashCode
     * and toString all read it.
     */
    private Style style = DEFAULT_STYLE;

    private OnModelBoundListener<RvItemStatusFullLoadingStaggeredModel, RvItemStatusFullLoadingStaggered> onBindListener;
    private OnModelUnboundListener<RvItemStatusFullLoadingStaggeredModel, RvItemStatusFullLoadingStaggered> onUnbindListener;
    private OnModelVisibilityStateChangedListener<RvItemStatusFullLoadingStaggeredModel, RvItemStatusFullLoadingStaggered> onVisibilityStateListener;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the item take a whole row, e.g. 3 of 3 spans for any
        // position.
        return totalSpanCount;
    }

    /**
     * The style tag on the view records the last style applied. A recycled view that already
     * carries an equal style skips restyling. The tag is set only after apply(style) succeeds.
     */
    @Override
    @CallSuper
    public void bind(final RvItemStatusFullLoadingStaggered holder) {
        // Apply style before running any user-specified listener or overridden methods.
        if (!Objects.equals(style, holder.getTag(R.id.epoxy_saved_view_style))) {
            new StatusFullLoadingStaggeredStyle(holder).apply(style);
            holder.setTag(R.id.epoxy_saved_view_style, style);
        }

        super.bind(holder);
    }

    @Override
    @CallSuper
    public void bind(final RvItemStatusFullLoadingStaggered holder, EpoxyModel previousModel) {

        // Another model type has no style to compare with, so this falls back to the full bind,
        // which checks the view's saved style tag instead.
        if (!(previousModel instanceof RvItemStatusFullLoadingStaggeredModel)) {
            bind(holder);
            return;
        }
        RvItemStatusFullLoadingStaggeredModel that = (RvItemStatusFullLoadingStaggeredModel) previousModel;

        // Apply style before running any user-specified listener or overridden methods.
        if (!Objects.equals(style, that.style)) {
            // Here the previous model's style decides whether to restyle, not the tag. The tag is
            // still updated so a later full bind on this view compares against the right value.
            new StatusFullLoadingStaggeredStyle(holder).apply(style);
            holder.setTag(R.id.epoxy_saved_view_style, style);
        }

        super.bind(holder);
    }

    @NonNull
    @Override
    public RvItemStatusFullLoadingStaggered buildView(@NonNull ViewGroup parent) {
        // The view is created in code rather than inflated, which is why getDefaultLayout has no
        // layout to return.
        RvItemStatusFullLoadingStaggered v = new RvItemStatusFullLoadingStaggered(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @CallSuper
    @Override
    public void handlePostBind(RvItemStatusFullLoadingStaggered view, final int position) {
            // Runs after the view is bound, with the adapter position Epoxy passes in.
            if (onBindListener != null) {
                onBindListener.onModelBound(this, view, position);
            }

        // This runs after the listener, so a listener that changes the model during bind is also
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, final RvItemStatusFullLoadingStaggered view, final int position) {
        // Rejects changes made after the model was added to the controller and before it was
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        // The check is skipped when the view already carries an equal style, because bind will not
        // restyle it either.
        if (!Objects.equals(style, view.getTag(R.id.epoxy_saved_view_style))) {
            // The style is checked off the main thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Checks the requested style against DEFAULT_STYLE. A failure is rethrown
                        // with the position on the pool thread, not to the caller of
                        // handlePreBind.
                        StyleApplierUtils.Companion.assertSameAttributes(new StatusFullLoadingStaggeredStyle(view), style, DEFAULT_STYLE);
                    } catch (AssertionError ex) {
                        throw new IllegalStateException("RvItemStatusFullLoadingStaggeredModel_ model at position " + position + " has an invalid style:\n\n" + ex.getMessage());
                    }
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind(RvItemStatusFullLoadingStaggered holder) {
        // The base unbind runs first, then the optional unbind listener.
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    @SuppressWarnings("unused")
    @Override
    @CallSuper
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemStatusFullLoadingStaggered view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    @CallSuper
    public void onVisibilityStateChanged(int visibilityState, RvItemStatusFullLoadingStaggered view) {
        // Order: the model listener first, then the view's own handler, then the base class.
        if (onVisibilityStateListener != null) {
            onVisibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        view.onVisibilityStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    public RvItemStatusFullLoadingStaggeredModel id(@Nullable CharSequence key) {
        // Each id overload forwards to the base class and returns this, so calls can be chained.
        super.id(key);
        return this;
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    public RvItemStatusFullLoadingStaggeredModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    @Override
    public RvItemStatusFullLoadingStaggeredModel id(long id) {
        super.id(id);
        return this;
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    public RvItemStatusFullLoadingStaggeredModel setStyle(Style style) {
        // onMutation comes before the assignment, so a change made after the model was added to a
        // controller can be detected.
        onMutation();
        this.style = style;
        return this;
    }

    /**
     * Helps build styles for RvItemStatusFullLoadingStaggeredModel, but still allows mocks to be
     * injected by overriding setStyle to handle custom builders.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public RvItemStatusFullLoadingStaggeredModel styleWith(@NonNull StyleBuilderCallback<StatusFullLoadingStaggeredStyle.Builder> styleBuilder) {
        // The builder starts from the defaults and the callback layers its changes on top. The
        // result goes through setStyle, so an override of setStyle sees it.
        StatusFullLoadingStaggeredStyle.Builder builder = new StatusFullLoadingStaggeredStyle.Builder();
        styleBuilder.buildStyle(builder.withDefaults());
        return setStyle(builder.build());
    }

    @Override
    @CallSuper
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the debug checks that validateStateHasNotChangedSinceAdded
        // relies on.
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // buildView creates the view, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Every instance reports the same view type, 0.
        return 0;
    }

    @CallSuper
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RvItemStatusFullLoadingStaggeredModel)) return false;
        // The base class comparison runs before any field of this class is checked.
        if(!super.equals(o)) return false;

        RvItemStatusFullLoadingStaggeredModel that = (RvItemStatusFullLoadingStaggeredModel) o;

        // Listeners count only by whether they are set, not by which instance is set, so swapping
        // one listener for another leaves the model equal.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) {
            return false;
        }
        // Null-safe: two null styles are equal, and a null style never equals a non-null one.
        if (style != null ? !style.equals(that.style) : that.style != null) {
            return false;
        }

        return true;
    }

    @CallSuper
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, which matches how equals compares listeners by presence only.
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (style != null ? style.hashCode() : 0);
        return result;
    }

    @CallSuper
    @Override
    public String toString() {
        // Only the style is listed, followed by the base class text.
        return "RvItemStatusFullLoadingStaggeredModel_{" +
                "style=" + style +
                "}"
                + super.toString();
    }

}
