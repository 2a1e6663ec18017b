/*
 * Epoxy model for one RvItemPostsReplySelectApk row that shows a SearchApkInfo and a button click
 * handler. setInfo is required: it rejects null and marks bit 0 of assignedFlags, and addTo throws
 * if that bit was never set. setBtnClick adapts an Epoxy model click listener into a plain
 * View.OnClickListener. Binding pushes info and the handler onto the view, or only the changed
 * ones when the previous model is the same type, and unbind clears the handler.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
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

import game.hero.data.entity.apk.SearchApkInfo;

import java.util.BitSet;

public class ReplySelectApkModel
        extends EpoxyModel<RvItemPostsReplySelectApk>
        implements GeneratedModel<RvItemPostsReplySelectApk> {
    private OnModelBoundListener<ReplySelectApkModel, RvItemPostsReplySelectApk> boundListener;
    private OnModelUnboundListener<ReplySelectApkModel, RvItemPostsReplySelectApk> unbindListener;
    private OnModelVisibilityStateChangedListener<ReplySelectApkModel, RvItemPostsReplySelectApk> visibilityListener;
    /**
     * Null until setInfo is called. Bit 0 of assignedFlags records that the call happened.
     */
    private SearchApkInfo info;
    // Tracks which required attributes have been set.
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * Optional handler; null means no click handler is bound.
     */
    private View.OnClickListener btnClick = null;

    @Override
    public void bind(RvItemPostsReplySelectApk rvItemPostsReplySelectApk, EpoxyModel previousModel) {
        // Neither a null previous model nor one of another type can be diffed, so the full bind
        // runs.
        if (!(previousModel instanceof ReplySelectApkModel)) {
            bind(rvItemPostsReplySelectApk);
            return;
        }
        ReplySelectApkModel replySelectApkModel = (ReplySelectApkModel) previousModel;
        super.bind(rvItemPostsReplySelectApk);
        // Info is compared with equals, guarded for null. If both are null, or both are equal, the
        // view keeps its current info.
        if (info != null ? !info.equals(replySelectApkModel.info) : replySelectApkModel.info != null) {
            rvItemPostsReplySelectApk.setInfo(info);
        }
        if ((btnClick == null) != (replySelectApkModel.btnClick == null)) {
            rvItemPostsReplySelectApk.setBtnClick(btnClick);
        }
    }

    /**
     * A null listener clears the handler. Otherwise the wrapper adapts the model-aware listener to
     * View.OnClickListener so the view can use it directly.
     */
    public ReplySelectApkModel setBtnClick(OnModelClickListener<ReplySelectApkModel, RvItemPostsReplySelectApk> listener) {
        onMutation();
        if (listener == null) {
            this.btnClick = null;
        } else {
            this.btnClick = new WrappedEpoxyModelClickListener<ReplySelectApkModel, RvItemPostsReplySelectApk>(listener);
        }
        return this;
    }

    @Override
    public RvItemPostsReplySelectApk buildView(ViewGroup viewGroup) {
        RvItemPostsReplySelectApk rvItemPostsReplySelectApk = new RvItemPostsReplySelectApk(viewGroup.getContext());
        rvItemPostsReplySelectApk.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemPostsReplySelectApk;
    }

    @Override
    public void handlePostBind(RvItemPostsReplySelectApk rvItemPostsReplySelectApk, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, rvItemPostsReplySelectApk, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemPostsReplySelectApk rvItemPostsReplySelectApk, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ReplySelectApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from text through Epoxy's CharSequence id overload.
     */
    public ReplySelectApkModel setKey(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public SearchApkInfo getInfo() {
        return this.info;
    }

    public ReplySelectApkModel setInfo(SearchApkInfo talsaTroInfo) {
        // Null is rejected before the flag is set, so a failed call leaves both the flag and the
        // model unchanged.
        if (talsaTroInfo == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Marks info as supplied. This is the bit that addTo checks.
        this.assignedFlags.set(0);
        this.onMutation();
        this.info = talsaTroInfo;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPostsReplySelectApk rvItemPostsReplySelectApk) {
        // Delegates unchanged to the base class; no visibility listener is involved here.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemPostsReplySelectApk);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsReplySelectApk rvItemPostsReplySelectApk) {
        // The optional listener is told before the base class handles the state change.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, rvItemPostsReplySelectApk, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rvItemPostsReplySelectApk);
    }

    @Override
    public void unbind(RvItemPostsReplySelectApk rvItemPostsReplySelectApk) {
        super.unbind(rvItemPostsReplySelectApk);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, rvItemPostsReplySelectApk);
        }
        // Only the click handler is cleared. Info stays until the next bind replaces it.
        rvItemPostsReplySelectApk.setBtnClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hashCode that the pre-bind and post-bind checks compare against.
        addWithDebugValidation(controller);
        // The required-field check runs after the model has already been added to the controller,
        // so the exception surfaces during model building.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is created in buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full row in a grid; with 2 spans it returns 2.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ReplySelectApkModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ReplySelectApkModel replySelectApkModel = (ReplySelectApkModel) object;
        if ((this.boundListener == null) != (replySelectApkModel.boundListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (replySelectApkModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (replySelectApkModel.visibilityListener == null)) {
            return false;
        }
        // Info is compared by value, while the handler and listeners count only by whether they
        // are present.
        if (this.info != null ? !this.info.equals(replySelectApkModel.info) : replySelectApkModel.info != null) {
            return false;
        }
        return (this.btnClick == null) == (replySelectApkModel.btnClick == null);
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int boundHash = this.boundListener != null ? 1 : 0;
        int unbindHash = this.unbindListener != null ? 1 : 0;
        int visibilityHash = this.visibilityListener != null ? 1 : 0;
        int infoHash = this.info != null ? this.info.hashCode() : 0;
        int btnClickHash = this.btnClick != null ? 1 : 0;
        // Folds the base hash and listener flags with 31, then adds infoHash times 31 and the
        // btnClick flag. For example, with the base and listeners at 0, an info hash of 5 and a
        // handler set, the result is 5*31+1 = 156.
        return ((((superHash * 31 + boundHash) * 31 + unbindHash) * 31 + visibilityHash) * 31 + 0) * 31 + infoHash * 31 + btnClickHash;
    }

    @Override
    public String toString() {
        // Includes the wrapped click handler's own string form.
        return "RvItemPostsReplySelectApkModel_{info_TalsaTroInfo=" + this.info + ", btnClick_OnClickListener=" + this.btnClick + "}" + super.toString();
    }

    @Override
    public void bind(RvItemPostsReplySelectApk rvItemPostsReplySelectApk) {
        super.bind(rvItemPostsReplySelectApk);
        // Pushes both values unconditionally on a first bind or a bind after another model type.
        rvItemPostsReplySelectApk.setInfo(this.info);
        rvItemPostsReplySelectApk.setBtnClick(this.btnClick);
    }
}
