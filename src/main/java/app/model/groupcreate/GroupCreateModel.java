/*
 * Describes one choice row of the group-creation page for an Epoxy RecyclerView. Chained setters
 * supply an icon resource, a title resource, a required tip string and an optional click callback
 * before the model is added to an EpoxyController. Only the tip is enforced at addTo; the two
 * resource ids stay 0 when never set. buildView creates the RvItemGroupCreateType row in code,
 * bind pushes the four values onto it, and the diff-aware bind pushes only changed ones. The hash
 * taken when the model is added must still match before and after binding.
 */
package app.model.groupcreate;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.ui.element.traditional.page.chat.group.create.RvItemGroupCreateType;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * GeneratedModel.
 */

public class GroupCreateModel extends EpoxyModel<RvItemGroupCreateType>
        implements GeneratedModel<RvItemGroupCreateType>{
    /**
     * Only bit 2 is read or written here, marking that setTip has run.
     */
    private final BitSet assignedFlags = new BitSet(4);
    private OnModelBoundListener<GroupCreateModel, RvItemGroupCreateType> onBindListener;
    private OnModelVisibilityStateChangedListener<GroupCreateModel, RvItemGroupCreateType> onVisibilityChangedListener;
    private OnModelUnboundListener<GroupCreateModel, RvItemGroupCreateType> onUnbindListener;
    /**
     * Zero when never set. It is passed to the view as is and compared as a plain int, as is
     * titleRes.
     */
    @DrawableRes
    private int iconRes = 0;
    @StringRes
    private int titleRes = 0;
    private String tip;
    /**
     * Kotlin no-argument callback, stored as given without wrapping. Null means the row has no
     * click handling.
     */
    private Function0<Unit> click = null;

    @Override
    public void addTo(EpoxyController modelCache) {
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
        // A model added without setTip fails here with an IllegalStateException.
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setTip");
        }
    }

    @Override
    public RvItemGroupCreateType buildView(ViewGroup parent) {
        RvItemGroupCreateType view = new RvItemGroupCreateType(parent.getContext());
        // Gives the row the full parent width and its content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemGroupCreateType object, int position) {
        // Read once into a local, so the reference tested for null is the one that is called.
        OnModelBoundListener<GroupCreateModel, RvItemGroupCreateType> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Checked after the listener, so changes made inside it are caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemGroupCreateType object, int position) {
        // Fails if any setter ran after addTo, because the hash recorded then would differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GroupCreateModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Identifies the row by a character-sequence key instead of a numeric id. The key may be null.
     */
    public GroupCreateModel withId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Unlike setTip, setIconRes and setTitleRes accept any int, including 0, and set no assigned
     * bit.
     */
    public GroupCreateModel setIconRes(@DrawableRes int icon_Int) {
        onMutation();
        this.iconRes = icon_Int;
        return this;
    }

    public GroupCreateModel setTitleRes(@StringRes int title_Int) {
        onMutation();
        this.titleRes = title_Int;
        return this;
    }

    public GroupCreateModel setTip(String tip_String) {
        if (tip_String == null) {
            throw new IllegalArgumentException("tip cannot be null");
        }
        // Null is rejected before the bit is set, so a failed call still leaves the model
        // incomplete for addTo.
        assignedFlags.set(2);
        onMutation();
        this.tip = tip_String;
        return this;
    }

    /**
     * Null is accepted and clears the callback.
     */
    public GroupCreateModel setClick(Function0<Unit> click_Function0) {
        onMutation();
        this.click = click_Function0;
        return this;
    }

    @Override
    public void onVisibilityChanged(float dx, float dy, int totalScrollX, int totalScrollY, RvItemGroupCreateType object) {
        super.onVisibilityChanged(dx, dy, totalScrollX, totalScrollY, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemGroupCreateType object) {
        OnModelVisibilityStateChangedListener<GroupCreateModel, RvItemGroupCreateType> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemGroupCreateType object) {
        super.unbind(object);
        OnModelUnboundListener<GroupCreateModel, RvItemGroupCreateType> listener = onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Cleared so a reused view does not keep invoking this model's callback.
        object.setClick(null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so no layout resource exists and this path must not be
        // reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RvItemGroupCreateType object) {
        super.bind(object);
        // A full bind pushes all four values, whatever they hold, including resource ids of 0.
        object.setIcon(iconRes);

        object.setClick(click);

        object.setTitle(titleRes);

        object.setTip(tip);
    }

    @Override
    public void bind(RvItemGroupCreateType object, EpoxyModel previousModel) {
        // A previous model of another type has no comparable fields, so the full bind runs
        // instead.
        if (!(previousModel instanceof GroupCreateModel)) {
            bind(object);
            return;
        }
        GroupCreateModel that = (GroupCreateModel) previousModel;
        super.bind(object);
        // Ints are compared directly. For example, if titleRes goes from 0 to a real id, setTitle
        // runs, while an unchanged icon id skips setIcon.
        if (iconRes != that.iconRes) {
            object.setIcon(iconRes);
        }
        // Presence only: replacing one non-null callback with another leaves the view's callback
        // unchanged here.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        if (titleRes != that.titleRes) {
            object.setTitle(titleRes);
        }
        // Null-safe string comparison; a different tip text triggers setTip.
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            object.setTip(tip);
        }
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returns the first argument unchanged, so in a 2-span grid the row takes both spans.
        return width;
    }

    @Override
    protected int getViewType() {
        // Zero instead of a layout id, as getDefaultLayout has none.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupCreateModel)) return false;
        if (!super.equals(o)) return false;
        GroupCreateModel that = (GroupCreateModel) o;
        // Listeners and click count only by presence, which matches the 1 or 0 they add in
        // hashCode.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (iconRes != that.iconRes) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        // slot without a value, always 0
        result = 31 * result + 0;
        // Resource ids are folded in as raw ints and tip through String.hashCode. Each step
        // multiplies by 31 and wraps on overflow, so models that are equal hash alike.
        result = 31 * result + iconRes;
        result = 31 * result + titleRes;
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGroupCreateTypeModel_{"
                + "icon_Int=" + iconRes
                + ", title_Int=" + titleRes
                + ", tip_String=" + tip
                + "}"
                + super.toString();
    }
}
