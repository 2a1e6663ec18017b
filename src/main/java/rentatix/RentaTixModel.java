/*
 * Epoxy model for a full-width RvItemRentaTix row that shows a day value, a checked state and an
 * optional click handler. The setters record each value after calling onMutation. bind pushes all
 * three values to the view, and bind with a previous model pushes only the values that differ from
 * it. unbind clears the view's click handler. equals and hashCode compare day and checked by
 * value, and the click handler and listeners only by whether they are set.
 */
package rentatix;

import android.view.View;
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
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.ui.element.traditional.page.chat.group.clean.rv.RvItemRentaTix;

/**
 * Model for {@link RvItemRentaTix}.
 */
public class RentaTixModel
        extends EpoxyModel<RvItemRentaTix>
        implements GeneratedModel<RvItemRentaTix> {

    /**
     * Defaults used when the setters are never called: day 0, not checked, no click handler.
     */
    private int day = 0;
    private boolean isChecked = false;
    @Nullable
    private View.OnClickListener clickListener = null;

    private OnModelBoundListener<RentaTixModel, RvItemRentaTix> onBindListener;
    private OnModelUnboundListener<RentaTixModel, RvItemRentaTix> onUnbindListener;
    private OnModelVisibilityStateChangedListener<RentaTixModel, RvItemRentaTix> onVisibilityStateListener;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always takes every span, e.g. 4 of 4.
        return totalSpanCount;
    }

    @CallSuper
    @Override
    public void bind(final RvItemRentaTix holder) {
        // The base bind runs first, then every view setter runs, whatever value it holds.
        super.bind(holder);

        holder.setClick(clickListener);
        holder.setDay(day);
        holder.setIsChecked(isChecked);

    }

    @CallSuper
    @Override
    public void bind(final RvItemRentaTix holder, EpoxyModel previousModel) {

        // Without a model of the same type there are no old values to compare, so every value is
        // pushed.
        if (!(previousModel instanceof RentaTixModel)) {
            // fallback to full bind if previous model is a different type
            bind(holder);
            return;
        }
        RentaTixModel that = (RentaTixModel) previousModel;

        super.bind(holder);

        // The click handler is set again only when it changes between null and non-null. Replacing
        // one handler with another is not pushed here.
        if ((clickListener == null) != (that.clickListener == null)) {
            holder.setClick(clickListener);
        }
        // Example: day 3 after day 3 skips the call, and day 4 after day 3 calls setDay(4).
        if (day != that.day) {
            holder.setDay(day);
        }
        if (isChecked != that.isChecked) {
            holder.setIsChecked(isChecked);
        }

    }

    @NonNull
    @Override
    public RvItemRentaTix buildView(@NonNull ViewGroup parent) {
        // Height wraps the content, unlike the loading item, which fills its parent.
        RvItemRentaTix v = new RvItemRentaTix(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Click listener.
     */
    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    public RentaTixModel setClickListener(@Nullable OnModelClickListener<RentaTixModel, RvItemRentaTix> listener) {
        onMutation();
        // Passing null clears the handler. Otherwise Epoxy's wrapper passes this model and the
        // bound view to the listener on each click.
        if (listener == null) {
            clickListener = null;
        } else {
            clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    public RentaTixModel setDay(int day) {
        // onMutation comes first, so a change made after the model is added to a controller can be
        // detected.
        onMutation();
        this.day = day;
        return this;
    }

    public int getDay() {
        return day;
    }

    @CallSuper
    @Override
    public void handlePostBind(RvItemRentaTix view, final int position) {
            if (onBindListener != null) {
                onBindListener.onModelBound(this, view, position);
            }

        // This runs after the listener, so a listener that changes the model during bind is also
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @CallSuper
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemRentaTix view, int position) {
        // Rejects changes made after the model was added and before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    public RentaTixModel id(@Nullable Number... ids) {
        // Several numbers combine into one id. The method returns this so calls can be chained.
        super.id(ids);
        return this;
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    @Override
    public RentaTixModel id(long id) {
        super.id(id);
        return this;
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    @NonNull
    public RentaTixModel setChecked(boolean isChecked) {
        // Same order as setDay: onMutation, then the assignment.
        onMutation();
        this.isChecked = isChecked;
        return this;
    }

    @SuppressWarnings("unused")
    @Override
    @CallSuper
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemRentaTix view) {
        super.onVisibilityChanged(percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,view);
    }

    @Override
    @CallSuper
    public void onVisibilityStateChanged(int visibilityState, RvItemRentaTix view) {
        // The model listener runs before the base class handling.
        if (onVisibilityStateListener != null) {
            onVisibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState,view);
    }

    @Override
    @CallSuper
    public void unbind(RvItemRentaTix holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
        // The click handler is cleared after the unbind listener, so a recycled view does not keep
        // this model's handler.
        holder.setClick(null);
    }

    @Override
    @CallSuper
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @CallSuper
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RentaTixModel)) return false;
        if(!super.equals(o)) return false;

        RentaTixModel that = (RentaTixModel) o;

        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) {
            return false;
        }
        // day and isChecked are compared by value, so a change to either marks the model as
        // changed.
        if (day != that.day) {
            return false;
        }
        if (isChecked != that.isChecked) {
            return false;
        }
        // Only whether a click handler is set counts, which matches the presence check in the
        // partial bind.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }

        return true;
    }

    @CallSuper
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
        result = 31 * result + 0;
        // day is added as its raw int and isChecked as 1 or 0. The click handler adds only its
        // presence, so hashCode stays consistent with equals.
        result = 31 * result + day;
        result = 31 * result + (isChecked ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @CallSuper
    @Override
    public String toString() {
        // The labels list the view's property names with their types. The base class text follows.
        return "RvItemRentaTixModel_{" +
                "day_Int=" + day +
                ", isChecked_Boolean=" + isChecked +
                ", click_OnClickListener=" + clickListener +
                "}"
                + super.toString();
    }

}
