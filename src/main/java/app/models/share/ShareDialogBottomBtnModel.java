/*
 * Holds an icon, an optional icon tint, button text and a click callback for one
 * RvItemShareDialogBottomBtn row in an Epoxy list. Each setter calls onMutation before changing
 * state, and every field has a default, so addTo adds the model without any required-value check.
 * Rebinding against the model that last filled the same view pushes only changed values, and the
 * text is turned into a string through StringAttributeData with the view's context. The click
 * callback is compared only by presence, in bind as well as in equals and hashCode, and unbind
 * clears the view's click.
 */
package app.models.share;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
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
import com.airbnb.epoxy.StringAttributeData;

import game.hero.ui.element.traditional.page.dialog.share.RvItemShareDialogBottomBtn;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class ShareDialogBottomBtnModel extends EpoxyModel<RvItemShareDialogBottomBtn>
        implements GeneratedModel<RvItemShareDialogBottomBtn> {
    /**
     * Stays 0 until setIconRes runs, and is then passed to the view as given.
     */
    @DrawableRes
    private int iconRes = 0;
    /**
     * Stays null unless setIconTintRes gives a value; the view receives null as is.
     */
    @Nullable
    @ColorRes
    private Integer iconTintRes = null;
    /**
     * Holds the string resource id from setBtnTxtRes, turned into text only at bind time with the
     * view's context.
     */
    private StringAttributeData btnTxt = new StringAttributeData(null);
    /**
     * Kotlin no-argument callback; null until setClick runs.
     */
    @Nullable
    private Function0<Unit> click = null;
    private OnModelBoundListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> bindCallback;
    private OnModelUnboundListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> detachCallback;
    private OnModelVisibilityStateChangedListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> visibilityChangedCallback;

    @Override
    public void bind(RvItemShareDialogBottomBtn object, EpoxyModel previousModel) {
        // A view last filled by another model class gets every field.
        if (!(previousModel instanceof ShareDialogBottomBtnModel)) {
            bind(object);
            return;
        }
        ShareDialogBottomBtnModel that = (ShareDialogBottomBtnModel) previousModel;
        super.bind(object);
        // Each field is pushed only if it differs; e.g. when just the icon changes from one
        // drawable id to another, only setIconRes runs.
        if ((iconTintRes != null) ? !iconTintRes.equals(that.iconTintRes) : (that.iconTintRes != null)) {
            object.setIconTintRes(iconTintRes);
        }
        // Callbacks compare by presence only, so swapping one non-null callback for another does
        // not call setClick here.
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        if (iconRes != that.iconRes) {
            object.setIconRes(iconRes);
        }
        // StringAttributeData equality decides, and the text is resolved only when it changed.
        if ((btnTxt != null) ? !btnTxt.equals(that.btnTxt) : (that.btnTxt != null)) {
            object.setBtnTxt(btnTxt.toString(object.getContext()));
        }
    }

    @Override
    public RvItemShareDialogBottomBtn buildView(ViewGroup parent) {
        RvItemShareDialogBottomBtn v = new RvItemShareDialogBottomBtn(parent.getContext());
        // Fills the parent's width and wraps its content height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return v;
    }

    @Override
    public void handlePostBind(RvItemShareDialogBottomBtn object, int position) {
        // The listener runs before validation, so a change it makes to the model is reported.
        if (bindCallback != null) {
            bindCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemShareDialogBottomBtn object, int position) {
        // Fails if a setter changed the model between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShareDialogBottomBtnModel id(long id) {
        super.id(id);
        return this;
    }

    public ShareDialogBottomBtnModel ids(@Nullable Number... ids) {
        // The superclass merges several numbers into one model id, e.g. a section number and an
        // item number together.
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityChanged(float offsetX, float offsetY, int extraWidth, int extraHeight,
            RvItemShareDialogBottomBtn object) {
        super.onVisibilityChanged(offsetX, offsetY, extraWidth, extraHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemShareDialogBottomBtn object) {
        // The listener hears the new state before the superclass.
        if (visibilityChangedCallback != null) {
            visibilityChangedCallback.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemShareDialogBottomBtn object) {
        super.unbind(object);
        if (detachCallback != null) {
            detachCallback.onModelUnbound(this, object);
        }
        // Clearing the click after unbinding stops a recycled view from calling this model's
        // callback.
        object.setClick(null);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        super.addTo(modelCache);
        // No field is required, so adding only records the state that the bind checks compare
        // against.
        addWithDebugValidation(modelCache);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareDialogBottomBtnModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShareDialogBottomBtnModel that = (ShareDialogBottomBtnModel) o;
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if ((detachCallback == null) != (that.detachCallback == null)) {
            return false;
        }
        if ((visibilityChangedCallback == null) != (that.visibilityChangedCallback == null)) {
            return false;
        }
        if (iconRes != that.iconRes) {
            return false;
        }
        if ((iconTintRes != null) ? !iconTintRes.equals(that.iconTintRes) : (that.iconTintRes != null)) {
            return false;
        }
        if ((btnTxt != null) ? !btnTxt.equals(that.btnTxt) : (that.btnTxt != null)) {
            return false;
        }
        // Presence only, matching the partial bind above.
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same order as equals, 31 times the running value plus each field; e.g. a set click adds
        // 1 whichever callback it is.
        int _result = super.hashCode();
        _result = 31 * _result + (bindCallback != null ? 1 : 0);
        _result = 31 * _result + (detachCallback != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedCallback != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + iconRes;
        _result = 31 * _result + (iconTintRes != null ? iconTintRes.hashCode() : 0);
        _result = 31 * _result + (btnTxt != null ? btnTxt.hashCode() : 0);
        _result = 31 * _result + (click != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemShareDialogBottomBtnModel_{" +
                "iconRes_Int=" + iconRes +
                ", iconTintRes_Integer=" + iconTintRes +
                ", btnTxt_StringAttributeData=" + btnTxt +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemShareDialogBottomBtn object) {
        super.bind(object);
        // Sets every field, passing a null tint or null click through unchanged.
        object.setIconTintRes(iconTintRes);
        object.setClick(click);
        object.setIconRes(iconRes);
        object.setBtnTxt(btnTxt.toString(object.getContext()));
    }

    /**
     * 图标
     */
    public ShareDialogBottomBtnModel setIconRes(@DrawableRes int iconRes) {
        // Called before the assignment so a model already in a controller fails before it changes.
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    /**
     * 图标颜色
     */
    public ShareDialogBottomBtnModel setIconTintRes(@Nullable @ColorRes Integer iconTintRes) {
        onMutation();
        this.iconTintRes = iconTintRes;
        return this;
    }

    /**
     * btn文本
     */
    public ShareDialogBottomBtnModel setBtnTxtRes(@StringRes int btnTxtRes) {
        onMutation();
        // Stores only the resource id; the string is looked up in bind with the view's context.
        this.btnTxt.setValue(btnTxtRes);
        return this;
    }

    /**
     * 点击事件
     */
    public ShareDialogBottomBtnModel setClick(Function0<Unit> click) {
        onMutation();
        // Null is accepted and clears the view's click on the next bind.
        this.click = click;
        return this;
    }
}
