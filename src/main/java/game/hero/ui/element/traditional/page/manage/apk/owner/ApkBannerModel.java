/*
 * Epoxy model that builds an RvItemManageApkBanner view in code and pushes onto it a required list
 * of nested Epoxy models plus an optional ImageWithSize preview. Setters store props after calling
 * onMutation, and addTo registers the model with a controller, records its hash for later checks,
 * then insists that bannerModels was set. On rebinding, the two-argument bind compares against the
 * model the view last showed and re-pushes only the props that differ. equals and hashCode supply
 * the values Epoxy diffs on, and non-null bound, unbound and visibility listeners are called from
 * the matching lifecycle hooks.
 */
package game.hero.ui.element.traditional.page.manage.apk.owner;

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

import game.hero.data.entity.common.ImageWithSize;

import java.util.BitSet;
import java.util.List;

/**
 * Implements the builder interface so that setter chains return this concrete model, and
 * GeneratedModel so that Epoxy calls handlePreBind and handlePostBind around binding.
 */
public class ApkBannerModel extends EpoxyModel<RvItemManageApkBanner> implements GeneratedModel<RvItemManageApkBanner>, ApkBannerModelBuilder {
    private OnModelBoundListener<ApkBannerModel, RvItemManageApkBanner> boundListener;
    private OnModelUnboundListener<ApkBannerModel, RvItemManageApkBanner> unboundListener;
    private List<? extends EpoxyModel<?>> bannerModels;
    private ImageWithSize preview;
    private OnModelVisibilityStateChangedListener<ApkBannerModel, RvItemManageApkBanner> visibilityChangedListener;
    // Bit 1 marks that the required bannerModels prop has been set
    private final BitSet assignedFlags = new BitSet(2);

    @Override
    public ApkBannerModel setBannerModels(List<? extends EpoxyModel<?>> list) {
        // bannerModels is the one required prop, so null is rejected at once instead of failing
        // later in addTo or inside the view.
        if (list == null) {
            throw new IllegalArgumentException("bannerModels cannot be null");
        }
        this.assignedFlags.set(1);
        // onMutation lets Epoxy object when a model is changed after it has been added to a
        // controller; the flag bit is already set by the time that check runs.
        onMutation();
        this.bannerModels = list;
        return this;
    }

    @Override
    public ApkBannerModel setPreview(ImageWithSize imageWithSize) {
        onMutation();
        this.preview = imageWithSize;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo attaches the model first and addWithDebugValidation then records its hash,
        // so the required-prop check below throws only after the model is in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setBannerModels");
        }
    }

    @Override
    public void bind(RvItemManageApkBanner rvItemManageApkBanner) {
        super.bind(rvItemManageApkBanner);
        rvItemManageApkBanner.setBannerModels(this.bannerModels);
        rvItemManageApkBanner.setPreview(this.preview);
    }

    @Override
    public void bind(RvItemManageApkBanner rvItemManageApkBanner, EpoxyModel previousModel) {
        if (!(previousModel instanceof ApkBannerModel)) {
            bind(rvItemManageApkBanner);
            return;
        }
        ApkBannerModel rvItemManageApkBannerModel_ = (ApkBannerModel) previousModel;
        super.bind(rvItemManageApkBanner);
        List<? extends EpoxyModel<?>> list = this.bannerModels;
        // Null-safe inequality: with both lists null nothing is pushed, and with only one null the
        // current value (possibly null) is pushed.
        if (list != null ? !list.equals(rvItemManageApkBannerModel_.bannerModels) : rvItemManageApkBannerModel_.bannerModels != null) {
            rvItemManageApkBanner.setBannerModels(this.bannerModels);
        }
        ImageWithSize imageWithSize = this.preview;
        if (imageWithSize != null ? !imageWithSize.equals(rvItemManageApkBannerModel_.preview) : rvItemManageApkBannerModel_.preview != null) {
            rvItemManageApkBanner.setPreview(this.preview);
        }
    }

    @Override
    public RvItemManageApkBanner buildView(ViewGroup viewGroup) {
        RvItemManageApkBanner rvItemManageApkBanner = new RvItemManageApkBanner(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the banner fills the row's
        // width and takes only the height it needs.
        rvItemManageApkBanner.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemManageApkBanner;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists for this model and any request
        // for one is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ApkBannerModel setId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ApkBannerModel id(long id){
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(RvItemManageApkBanner rvItemManageApkBanner, int i) {
        OnModelBoundListener<ApkBannerModel, RvItemManageApkBanner> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, rvItemManageApkBanner, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemManageApkBanner rvItemManageApkBanner, int i) {
        // Compares the current hash with the one recorded in addTo, catching edits made between
        // adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // The first argument is the total span count; returning it makes the banner take a full
        // row in a grid layout.
        return i;
    }

    @Override
    public void onVisibilityChanged(float f,float f2, int i, int i2, RvItemManageApkBanner rvItemManageApkBanner) {
        super.onVisibilityChanged(f, f2, i, i2, rvItemManageApkBanner);
    }

    @Override
    public void onVisibilityStateChanged(int i, RvItemManageApkBanner rvItemManageApkBanner) {
        OnModelVisibilityStateChangedListener<ApkBannerModel, RvItemManageApkBanner> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, rvItemManageApkBanner, i);
        }
        super.onVisibilityStateChanged(i, rvItemManageApkBanner);
    }

    @Override
    protected int getViewType() {
        // Epoxy treats 0 as no fixed view type and assigns one per model class.
        return 0;
    }

    @Override
    public void unbind(RvItemManageApkBanner rvItemManageApkBanner) {
        super.unbind(rvItemManageApkBanner);
        OnModelUnboundListener<ApkBannerModel, RvItemManageApkBanner> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, rvItemManageApkBanner);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals covers the state kept by EpoxyModel, such as the id, before this class's
        // own props are compared.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApkBannerModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ApkBannerModel rvItemManageApkBannerModel_ = (ApkBannerModel) obj;
        // Listeners count only by presence, so replacing one non-null listener with another leaves
        // the models equal.
        if ((this.boundListener == null) != (rvItemManageApkBannerModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (rvItemManageApkBannerModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (rvItemManageApkBannerModel_.visibilityChangedListener == null)) {
            return false;
        }
        ImageWithSize imageWithSize = this.preview;
        if (imageWithSize==null?rvItemManageApkBannerModel_.preview!=null:!imageWithSize.equals(rvItemManageApkBannerModel_.preview)) {
            return false;
        }
        List<? extends EpoxyModel<?>> list = this.bannerModels;
        List<? extends EpoxyModel<?>> list2 = rvItemManageApkBannerModel_.bannerModels;
        if (list!=null?!list.equals(list2):list2!=null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Listener presence adds 1 or 0 per slot, then preview and list hashes follow. With
        // super.hashCode() 1, only boundListener set, no preview and an empty list (hash 1):
        // 32·31·31·31 = 953312, then 953312·31 = 29552672, then 29552672·31 + 1 = 916132833.
        int hashCode = (((((((super.hashCode()*31)+(this.boundListener!=null?1:0))*31)+(this.unboundListener!=null?1:0))*31)+(this.visibilityChangedListener!=null?1:0))*31)+0;
        ImageWithSize imageWithSize = this.preview;
        int hashCode2 = (hashCode*31)+(imageWithSize!=null?imageWithSize.hashCode():0);
        List<? extends EpoxyModel<?>> list = this.bannerModels;
        return (hashCode2*31)+(list!=null?list.hashCode():0);
    }

    @Override
    public String toString() {
        // Lists preview and bannerModels, then appends EpoxyModel's own string.
        return "RvItemManageApkBannerModel_{preview_ImageWithSize=" + this.preview + ", bannerModels_List=" + this.bannerModels + "}" + super.toString();
    }

}
