/*
 * Describes a full-width header row of an Epoxy-driven RecyclerView whose view,
 * RvItemPersonalUserListTop, is created in code and shows one required string. A caller sets text,
 * then adds the model to an EpoxyController, where addTo throws if text was never set. Bind pushes
 * the text to the view, or, when rebinding over an earlier model of this class, only when it
 * changed. The hash recorded in addTo is rechecked before and after each bind to catch later
 * mutation.
 */
package personaluser2;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import game.hero.ui.element.traditional.page.personal.list.user.RvItemPersonalUserListTop;

import java.util.BitSet;

public class PersonalUserListTopModel extends EpoxyModel<RvItemPersonalUserListTop>
        implements GeneratedModel<RvItemPersonalUserListTop> {
    private OnModelBoundListener<PersonalUserListTopModel, RvItemPersonalUserListTop> onBindListener;
    private OnModelUnboundListener<PersonalUserListTopModel, RvItemPersonalUserListTop> onUnbindListener;
    private OnModelVisibilityStateChangedListener<PersonalUserListTopModel, RvItemPersonalUserListTop> visibilityChangedListener;
    /**
     * Stays null until setText runs, which is why bind, equals and hashCode all compare it
     * null-safely.
     */
    private String text;
    // Bit 0: text
    private final BitSet assignedFlags = new BitSet(1);

    /**
     * Full bind for a fresh view or a view last bound to another model class; it always sends the
     * text, even if the view already shows it.
     */
    @Override
    public void bind(RvItemPersonalUserListTop rvItemPersonalUserListTop) {
        super.bind(rvItemPersonalUserListTop);
        rvItemPersonalUserListTop.setText(text);
    }

    @Override
    public void bind(RvItemPersonalUserListTop rvItemPersonalUserListTop, EpoxyModel previouslyBoundModel) {
        // A previous model of another class gives nothing to compare, so the full bind runs
        // instead.
        if (!(previouslyBoundModel instanceof PersonalUserListTopModel)) {
            bind(rvItemPersonalUserListTop);
            return;
        }
        PersonalUserListTopModel that = (PersonalUserListTopModel) previouslyBoundModel;
        super.bind(rvItemPersonalUserListTop);
        // Null-safe change check: previous "A" and current "A" skips setText, while previous "A"
        // and current "B" sends "B".
        if (text != null ? !text.equals(that.text) : that.text != null) {
            rvItemPersonalUserListTop.setText(text);
        }
    }

    /**
     * The row spans the whole grid line, e.g. all 3 columns when the layout has 3 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public RvItemPersonalUserListTop buildView(ViewGroup parent) {
        RvItemPersonalUserListTop view = new RvItemPersonalUserListTop(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs after bind: the bound listener may act first, and the hash check that follows then
     * catches any change it made to the model.
     */
    @Override
    public void handlePostBind(RvItemPersonalUserListTop object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Compares the current hash with the one saved by addWithDebugValidation, so edits made
     * between adding and binding fail here.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalUserListTop object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PersonalUserListTopModel id(long id) {
        super.id(id);
        return this;
    }

    public PersonalUserListTopModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * buildView constructs the view, so there is no layout resource to return.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Zero leaves the view type to Epoxy, which assigns one per model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int w, int h, RvItemPersonalUserListTop object) {
        super.onVisibilityChanged(x, y, w, h, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemPersonalUserListTop object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    public PersonalUserListTopModel setText(String text) {
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        // The flag lets addTo tell that text was supplied; it is set before onMutation, which can
        // throw once the model has been added.
        this.assignedFlags.set(0);
        this.onMutation();
        this.text = text;
        return this;
    }

    @Override
    public void unbind(RvItemPersonalUserListTop object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    /**
     * Records the hash used by the pre- and post-bind checks, and the required-text check follows,
     * so a missing text fails while the controller builds its models.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    /**
     * Listeners count only by presence, so models that differ just in which listener object they
     * hold are equal and the diff reports no change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof PersonalUserListTopModel)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        PersonalUserListTopModel that = (PersonalUserListTopModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // The constant zero term still multiplies the running value by 31; with no listeners and
        // null text the result is super.hashCode() times 31 to the fifth.
        result = 31 * result + 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemPersonalUserListTopModel_{"
                + "text_String=" + text
                + "}"
                + super.toString();
    }
}
