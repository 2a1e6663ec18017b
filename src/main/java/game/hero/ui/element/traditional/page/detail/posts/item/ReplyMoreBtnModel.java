/*
 * Epoxy model that drives one RvItemPostsReplyMoreBtn row. Three show flags and three click
 * callbacks are set through the PostsDetailItemBuilder setters, held on the model, and copied onto
 * the view when RecyclerView binds it. The view is built in code at full width and wrapped height,
 * and it spans every grid column. Binding either pushes all six values or, when the view's
 * previous model is also a ReplyMoreBtnModel, only the values that differ. Unbind clears the three
 * callbacks, and equals and hashCode cover the flags and whether each callback and listener is
 * present.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ReplyMoreBtnModel
        extends EpoxyModel<RvItemPostsReplyMoreBtn>
        implements GeneratedModel<RvItemPostsReplyMoreBtn> , PostsDetailItemBuilder {
    private OnModelBoundListener<ReplyMoreBtnModel, RvItemPostsReplyMoreBtn> boundListener;
    private OnModelUnboundListener<ReplyMoreBtnModel, RvItemPostsReplyMoreBtn> unbindListener;
    private OnModelVisibilityStateChangedListener<ReplyMoreBtnModel, RvItemPostsReplyMoreBtn> visibilityListener;
    /**
     * Flags default to false and callbacks to null, so a model whose setters are never called
     * binds false and null onto the view.
     */
    private boolean showPass = false;
    private boolean showRefuse = false;
    private boolean showGreat = false;
    /**
     * Callbacks are no-argument Kotlin lambdas. Only their presence, not their identity, takes
     * part in equals, hashCode and the diffing bind.
     */
    private Function0<Unit> passClick = null;
    private Function0<Unit> refuseClick = null;
    private Function0<Unit> greatClick = null;

    @Override
    protected int getViewType() {
        // Zero supplies no explicit view type, so Epoxy assigns one per model class.
        return 0;
    }

    @Override
    public void bind(RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn, EpoxyModel previousModel) {
        // The instanceof test also fails for a null previous model, so the full bind runs whenever
        // there is nothing of this type to compare against.
        if (!(previousModel instanceof ReplyMoreBtnModel)) {
            bind(rvItemPostsReplyMoreBtn);
            return;
        }
        ReplyMoreBtnModel replyMoreBtnModel = (ReplyMoreBtnModel) previousModel;
        // The base bind runs first, as in the full bind, before any property is compared.
        super.bind(rvItemPostsReplyMoreBtn);
        // Only rebind properties that differ from the previously bound model.
        if ((refuseClick == null) != (replyMoreBtnModel.refuseClick == null)) {
            rvItemPostsReplyMoreBtn.setRefuseClick(refuseClick);
        }
        if (showGreat != replyMoreBtnModel.showGreat) {
            rvItemPostsReplyMoreBtn.setShowGreat(showGreat);
        }
        if ((passClick == null) != (replyMoreBtnModel.passClick == null)) {
            rvItemPostsReplyMoreBtn.setPassClick(passClick);
        }
        if (showRefuse != replyMoreBtnModel.showRefuse) {
            rvItemPostsReplyMoreBtn.setShowRefuse(showRefuse);
        }
        if (showPass != replyMoreBtnModel.showPass) {
            rvItemPostsReplyMoreBtn.setShowPass(showPass);
        }
        if ((greatClick == null) != (replyMoreBtnModel.greatClick == null)) {
            rvItemPostsReplyMoreBtn.setGreatClick(greatClick);
        }
    }

    @Override
    public RvItemPostsReplyMoreBtn buildView(ViewGroup viewGroup) {
        RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn = new RvItemPostsReplyMoreBtn(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // sizes its height to its content.
        rvItemPostsReplyMoreBtn.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemPostsReplyMoreBtn;
    }

    @Override
    public ReplyMoreBtnModel setOnReplyClick(Function0<Unit> click) {
        onMutation();
        this.greatClick = click;
        return this;
    }

    @Override
    public void handlePostBind(RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn, int position) {
        // The bound listener, when present, runs before the validation, so a listener that changes
        // the model is caught by the check on the next line.
        if (boundListener != null) {
            boundListener.onModelBound(this, rvItemPostsReplyMoreBtn, position);
        }
        // Compares the current hashCode with the one recorded by addWithDebugValidation and throws
        // if they differ, which is why hashCode must cover every bound value.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn, int position) {
        // Runs the same check before binding, catching changes made between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ReplyMoreBtnModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ReplyMoreBtnModel setIdText(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemPostsReplyMoreBtn);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn) {
        // The optional listener is told first, then the base class handles the new state.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, rvItemPostsReplyMoreBtn, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rvItemPostsReplyMoreBtn);
    }

    @Override
    public ReplyMoreBtnModel setOnLikeClick(Function0<Unit> click) {
        onMutation();
        this.passClick = click;
        return this;
    }

    @Override
    public ReplyMoreBtnModel setOnShareClick(Function0<Unit> click) {
        onMutation();
        this.refuseClick = click;
        return this;
    }

    @Override
    public ReplyMoreBtnModel setIsTop(boolean value) {
        onMutation();
        this.showGreat = value;
        return this;
    }

    @Override
    public ReplyMoreBtnModel setIsFollowed(boolean value) {
        onMutation();
        this.showPass = value;
        return this;
    }

    @Override
    public ReplyMoreBtnModel setIsLiked(boolean value) {
        onMutation();
        this.showRefuse = value;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so the row takes a full grid line. For example, with 3
        // spans it returns 3.
        return totalSpanCount;
    }

    @Override
    public void unbind(RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn) {
        // Callbacks are cleared so a recycled view cannot call back into this model. Flags are
        // left alone because the next bind overwrites them.
        super.unbind(rvItemPostsReplyMoreBtn);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, rvItemPostsReplyMoreBtn);
        }
        rvItemPostsReplyMoreBtn.setPassClick(null);
        rvItemPostsReplyMoreBtn.setRefuseClick(null);
        rvItemPostsReplyMoreBtn.setGreatClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records this model's hashCode at add time so the pre-bind and post-bind checks can
        // detect later changes.
        addWithDebugValidation(controller);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so no layout resource exists and this path is never meant
        // to be taken.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ReplyMoreBtnModel)) {
            return false;
        }
        // The base class compares shared Epoxy state such as the id before this model's own fields
        // are checked.
        if (!super.equals(object)) {
            return false;
        }
        ReplyMoreBtnModel replyMoreBtnModel = (ReplyMoreBtnModel) object;
        // Listeners count only by presence, so two models with different non-null listeners of the
        // same kind compare equal.
        if ((this.boundListener == null) != (replyMoreBtnModel.boundListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (replyMoreBtnModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (replyMoreBtnModel.visibilityListener == null)) {
            return false;
        }
        if (this.showPass != replyMoreBtnModel.showPass) {
            return false;
        }
        if (this.showRefuse != replyMoreBtnModel.showRefuse) {
            return false;
        }
        if (this.showGreat != replyMoreBtnModel.showGreat) {
            return false;
        }
        if ((this.passClick == null) != (replyMoreBtnModel.passClick == null)) {
            return false;
        }
        if ((this.refuseClick == null) != (replyMoreBtnModel.refuseClick == null)) {
            return false;
        }
        return (this.greatClick == null) == (replyMoreBtnModel.greatClick == null);
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int boundHash = this.boundListener != null ? 1 : 0;
        int unbindHash = this.unbindListener != null ? 1 : 0;
        int visibilityHash = this.visibilityListener != null ? 1 : 0;
        int showPassHash = this.showPass ? 1 : 0;
        int showRefuseHash = this.showRefuse ? 1 : 0;
        int showGreatHash = this.showGreat ? 1 : 0;
        int passClickHash = this.passClick != null ? 1 : 0;
        int refuseClickHash = this.refuseClick != null ? 1 : 0;
        int greatClickHash = this.greatClick != null ? 1 : 0;
        // Folds each part with the multiplier 31, using 1 or 0 for flags and presence. The fixed 0
        // slot sits after the listener terms. For example, with every part 0 except showPass, the
        // result is 31^5 = 28629151, because five more folds follow showPass.
        return (((((((((superHash * 31 + boundHash) * 31 + unbindHash) * 31 + visibilityHash) * 31 + 0) * 31 + showPassHash) * 31 + showRefuseHash) * 31 + showGreatHash) * 31 + passClickHash) * 31 + refuseClickHash) * 31 + greatClickHash;
    }

    @Override
    public String toString() {
        // Shows only the three flags, followed by the base class's description.
        return "RvItemPostsReplyMoreBtnModel_{showPass_Boolean=" + this.showPass + ", showRefuse_Boolean=" + this.showRefuse + ", showGreat_Boolean=" + this.showGreat + "}" + super.toString();
    }

    @Override
    public void bind(RvItemPostsReplyMoreBtn rvItemPostsReplyMoreBtn) {
        // Pushes all six values unconditionally. This path serves first binds and binds after a
        // model of another type.
        super.bind(rvItemPostsReplyMoreBtn);
        rvItemPostsReplyMoreBtn.setRefuseClick(refuseClick);
        rvItemPostsReplyMoreBtn.setShowGreat(showGreat);
        rvItemPostsReplyMoreBtn.setPassClick(passClick);
        rvItemPostsReplyMoreBtn.setShowRefuse(showRefuse);
        rvItemPostsReplyMoreBtn.setShowPass(showPass);
        rvItemPostsReplyMoreBtn.setGreatClick(greatClick);
    }
}
