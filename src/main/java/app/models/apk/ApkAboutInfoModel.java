/*
 * Holds a title number and an info string for one RvItemApkAboutInfo row in an Epoxy list, and
 * pushes them onto a view it builds in code. Each setter calls onMutation so Epoxy can reject
 * changes after the model was added, and addTo refuses a model whose info was never given. When a
 * view is bound again, the two-argument bind compares this model with the one that last filled
 * that view and sets only the fields that differ, falling back to a full bind for any other model
 * class. equals and hashCode drive Epoxy's diffing and count each listener only by whether it is
 * present.
 */
package app.models.apk;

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

import game.hero.ui.element.traditional.page.apk.about.RvItemApkAboutInfo;

import java.util.BitSet;

public class ApkAboutInfoModel extends EpoxyModel<RvItemApkAboutInfo>
        implements GeneratedModel<RvItemApkAboutInfo>, ApkAboutInfoBuilder {
    /**
     * Bit 1 turns true once info(...) has run, and addTo reads it to require the info value.
     */
    private final BitSet setFlags = new BitSet(2);
    @Nullable
    private String info;
    private int title = 0;
    private OnModelBoundListener<ApkAboutInfoModel, RvItemApkAboutInfo> bindCallback;
    private OnModelUnboundListener<ApkAboutInfoModel, RvItemApkAboutInfo> detachCallback;
    private OnModelVisibilityStateChangedListener<ApkAboutInfoModel, RvItemApkAboutInfo> visibilityChangedCallback;

    @Override
    public void bind(RvItemApkAboutInfo object, EpoxyModel previousModel) {
        // A view last filled by another model class holds unknown content, so every field is set.
        if (!(previousModel instanceof ApkAboutInfoModel)) {
            bind(object);
            return;
        }
        ApkAboutInfoModel that = (ApkAboutInfoModel) previousModel;
        super.bind(object);
        // Only changed fields are pushed; e.g. old title 3 with info "a" and new title 3 with info
        // "b" calls setInfo alone.
        if (title != that.title) {
            object.setTitle(title);
        }
        // Null-safe comparison: two nulls count as equal, and a null on one side only counts as a
        // change.
        if ((info != null) ? !info.equals(that.info) : (that.info != null)) {
            object.setInfo(info);
        }
    }

    @Override
    public RvItemApkAboutInfo buildView(ViewGroup parent) {
        // The row is created from the parent's context, fills the parent's width and wraps its
        // content height.
        RvItemApkAboutInfo v = new RvItemApkAboutInfo(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return v;
    }

    @Override
    public void handlePostBind(RvItemApkAboutInfo object, int position) {
        // The bound listener runs before the check, so a listener that changes the model is caught
        // by the validation.
        if (bindCallback != null) {
            bindCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemApkAboutInfo object, int position) {
        // Compares the model's current hash with the one recorded when it was added, failing if a
        // setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ApkAboutInfoModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ApkAboutInfoModel setId(@Nullable CharSequence key) {
        // The superclass turns the key into the numeric model id, so two rows given the same key
        // get the same id.
        super.id(key);
        return this;
    }

    @Override
    public ApkAboutInfoModel info(String info) {
        // Null is refused here, because addTo only checks whether this setter ran, not what it
        // stored.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        setFlags.set(1);
        // onMutation runs before the field changes, so a model already added to a controller is
        // rejected before its state moves.
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float offsetX, float offsetY, int extraWidth, int extraHeight,
            RvItemApkAboutInfo object) {
        super.onVisibilityChanged(offsetX, offsetY, extraWidth, extraHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemApkAboutInfo object) {
        // The listener hears the new state before the superclass handles it.
        if (visibilityChangedCallback != null) {
            visibilityChangedCallback.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ApkAboutInfoModel setTitle(int title) {
        // Title has no set flag, so a title never set stays 0 and is still pushed to the view.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public void unbind(RvItemApkAboutInfo object) {
        super.unbind(object);
        if (detachCallback != null) {
            detachCallback.onModelUnbound(this, object);
        }
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        // The add happens before the flag check, so a missing info throws with the model already
        // placed in the controller.
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApkAboutInfoModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ApkAboutInfoModel that = (ApkAboutInfoModel) o;
        // Listeners count only by presence, so two models with different non-null listeners still
        // compare equal.
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if ((detachCallback == null) != (that.detachCallback == null)) {
            return false;
        }
        if ((visibilityChangedCallback == null) != (that.visibilityChangedCallback == null)) {
            return false;
        }
        if (title != that.title) {
            return false;
        }
        if ((info != null) ? !info.equals(that.info) : (that.info != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each step is 31 times the running value plus the next field, 1 or 0 per
        // listener; e.g. no listeners, title 2 and null info make the last two steps add 2 and
        // then 0.
        int _result = super.hashCode();
        _result = 31 * _result + (bindCallback != null ? 1 : 0);
        _result = 31 * _result + (detachCallback != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedCallback != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + title;
        _result = 31 * _result + (info != null ? info.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemApkAboutInfoModel_{" +
                "title_Int=" + title +
                ", info_String=" + info +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemApkAboutInfo object) {
        super.bind(object);
        // Sets every field; info is non-null here for any model that passed addTo.
        object.setTitle(title);
        object.setInfo(info);
    }
}
