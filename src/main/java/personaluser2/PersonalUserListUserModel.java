/*
 * Describes a full-width user row of an Epoxy list, built in code as RvItemPersonalUserListUser,
 * with a required PersonalUser, a required time string and two optional click listeners. Setters
 * chain, and addTo throws if the user or the time text is missing. A full bind sends all four
 * properties, while a rebind over an earlier model of this class sends only those whose value or
 * listener presence changed. Unbind strips both listeners from the view. Listeners count by
 * presence in equals and hashCode, whose value Epoxy records in addTo and rechecks around each
 * bind.
 */
package personaluser2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import user.PersonalUser;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.ui.element.traditional.page.personal.list.user.RvItemPersonalUserListUser;

import java.util.BitSet;

public class PersonalUserListUserModel extends EpoxyModel<RvItemPersonalUserListUser>
        implements GeneratedModel<RvItemPersonalUserListUser> {
    private OnModelBoundListener<PersonalUserListUserModel, RvItemPersonalUserListUser> onBindListener;
    private OnModelUnboundListener<PersonalUserListUserModel, RvItemPersonalUserListUser> onUnbindListener;
    private OnModelVisibilityStateChangedListener<PersonalUserListUserModel, RvItemPersonalUserListUser> visibilityChangedListener;
    private String timeText;
    /**
     * Required user record; PersonalUser.equals decides whether a rebind re-sends it to the view.
     */
    private PersonalUser personalUserItem;
    // Bit 0: timeText, 1: info
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * Holds a WrappedEpoxyModelClickListener or null; only its null-ness enters equals, hashCode
     * and the rebind check, and the same holds for click below.
     */
    private View.OnClickListener btnClick = null;
    private View.OnClickListener click = null;

    public PersonalUser getPersonalUserItem() {
        return personalUserItem;
    }

    /**
     * The error text and addTo call this value info, matching the view's setInfo; bit 1 records
     * that it was supplied.
     */
    public PersonalUserListUserModel setPersonalUserItem(PersonalUser personalUserItem) {
        if (personalUserItem == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(1);
        this.onMutation();
        this.personalUserItem = personalUserItem;
        return this;
    }

    /**
     * Sends every property in a fixed order, click first and btnClick last, whatever the view held
     * before.
     */
    @Override
    public void bind(RvItemPersonalUserListUser rvItemPersonalUserListUser) {
        super.bind(rvItemPersonalUserListUser);
        rvItemPersonalUserListUser.setClick(click);
        rvItemPersonalUserListUser.setInfo(personalUserItem);
        rvItemPersonalUserListUser.setTimeText(timeText);
        rvItemPersonalUserListUser.setBtnClick(btnClick);
    }

    @Override
    public void bind(RvItemPersonalUserListUser rvItemPersonalUserListUser, EpoxyModel previouslyBoundModel) {
        // A previous model of another class gives nothing to compare, so the full bind runs.
        if (!(previouslyBoundModel instanceof PersonalUserListUserModel)) {
            bind(rvItemPersonalUserListUser);
            return;
        }
        PersonalUserListUserModel that = (PersonalUserListUserModel) previouslyBoundModel;
        super.bind(rvItemPersonalUserListUser);
        // Only a switch between set and unset re-sends a listener; replacing one non-null listener
        // with another leaves the view's earlier wrapper in place.
        if ((click == null) != (that.click == null)) {
            rvItemPersonalUserListUser.setClick(click);
        }
        // Null-safe comparison: an equal PersonalUser leaves the view's info as it is.
        if (personalUserItem != null ? !personalUserItem.equals(that.personalUserItem)
                : that.personalUserItem != null) {
            rvItemPersonalUserListUser.setInfo(personalUserItem);
        }
        // Same rule for the time string: previous "5m" and current "5m" skips setTimeText.
        if (timeText != null ? !timeText.equals(that.timeText) : that.timeText != null) {
            rvItemPersonalUserListUser.setTimeText(timeText);
        }
        if ((btnClick == null) != (that.btnClick == null)) {
            rvItemPersonalUserListUser.setBtnClick(btnClick);
        }
    }

    /**
     * Fills the whole grid line regardless of position or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Created from the parent's context, filling the parent's width and wrapping its content
     * height.
     */
    @Override
    public RvItemPersonalUserListUser buildView(ViewGroup parent) {
        RvItemPersonalUserListUser view = new RvItemPersonalUserListUser(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Lets the bound listener run, then rechecks the hash, so a listener that mutates the model
     * fails at once.
     */
    @Override
    public void handlePostBind(RvItemPersonalUserListUser object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model changed after addTo recorded its hash.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalUserListUser object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PersonalUserListUserModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy hashes the key into the numeric id, letting string keys identify rows.
     */
    public PersonalUserListUserModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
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

    @Override
    public void onVisibilityChanged(float x, float y, int w, int h, RvItemPersonalUserListUser object) {
        super.onVisibilityChanged(x, y, w, h, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemPersonalUserListUser object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    /**
     * Null is rejected; bit 0 tells addTo the time was supplied, and onMutation runs before the
     * value is stored.
     */
    public PersonalUserListUserModel setTimeText(String timeText) {
        if (timeText == null) {
            throw new IllegalArgumentException("timeText cannot be null");
        }
        this.assignedFlags.set(0);
        this.onMutation();
        this.timeText = timeText;
        return this;
    }

    /**
     * After the unbind listener runs, both click listeners are removed from the view, so a
     * recycled view does not call back for a row it no longer shows.
     */
    @Override
    public void unbind(RvItemPersonalUserListUser object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        object.setBtnClick(null);
        object.setClick(null);
    }

    /**
     * Info is checked before time text, so a model missing both reports setInfo first.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTimeText");
        }
    }

    /**
     * Runs the mutation check, then wraps the model-aware listener in a
     * WrappedEpoxyModelClickListener usable as a View.OnClickListener; null clears it, and each
     * call makes a new wrapper.
     */
    public PersonalUserListUserModel setBtnClick(
            OnModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser> btnClickListener) {
        this.onMutation();
        if (btnClickListener == null) {
            this.btnClick = null;
        } else {
            this.btnClick = new WrappedEpoxyModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser>(
                    btnClickListener);
        }
        return this;
    }

    /**
     * Same wrapping and null handling as setBtnClick, for the click listener.
     */
    public PersonalUserListUserModel setClick(
            OnModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser> clickListener) {
        this.onMutation();
        if (clickListener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser>(
                    clickListener);
        }
        return this;
    }

    /**
     * Listeners count only by presence, so the diff ignores which listener object is held;
     * timeText and the user record are compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof PersonalUserListUserModel)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        PersonalUserListUserModel that = (PersonalUserListUserModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (timeText != null ? !timeText.equals(that.timeText) : that.timeText != null) {
            return false;
        }
        if (personalUserItem != null ? !personalUserItem.equals(that.personalUserItem)
                : that.personalUserItem != null) {
            return false;
        }
        if ((btnClick == null) != (that.btnClick == null)) {
            return false;
        }
        return (click == null) == (that.click == null);
    }

    /**
     * Mirrors equals: each listener adds 1 or 0 and the record fields add their own hashes, so
     * with no listeners only the two required values change the result beyond the repeated
     * multiplication by 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (timeText != null ? timeText.hashCode() : 0);
        result = 31 * result + (personalUserItem != null ? personalUserItem.hashCode() : 0);
        result = 31 * result + (btnClick != null ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    /**
     * Listener fields print through the wrapper's own toString, followed by Epoxy's base
     * description.
     */
    @Override
    public String toString() {
        return "RvItemPersonalUserListUserModel_{"
                + "timeText_String=" + timeText
                + ", info_PersonalUserItem=" + personalUserItem
                + ", btnClick_OnClickListener=" + btnClick
                + ", click_OnClickListener=" + click
                + "}"
                + super.toString();
    }
}
