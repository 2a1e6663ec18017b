/*
 * Epoxy model that builds a full-width RvItemGroupApplyVerifyRecord view in code and pushes one
 * GroupApplyVerifyRecord plus three optional click listeners into it. Setters call onMutation and
 * record required values in setFlags, and addTo insists that info was supplied. When rebinding
 * against a previous model of the same class, bind calls only the view setters whose values
 * differ, while unbind clears the listeners. equals and hashCode treat listeners by presence alone
 * and info by value, which Epoxy's diffing and the checks around binding rely on.
 */
package lanleria.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.chat.model.GroupApplyVerifyRecord;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import game.hero.ui.element.traditional.page.chat.group.verify.RvItemGroupApplyVerifyRecord;

import java.util.BitSet;

public class GroupApplyVerifyRecordModel extends EpoxyModel<RvItemGroupApplyVerifyRecord>
        implements GeneratedModel<RvItemGroupApplyVerifyRecord> {

    private OnModelBoundListener<GroupApplyVerifyRecordModel, RvItemGroupApplyVerifyRecord> boundListener;
    private OnModelUnboundListener<GroupApplyVerifyRecordModel, RvItemGroupApplyVerifyRecord> detachListener;
    private OnModelVisibilityStateChangedListener<GroupApplyVerifyRecordModel, RvItemGroupApplyVerifyRecord> visibilityListener;
    private GroupApplyVerifyRecord info;
    /**
     * Bit 0 is set by setInfo, and addTo reads it to reject a model whose info was never supplied.
     */
    private final BitSet setFlags = new BitSet(4);
    private View.OnClickListener rejectClick = null;
    private View.OnClickListener passClick = null;
    private View.OnClickListener click = null;

    @Override
    public void bind(RvItemGroupApplyVerifyRecord t, EpoxyModel previousModel) {
        // With no comparable previous model, fall back to a full bind that sets every value.
        if (!(previousModel instanceof GroupApplyVerifyRecordModel)) {
            bind(t);
            return;
        }
        GroupApplyVerifyRecordModel that = (GroupApplyVerifyRecordModel) previousModel;
        super.bind(t);
        // Listeners are compared by presence only: for example, previous null and current set
        // triggers setRejectClick, while two different non-null listeners trigger nothing.
        if ((rejectClick == null) != (that.rejectClick == null)) {
            t.setRejectClick(rejectClick);
        }
        if ((passClick == null) != (that.passClick == null)) {
            t.setPassClick(passClick);
        }
        if ((click == null) != (that.click == null)) {
            t.setClick(click);
        }
        // Info is compared with equals, null-safe on this side, and pushed only when it differs
        // from the previous model's.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            t.setInfo(info);
        }
    }

    @Override
    public RvItemGroupApplyVerifyRecord buildView(ViewGroup parent) {
        RvItemGroupApplyVerifyRecord view = new RvItemGroupApplyVerifyRecord(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public GroupApplyVerifyRecordModel setClick(OnModelClickListener<GroupApplyVerifyRecordModel, RvItemGroupApplyVerifyRecord> click) {
        // onMutation runs before the field changes so Epoxy can reject edits to a model already
        // added to a controller.
        onMutation();
        if (click == null) {
            this.click = null;
        } else {
            // The Epoxy listener is wrapped so it can be installed as a plain
            // View.OnClickListener; null clears the slot.
            this.click = new WrappedEpoxyModelClickListener<>(click);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemGroupApplyVerifyRecord t, int i) {
        // The bound listener runs first, then the check fails if anything, including that
        // listener, changed the model during binding.
        if (boundListener != null) {
            boundListener.onModelBound(this, t, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemGroupApplyVerifyRecord t, int i) {
        // Runs before binding and fails when the model was edited after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public GroupApplyVerifyRecordModel id(long id) {
        super.id(id);
        return this;
    }

    public GroupApplyVerifyRecordModel setIdText(@Nullable CharSequence text) {
        // Delegates to Epoxy's CharSequence id overload, which derives a numeric id from the text.
        super.id(text);
        return this;
    }

    public GroupApplyVerifyRecord getInfo() {
        return info;
    }

    public GroupApplyVerifyRecordModel setInfo(GroupApplyVerifyRecord info) {
        // Null is rejected up front, so a set flag always means info holds a non-null value.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHorizontally, float percentVisibleVertically, int rootViewVisibleWidth, int rootViewVisibleHeight, RvItemGroupApplyVerifyRecord t) {
        super.onVisibilityChanged(percentVisibleHorizontally, percentVisibleVertically, rootViewVisibleWidth, rootViewVisibleHeight, t);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemGroupApplyVerifyRecord t) {
        // The visibility listener is told before the superclass handles the new state.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, t, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, t);
    }

    public GroupApplyVerifyRecordModel setPassClick(OnModelClickListener<GroupApplyVerifyRecordModel, RvItemGroupApplyVerifyRecord> passClick) {
        onMutation();
        if (passClick == null) {
            this.passClick = null;
        } else {
            this.passClick = new WrappedEpoxyModelClickListener<>(passClick);
        }
        return this;
    }

    public GroupApplyVerifyRecordModel setRejectClick(OnModelClickListener<GroupApplyVerifyRecordModel, RvItemGroupApplyVerifyRecord> rejectClick) {
        onMutation();
        if (rejectClick == null) {
            this.rejectClick = null;
        } else {
            this.rejectClick = new WrappedEpoxyModelClickListener<>(rejectClick);
        }
        return this;
    }


    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void unbind(RvItemGroupApplyVerifyRecord t) {
        // Only the three listeners are cleared here; info stays in the view until the next bind
        // replaces it.
        super.unbind(t);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, t);
        }
        t.setRejectClick(null);
        t.setPassClick(null);
        t.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-value check runs after super.addTo, so a missing setInfo call surfaces as
        // an IllegalStateException from this method.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // buildView constructs the view directly, so no layout resource exists and asking for one
        // is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the whole row: with totalSpanCount 3, the span returned is 3 whatever the
        // position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupApplyVerifyRecordModel)) return false;
        if (!super.equals(o)) return false;

        GroupApplyVerifyRecordModel that = (GroupApplyVerifyRecordModel) o;
        // Like bind, equals treats each listener as equal when both are set or both are absent,
        // ignoring which listener it is.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if ((rejectClick == null) != (that.rejectClick == null)) {
            return false;
        }
        if ((passClick == null) != (that.passClick == null)) {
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
        // Each listener contributes 1 or 0 for presence, matching equals, so models equal on
        // listeners hash alike.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (rejectClick != null ? 1 : 0);
        result = 31 * result + (passClick != null ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGroupApplyVerifyRecordModel_{"
                + "info_GroupApplyVerifyRecord=" + info
                + ", rejectClick_OnClickListener=" + rejectClick
                + ", passClick_OnClickListener=" + passClick
                + ", click_OnClickListener=" + click
                + "}"
                + super.toString();
    }

    @Override
    public void bind(RvItemGroupApplyVerifyRecord object) {
        // Full bind used for a fresh view or a previous model of another type; pushes every field,
        // including null listeners.
        super.bind(object);
        object.setRejectClick(rejectClick);
        object.setPassClick(passClick);
        object.setClick(click);
        object.setInfo(info);
    }
}
