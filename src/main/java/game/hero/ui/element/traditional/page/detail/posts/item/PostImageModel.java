/*
 * Epoxy model for a single post image view, carrying a required OssImageInfo, a required index
 * string and an optional click handler. Setters reject null and record which required values were
 * given; addTo refuses the model unless both image and index were set. Binding writes all three
 * values, or only those that changed when a previously bound model of this class is supplied.
 * unbind clears the view's click handler so a recycled view keeps no callback. equals and hashCode
 * compare the click handler by presence only.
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

import game.hero.data.entity.media.OssImageInfo;

import java.util.BitSet;

/**
 * 帖子详情图片项的模型。
 */
public class PostImageModel extends EpoxyModel<RvItemPostsDetailImage> implements GeneratedModel<RvItemPostsDetailImage> {
    private OnModelBoundListener<PostImageModel, RvItemPostsDetailImage> bindListener;
    private OnModelUnboundListener<PostImageModel, RvItemPostsDetailImage> unbindListener;
    private OnModelVisibilityStateChangedListener<PostImageModel, RvItemPostsDetailImage> visibilityListener;

    /**
     * Bit 0 marks that setImage ran and bit 1 that setIndex ran; addTo checks both.
     */
    private final BitSet assignedFlags = new BitSet(3);
    private OssImageInfo image;
    private String index;
    /**
     * Holds the wrapped View.OnClickListener that is handed straight to the view; null means no
     * handler.
     */
    private View.OnClickListener click = null;

    @Override
    public void bind(RvItemPostsDetailImage view, EpoxyModel previouslyBoundModel) {
        // Without a previous model of this class, every value is written through the full bind.
        if (!(previouslyBoundModel instanceof PostImageModel)) {
            bind(view);
            return;
        }

        PostImageModel that = (PostImageModel) previouslyBoundModel;
        super.bind(view);

        // index is pushed when exactly one side is null or the strings differ by equals; for
        // example "2" after "1" calls setIndex.
        if ((index == null) != (that.index == null)) {
            view.setIndex(index);
        } else if (index != null && !index.equals(that.index)) {
            view.setIndex(index);
        }

        // Handlers are compared only as set or unset, matching equals, so setClick runs only when
        // that state flips.
        if ((click == null) != (that.click == null)) {
            view.setClick(click);
        }

        // image uses the same rule, comparing with OssImageInfo.equals.
        if ((image == null) != (that.image == null)) {
            view.setImage(image);
        } else if (image != null && !image.equals(that.image)) {
            view.setImage(image);
        }
    }

    @Override
    public RvItemPostsDetailImage buildView(ViewGroup parent) {
        RvItemPostsDetailImage view = new RvItemPostsDetailImage(parent.getContext());
        // Fills the parent in both directions, unlike the list and more rows, which wrap their
        // height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * 设置点击回调，传入 null 时清除。
     */
    public PostImageModel setClickListener(
            OnModelClickListener<PostImageModel, RvItemPostsDetailImage> clickListener) {
        // Counts as a mutation even when the handler is being cleared.
        onMutation();
        if (clickListener == null) {
            this.click = null;
        } else {
            // Adapts the model-aware callback into a View.OnClickListener the view can hold.
            this.click = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemPostsDetailImage view, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, view, position);
        }

        // 绑定期间模型若被修改则抛出异常。
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemPostsDetailImage view, int position) {
        // Throws if the state captured when addTo ran no longer matches, meaning a setter ran
        // after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PostImageModel id(long id) {
        super.id(id);
        return this;
    }

    public PostImageModel setStableId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * 返回 OSS 图片信息。
     */
    public OssImageInfo getImage() {
        // Returns null until setImage has run.
        return image;
    }

    /**
     * 设置 OSS 图片信息，不可为 null。
     */
    public PostImageModel setImage(OssImageInfo image) {
        if (image == null) {
            throw new IllegalArgumentException("image cannot be null");
        }
        // The flag is set only after the null check passes, so a rejected call leaves the model
        // incomplete for addTo.
        assignedFlags.set(0);
        onMutation();
        this.image = image;
        return this;
    }

    /**
     * 设置视图索引，不可为 null。
     */
    public PostImageModel setIndex(String index) {
        if (index == null) {
            throw new IllegalArgumentException("index cannot be null");
        }
        // Bit 1 lets addTo tell that an index was supplied; an empty string still counts as set.
        assignedFlags.set(1);
        onMutation();
        this.index = index;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, RvItemPostsDetailImage view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsDetailImage view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(RvItemPostsDetailImage view) {
        super.unbind(view);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
        // Clears the handler after the unbind listener runs, so the recycled view cannot trigger
        // this model's callback.
        view.setClick(null);
    }

    @Override
    public void addTo(EpoxyController modelBuilder) {
        super.addTo(modelBuilder);
        addWithDebugValidation(modelBuilder);
        // index is checked before image, so a model missing both reports setIndex.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setIndex");
        }
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setImage");
        }
    }

    /**
     * 视图由代码创建，不支持布局资源。
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row width, e.g. 4 of 4 spans.
        return totalSpanCount;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (index != null ? index.hashCode() : 0);
        // The click handler adds only 1 or 0, so two different non-null handlers hash alike.
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostImageModel)) return false;
        if (!super.equals(o)) return false;

        PostImageModel that = (PostImageModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (image != null ? !image.equals(that.image) : that.image != null) {
            return false;
        }
        if (index != null ? !index.equals(that.index) : that.index != null) {
            return false;
        }
        // Click is compared by presence, consistent with hashCode.
        if ((click == null) != (that.click == null)) {
            return false;
        }

        return true;
    }

    @Override
    public void bind(RvItemPostsDetailImage view) {
        // The full bind writes index, then click, then image, whatever the view held before.
        super.bind(view);
        view.setIndex(index);
        view.setClick(click);
        view.setImage(image);
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a value derived from a layout, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public String toString() {
        // Prints the stored fields followed by the base class description.
        return "RvItemPostsDetailImageModel_{"
                + "image_OssImageInfo=" + image
                + ", index_String=" + index
                + ", click_OnClickListener=" + click
                + "}"
                + super.toString();
    }
}
