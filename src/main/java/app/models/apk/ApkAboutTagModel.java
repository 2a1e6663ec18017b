/*
 * Holds one KeyValue for an RvItemApkAboutTag row in an Epoxy list and applies it to a view built
 * in code. setInfo refuses null, marks its flag and calls onMutation, and addTo throws if setInfo
 * never ran. When rebinding against the model that last filled the same view, the view's setInfo
 * is called only if the KeyValue differs; any other model class gets a full bind. In a grid the
 * row takes the whole span count, and equals and hashCode count the listeners only by whether they
 * are present.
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

import game.hero.data.entity.common.KeyValue;
import game.hero.ui.element.traditional.page.apk.about.RvItemApkAboutTag;

import java.util.BitSet;

public class ApkAboutTagModel extends EpoxyModel<RvItemApkAboutTag>
        implements GeneratedModel<RvItemApkAboutTag>, ApkAboutTagBuilder {
    /**
     * Bit 0 is set by setInfo and read by addTo to require a value.
     */
    private final BitSet setFlags = new BitSet(1);
    @Nullable
    private KeyValue info;
    private OnModelBoundListener<ApkAboutTagModel, RvItemApkAboutTag> bindCallback;
    private OnModelUnboundListener<ApkAboutTagModel, RvItemApkAboutTag> detachCallback;
    private OnModelVisibilityStateChangedListener<ApkAboutTagModel, RvItemApkAboutTag> visibilityChangedCallback;

    @Override
    public void bind(RvItemApkAboutTag object, EpoxyModel previousModel) {
        // A different model class may have left other content on the view, so the full bind runs.
        if (!(previousModel instanceof ApkAboutTagModel)) {
            bind(object);
            return;
        }
        ApkAboutTagModel that = (ApkAboutTagModel) previousModel;
        super.bind(object);
        // KeyValue equality decides the update; e.g. a new instance equal to the old one skips
        // setInfo on the view.
        if ((info != null) ? !info.equals(that.info) : (that.info != null)) {
            object.setInfo(info);
        }
    }

    @Override
    public RvItemApkAboutTag buildView(ViewGroup parent) {
        RvItemApkAboutTag v = new RvItemApkAboutTag(parent.getContext());
        // Wraps content on both axes, where the info row fills its parent's width.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return v;
    }

    @Override
    public void handlePostBind(RvItemApkAboutTag object, int position) {
        // The listener runs before validation, so any change it makes to the model is reported.
        if (bindCallback != null) {
            bindCallback.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemApkAboutTag object, int position) {
        // Fails if a setter changed the model after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ApkAboutTagModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ApkAboutTagModel setId(@Nullable CharSequence key) {
        // The superclass derives the numeric id from the key, so equal keys give equal ids.
        super.id(key);
        return this;
    }

    @Override
    public ApkAboutTagModel setInfo(KeyValue info) {
        // Null is refused at once, since the flag only records that this setter ran.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        setFlags.set(0);
        // Called before the assignment so a model already added to a controller is rejected before
        // it changes.
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float offsetX, float offsetY, int extraWidth, int extraHeight,
            RvItemApkAboutTag object) {
        super.onVisibilityChanged(offsetX, offsetY, extraWidth, extraHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemApkAboutTag object) {
        if (visibilityChangedCallback != null) {
            visibilityChangedCallback.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(RvItemApkAboutTag object) {
        super.unbind(object);
        if (detachCallback != null) {
            detachCallback.onModelUnbound(this, object);
        }
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes each tag take a whole row; in a 3-span grid it uses all 3
        // spans.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
        // Checked after the add, so an unset info throws with the model already in the controller.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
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
        if (!(o instanceof ApkAboutTagModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ApkAboutTagModel that = (ApkAboutTagModel) o;
        // Listeners compare by presence only, so swapping one non-null listener for another keeps
        // the models equal.
        if ((bindCallback == null) != (that.bindCallback == null)) {
            return false;
        }
        if ((detachCallback == null) != (that.detachCallback == null)) {
            return false;
        }
        if ((visibilityChangedCallback == null) != (that.visibilityChangedCallback == null)) {
            return false;
        }
        if ((info != null) ? !info.equals(that.info) : (that.info != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built like equals, 31 times the running value plus each field; a present listener adds 1
        // and an absent one 0.
        int _result = super.hashCode();
        _result = 31 * _result + (bindCallback != null ? 1 : 0);
        _result = 31 * _result + (detachCallback != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedCallback != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + (info != null ? info.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemApkAboutTagModel_{" +
                "info_KeyValue=" + info +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemApkAboutTag object) {
        super.bind(object);
        // Sets the value unconditionally, used when no comparable previous model exists.
        object.setInfo(info);
    }
}
