/*
 * Describes a full-width grid row for an album entry in the group file "plus" screen, built with
 * Epoxy. A controller sets info, period and status, and optionally a button listener, through
 * chained setters. addTo then verifies that the three required values were given. Epoxy builds an
 * RvItemChatGroupFilePlusAlbum in code and copies the values onto it. The copy covers everything,
 * or only what changed against the previous model for the same row. Setters call onMutation, and
 * the checks before and after binding reject any model changed after it was added.
 */
package game.hero.ui.element.traditional.page.chat.group.files.plus.rv;

import app.ui.time.PeriodData;
import groupfile.GroupFilePlusAlbumInfo;
import ui.state.LoadState;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class ChatGroupFilePlusAlbumModel extends EpoxyModel<RvItemChatGroupFilePlusAlbum> implements GeneratedModel<RvItemChatGroupFilePlusAlbum> {
    /**
     * setInfo, setPeriod and setStatus mark bits 0, 1 and 3, and addTo tests exactly those bits.
     */
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * These optional callbacks count in equals and hashCode only by being null or not.
     */
    private OnModelBoundListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> boundListener;
    private OnModelUnboundListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> unboundListener;
    private OnModelVisibilityStateChangedListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> visibilityChangedListener;
    private GroupFilePlusAlbumInfo info;
    private PeriodData period;
    private LoadState status;
    /**
     * The only click handler. It is optional and defaults to null.
     */
    private View.OnClickListener btnClickListener = null;

    @Override
    public ChatGroupFilePlusAlbumModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Lets the row id come from a text key instead of a number.
     */
    public ChatGroupFilePlusAlbumModel setSequenceId(@Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Claims every span, so in a grid of 3 columns this returns 3 and the row fills the whole
        // width.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Overridden because getDefaultLayout throws, so the layout id cannot serve as the view
        // type.
        return 0;
    }

    public GroupFilePlusAlbumInfo getInfo() {
        return info;
    }

    public ChatGroupFilePlusAlbumModel setInfo(GroupFilePlusAlbumInfo info) {
        // Null is refused before the flag is set, so a failed call leaves the model unchanged.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    public ChatGroupFilePlusAlbumModel setPeriod(PeriodData period) {
        if (period == null) {
            throw new IllegalArgumentException("period cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.period = period;
        return this;
    }

    /**
     * status is required like info and period. A missing status makes addTo throw.
     */
    public ChatGroupFilePlusAlbumModel setStatus(LoadState status) {
        if (status == null) {
            throw new IllegalArgumentException("status cannot be null");
        }
        this.assignedFlags.set(3);
        onMutation();
        this.status = status;
        return this;
    }

    /**
     * A null listener clears the stored listener. Any other listener is wrapped in WrappedEpoxyModelClickListener.
     */
    public ChatGroupFilePlusAlbumModel setBtnClickListener(OnModelClickListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> listener) {
        // onMutation runs even when the listener is only being cleared.
        onMutation();
        if (listener == null) {
            this.btnClickListener = null;
        } else {
            this.btnClickListener = new WrappedEpoxyModelClickListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum>(listener);
        }
        return this;
    }

    @Override
    public void addTo(EpoxyController helper) {
        super.addTo(helper);
        // The checks come after the add. When several values are missing, only the first is
        // reported, in the order info, period, status. For example, setting only info and status
        // fails with the setPeriod message.
        addWithDebugValidation(helper);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        } else if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setPeriod");
        } else if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setStatus");
        }
    }

    @Override
    public void bind(RvItemChatGroupFilePlusAlbum object) {
        // Pushes every value, including a null button listener, so a recycled view keeps nothing
        // from its last model.
        super.bind(object);
        object.setInfo(this.info);
        object.setPeriod(this.period);
        object.setBtnClick(this.btnClickListener);
        object.setStatus(this.status);
    }

    @Override
    public void bind(RvItemChatGroupFilePlusAlbum object, EpoxyModel previousModel) {
        // A previous model of another type cannot be compared, so a full bind is done.
        if (!(previousModel instanceof ChatGroupFilePlusAlbumModel)) {
            bind(object);
            return;
        }
        ChatGroupFilePlusAlbumModel that = (ChatGroupFilePlusAlbumModel) previousModel;
        super.bind(object);
        // A non-null value is pushed only if it differs from the old one. A null value is pushed
        // only if the old one was non-null.
        if (this.info != null) {
            if (!this.info.equals(that.info)) {
                object.setInfo(this.info);
            }
        } else if (that.info != null) {
            object.setInfo(this.info);
        }
        if (this.period != null) {
            if (!this.period.equals(that.period)) {
                object.setPeriod(this.period);
            }
        } else if (that.period != null) {
            object.setPeriod(this.period);
        }
        // The listener is re-sent only when it appears or disappears, which matches how equals
        // treats it.
        if ((this.btnClickListener == null) != (that.btnClickListener == null)) {
            object.setBtnClick(this.btnClickListener);
        }
        // status uses the same null-safe change test, so an equal status causes no update.
        if (this.status != null) {
            if (!this.status.equals(that.status)) {
                object.setStatus(this.status);
            }
        } else if (that.status != null) {
            object.setStatus(this.status);
        }
    }

    @Override
    public void unbind(RvItemChatGroupFilePlusAlbum object) {
        super.unbind(object);
        // The callback runs while the view still holds its button listener.
        OnModelUnboundListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Only the button handler is cleared, since the other values are overwritten by the next
        // full bind.
        object.setBtnClick(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemChatGroupFilePlusAlbum object) {
        OnModelVisibilityStateChangedListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> listener = this.visibilityChangedListener;
        if (listener != null) {
            // The callback runs before Epoxy's own visibility handling.
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemChatGroupFilePlusAlbum object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatGroupFilePlusAlbumModel)) return false;
        // The base class compares its own fields, such as the id, first.
        if (!super.equals(o)) return false;

        ChatGroupFilePlusAlbumModel that = (ChatGroupFilePlusAlbumModel) o;

        // Listeners count only by presence, so new listener objects alone do not make models
        // unequal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if (period != null ? !period.equals(that.period) : that.period != null) return false;
        if ((btnClickListener == null) != (that.btnClickListener == null)) return false;
        return status != null ? status.equals(that.status) : that.status == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same properties as equals with the factor 31, so equal models hash alike.
        // Epoxy's change checks rely on this value.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        // Reserved slot that always contributes 0
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (period != null ? period.hashCode() : 0);
        result = 31 * result + (btnClickListener != null ? 1 : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemChatGroupFilePlusAlbumModel_{" +
                "info_GroupFilePlusAlbumInfo=" + info +
                ", period_PeriodData=" + period +
                ", btnClick_OnClickListener=" + btnClickListener +
                ", status_GroupFilePlusStatus=" + status +
                "}" +
                super.toString();
    }

    @Override
    public RvItemChatGroupFilePlusAlbum buildView(ViewGroup parent) {
        // The row matches the parent's width and wraps its content's height.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // The view is constructed in code from the parent's context, with no inflation.
        RvItemChatGroupFilePlusAlbum item = new RvItemChatGroupFilePlusAlbum(parent.getContext());
        item.setLayoutParams(marginLayoutParams);
        return item;
    }

    @Override
    public void handlePostBind(RvItemChatGroupFilePlusAlbum object, int position) {
        // The bound callback runs before validation, so a callback that mutates the model fails
        // the check.
        OnModelBoundListener<ChatGroupFilePlusAlbumModel, RvItemChatGroupFilePlusAlbum> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemChatGroupFilePlusAlbum object, int position) {
        // Rejects changes made between addTo and the bind that follows it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
