/*
 * Epoxy model that builds an RvItemManageApkDesc view in code and gives it a text value and a
 * Kotlin callback of type String to Unit. Setters call onMutation before storing, addTo needs no
 * props, and bind passes the callback to the view before the text. The two-argument bind, equals
 * and hashCode all look only at whether input and the callback are null, not at their contents.
 * unbind clears the view's callback and then calls onViewRecycled on it.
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



public class ApkDescModel extends EpoxyModel<RvItemManageApkDesc> implements GeneratedModel<RvItemManageApkDesc>, ApkDescModelBuilder {
    private OnModelBoundListener<ApkDescModel, RvItemManageApkDesc> boundListener;
    private OnModelUnboundListener<ApkDescModel, RvItemManageApkDesc> unboundListener;
    private String input;
    /**
     * Kotlin function type taking a String; it is handed to the view through setTextChange during
     * bind.
     */
    private kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onItemChanged;
    private OnModelVisibilityStateChangedListener<ApkDescModel, RvItemManageApkDesc> visibilityChangedListener;

    @Override
    public ApkDescModel setInput(String str) {
        // Any prop change goes through onMutation first, so that Epoxy can check whether the model
        // was changed after it was added to a controller.
        onMutation();
        this.input = str;
        return this;
    }

    @Override
    public ApkDescModel setTextChangeListener(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> function1) {
        onMutation();
        this.onItemChanged = function1;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo attaches the model and addWithDebugValidation records its hash; no prop is
        // required here, so nothing else is checked.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(RvItemManageApkDesc rvItemManageApkDesc) {
        super.bind(rvItemManageApkDesc);
        rvItemManageApkDesc.setTextChange(this.onItemChanged);
        rvItemManageApkDesc.setInput(this.input);
    }

    @Override
    public void bind(RvItemManageApkDesc rvItemManageApkDesc, EpoxyModel previousModel) {
        // The view last showed a model of another class, so every prop is bound from scratch.
        if (!(previousModel instanceof ApkDescModel)) {
            bind(rvItemManageApkDesc);
            return;
        }
        ApkDescModel rvItemManageApkDescModel_ = (ApkDescModel) previousModel;
        super.bind(rvItemManageApkDesc);
        kotlin.jvm.functions.Function1<? super String, kotlin.Unit> function1 = this.onItemChanged;
        // Like equals, this compares the props only as null versus non-null and pushes them only
        // when that state differs from the previous model.
        if ((function1 == null) != (rvItemManageApkDescModel_.onItemChanged == null)) {
            rvItemManageApkDesc.setTextChange(function1);
        }
        String str = this.input;
        if ((str == null) != (rvItemManageApkDescModel_.input == null)) {
            rvItemManageApkDesc.setInput(str);
        }
    }

    @Override
    public RvItemManageApkDesc buildView(ViewGroup viewGroup) {
        RvItemManageApkDesc rvItemManageApkDesc = new RvItemManageApkDesc(viewGroup.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height for the view that is created in code.
        rvItemManageApkDesc.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemManageApkDesc;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is built by buildView, so no layout resource is defined for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ApkDescModel setId(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ApkDescModel id(long id){
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(RvItemManageApkDesc rvItemManageApkDesc, int i) {
        OnModelBoundListener<ApkDescModel, RvItemManageApkDesc> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, rvItemManageApkDesc, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemManageApkDesc rvItemManageApkDesc, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the item takes the full width of a grid.
        return i;
    }

    @Override
    public void onVisibilityChanged(float f,float f2, int i, int i2, RvItemManageApkDesc rvItemManageApkDesc) {
        super.onVisibilityChanged(f, f2, i, i2, rvItemManageApkDesc);
    }

    @Override
    public void onVisibilityStateChanged(int i, RvItemManageApkDesc rvItemManageApkDesc) {
        OnModelVisibilityStateChangedListener<ApkDescModel, RvItemManageApkDesc> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, rvItemManageApkDesc, i);
        }
        super.onVisibilityStateChanged(i, rvItemManageApkDesc);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void unbind(RvItemManageApkDesc rvItemManageApkDesc) {
        // The unbound listener sees the view while the callback is still attached; the callback is
        // then cleared before onViewRecycled.
        super.unbind(rvItemManageApkDesc);
        OnModelUnboundListener<ApkDescModel, RvItemManageApkDesc> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, rvItemManageApkDesc);
        }
        rvItemManageApkDesc.setTextChange(null);
        rvItemManageApkDesc.onViewRecycled();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApkDescModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ApkDescModel rvItemManageApkDescModel_ = (ApkDescModel) obj;
        if ((this.boundListener == null) != (rvItemManageApkDescModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (rvItemManageApkDescModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (rvItemManageApkDescModel_.visibilityChangedListener == null)) {
            return false;
        }
        // Only presence is compared for input and the callback, so two models with different
        // non-null text are equal; hashCode below follows the same rule, which keeps equal models
        // hashing alike.
        if ((this.input == null) != (rvItemManageApkDescModel_.input == null)) {
            return false;
        }
        if ((this.onItemChanged == null) != (rvItemManageApkDescModel_.onItemChanged == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each of input and the callback adds 1 when present and 0 when absent; for example, with
        // only both present the tail is (h·31 + 1)·31 + 1.
        int hashCode = (((((((super.hashCode()*31)+(this.boundListener!=null?1:0))*31)+(this.unboundListener!=null?1:0))*31)+(this.visibilityChangedListener!=null?1:0))*31)+0;
        String str = this.input;
        return (((hashCode*31)+(str!=null?1:0))*31)+(this.onItemChanged!=null?1:0);
    }

    @Override
    public String toString() {
        // Only the text is shown; the callback is left out.
        return "RvItemManageApkDescModel_{input_String=" + this.input + "}" + super.toString();
    }

}
