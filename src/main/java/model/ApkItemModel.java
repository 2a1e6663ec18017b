/*
 * Epoxy model for one app card in a store recommend group. It holds the app's id, cover, icon,
 * label, tags and a click, checks that the required fields were set when it is added to a
 * controller, and copies them onto RvItemStoreRecommendApk. Given the model it replaces, bind sets
 * only the fields that differ; otherwise it sets every field. Bound, unbound and visibility
 * listeners are called when present, alongside Epoxy's checks that the model did not change after
 * being added or during binding.
 */
package model;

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
import game.hero.data.entity.common.KeyValue;
import game.hero.data.entity.media.OssImageInfo;
import game.hero.ui.element.traditional.page.home.store.recommend.RvItemStoreRecommendApk;
import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model of RvItemStoreRecommendApk, one app of a store recommend group.
 */
public class ApkItemModel extends EpoxyModel<RvItemStoreRecommendApk> implements GeneratedModel<RvItemStoreRecommendApk> {
    private String apkId;
    private OssImageInfo cover;
    private String icon;
    private String label;
    private List<KeyValue> tag;
    private View.OnClickListener clickAction = null;

    /**
     * One bit per setter that ran: 0 apkId, 1 cover, 2 icon, 3 label, 4 tag; setClickAction marks
     * no bit. addTo reads bits 0, 2, 3 and 4, so cover is the one field of the five that may be
     * left unset.
     */
    private final BitSet assignedFields = new BitSet(6);
    private OnModelBoundListener<ApkItemModel, RvItemStoreRecommendApk> boundListener;
    private OnModelUnboundListener<ApkItemModel, RvItemStoreRecommendApk> unboundListener;
    private OnModelVisibilityStateChangedListener<ApkItemModel, RvItemStoreRecommendApk> visibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A missing required field throws after super.addTo and the debug check have run; for
        // example, with apkId, icon and label set but no setTag call, this fails with the setTag
        // message.
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setApkId");
        }
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for setIcon");
        }
        if (!assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for setLabel");
        }
        if (!assignedFields.get(4)) {
            throw new IllegalStateException("A value is required for setTag");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemStoreRecommendApk object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemStoreRecommendApk object, int position) {
        // Runs after bind has set every field, so the listener sees the view already filled.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(RvItemStoreRecommendApk object) {
        super.bind(object);
        object.setApkId(apkId);
        object.setCover(cover);
        object.setIcon(icon);
        object.setLabel(label);
        object.setTag(tag);
        object.setClick(clickAction);
    }

    @Override
    public void bind(RvItemStoreRecommendApk object, EpoxyModel previousModel) {
        // Used when Epoxy rebinds a view with a new model in place of an older one; a previous
        // model of another class gives no baseline, so every field is set.
        if (!(previousModel instanceof ApkItemModel)) {
            bind(object);
            return;
        }
        ApkItemModel that = (ApkItemModel) previousModel;
        super.bind(object);
        // Each field is compared null-safely with the previous model's and set only if it differs;
        // for example, if only the label changed from "A" to "B", setLabel is the one setter
        // called here.
        if ((apkId != null) ? !apkId.equals(that.apkId) : (that.apkId != null)) {
            object.setApkId(apkId);
        }
        if ((cover != null) ? !cover.equals(that.cover) : (that.cover != null)) {
            object.setCover(cover);
        }
        if ((icon != null) ? !icon.equals(that.icon) : (that.icon != null)) {
            object.setIcon(icon);
        }
        if ((label != null) ? !label.equals(that.label) : (that.label != null)) {
            object.setLabel(label);
        }
        if ((tag != null) ? !tag.equals(that.tag) : (that.tag != null)) {
            object.setTag(tag);
        }
        // As in equals, the click is compared only by presence: it is set here only when one model
        // has a click and the other has none.
        if ((clickAction == null) != (that.clickAction == null)) {
            object.setClick(clickAction);
        }
    }

    @Override
    public void unbind(RvItemStoreRecommendApk object) {
        super.unbind(object);
        if (unboundListener != null) {
            // The unbound listener sees the view before its click is cleared.
            unboundListener.onModelUnbound(this, object);
        }
        object.setClick(null);
    }

    @Override
    public RvItemStoreRecommendApk buildView(ViewGroup parent) {
        RvItemStoreRecommendApk v = new RvItemStoreRecommendApk(parent.getContext());
        // Unlike the full-width rows, this card is sized to its content in both directions.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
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
    public void onVisibilityStateChanged(int visibilityState, RvItemStoreRecommendApk object) {
        // The listener, when present, hears of a visibility change before EpoxyModel's own
        // handling.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ApkItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ApkItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public ApkItemModel setApkId(String apkId) {
        // Marks bit 0 so addTo accepts the model; null counts as a value once this has run.
        assignedFields.set(0);
        onMutation();
        this.apkId = apkId;
        return this;
    }

    public String apkId() {
        return apkId;
    }

    public ApkItemModel setCover(OssImageInfo cover) {
        assignedFields.set(1);
        onMutation();
        this.cover = cover;
        return this;
    }

    public OssImageInfo cover() {
        return cover;
    }

    public ApkItemModel setIcon(String icon) {
        assignedFields.set(2);
        onMutation();
        this.icon = icon;
        return this;
    }

    public String icon() {
        return icon;
    }

    public ApkItemModel setLabel(String label) {
        assignedFields.set(3);
        onMutation();
        this.label = label;
        return this;
    }

    public String label() {
        return label;
    }

    public ApkItemModel setTag(List<KeyValue> tag) {
        assignedFields.set(4);
        onMutation();
        this.tag = tag;
        return this;
    }

    public List<KeyValue> tag() {
        return tag;
    }

    public ApkItemModel setClickAction(@Nullable OnModelClickListener<ApkItemModel, RvItemStoreRecommendApk> listener) {
        onMutation();
        // Wraps the listener in a View.OnClickListener that passes this model and the clicked view
        // to it; passing null removes the click.
        this.clickAction = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApkItemModel) || !super.equals(o)) {
            return false;
        }
        ApkItemModel that = (ApkItemModel) o;
        // Fields are compared in declaration order after EpoxyModel's own equality; the first
        // difference returns false.
        if ((apkId != null) ? !apkId.equals(that.apkId) : (that.apkId != null)) {
            return false;
        }
        if ((cover != null) ? !cover.equals(that.cover) : (that.cover != null)) {
            return false;
        }
        if ((icon != null) ? !icon.equals(that.icon) : (that.icon != null)) {
            return false;
        }
        if ((label != null) ? !label.equals(that.label) : (that.label != null)) {
            return false;
        }
        if ((tag != null) ? !tag.equals(that.tag) : (that.tag != null)) {
            return false;
        }
        if ((clickAction == null) != (that.clickAction == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (apkId != null ? apkId.hashCode() : 0);
        result = 31 * result + (cover != null ? cover.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        // The click adds 1 when present and 0 when absent, in step with equals.
        result = 31 * result + (clickAction != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the five data fields but not the click, then appends EpoxyModel's text.
        return "ApkItemModel{" +
            "apkId=" + apkId + ", " +
            "cover=" + cover + ", " +
            "icon=" + icon + ", " +
            "label=" + label + ", " +
            "tag=" + tag + ", " +
            "}" + super.toString();
    }
}
