/*
 * Epoxy model that gives an RvItemPostsDetailImageVp view two required lists: image info and
 * nested Epoxy models. A caller sets both lists, then addTo registers the model with a controller
 * and rejects it if either list is missing. Epoxy builds the view in code and binds every value.
 * When a previously bound model of this class is supplied, only the lists that differ are pushed.
 * hashCode covers the list contents, so the pre-bind and post-bind checks throw if either list is
 * replaced after the model was added.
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

import game.hero.data.entity.media.OssImageInfo;

import java.util.BitSet;
import java.util.List;

/**
 * 帖子详情图片列表项的模型。
 */
public class PostImageListModel extends EpoxyModel<RvItemPostsDetailImageVp> implements GeneratedModel<RvItemPostsDetailImageVp> {
    private OnModelBoundListener<PostImageListModel, RvItemPostsDetailImageVp> bindListener;
    private OnModelUnboundListener<PostImageListModel, RvItemPostsDetailImageVp> unbindListener;
    private OnModelVisibilityStateChangedListener<PostImageListModel, RvItemPostsDetailImageVp> visibilityListener;

    /**
     * Bit 0 records that setImageList ran and bit 1 that setModels ran; addTo reads both to
     * require them.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private List<OssImageInfo> imageList;
    private List<? extends EpoxyModel<?>> models;

    @Override
    public void bind(RvItemPostsDetailImageVp view, EpoxyModel previouslyBoundModel) {
        // A previous model of another class gives nothing to compare against, so the full bind
        // sets every property.
        if (!(previouslyBoundModel instanceof PostImageListModel)) {
            bind(view);
            return;
        }

        PostImageListModel that = (PostImageListModel) previouslyBoundModel;
        super.bind(view);

        // imageList is pushed only when exactly one side is null or the contents differ by equals.
        // For example, a new list instance holding the same items skips setImageList.
        if ((imageList == null) != (that.imageList == null)) {
            view.setImageList(imageList);
        } else if (imageList != null && !imageList.equals(that.imageList)) {
            view.setImageList(imageList);
        }

        // Same rule for the nested models: an equal list leaves the view's models untouched.
        if ((models == null) != (that.models == null)) {
            view.setModels(models);
        } else if (models != null && !models.equals(that.models)) {
            view.setModels(models);
        }
    }

    @Override
    public RvItemPostsDetailImageVp buildView(ViewGroup parent) {
        RvItemPostsDetailImageVp view = new RvItemPostsDetailImageVp(parent.getContext());
        // The view fills the parent's width and wraps its content's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemPostsDetailImageVp view, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, view, position);
        }

        // 绑定期间模型若被修改则抛出异常。
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemPostsDetailImageVp view, int position) {
        // Throws if the state captured when addTo ran no longer matches, meaning a setter ran
        // after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PostImageListModel id(long id) {
        super.id(id);
        return this;
    }

    public PostImageListModel setStableId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    public PostImageListModel setImageList(List<OssImageInfo> imageList) {
        // Null is rejected, so a list that has been set is never null; only a list that was never
        // set is null.
        if (imageList == null) {
            throw new IllegalArgumentException("imageList cannot be null");
        }
        assignedFlags.set(0);
        // The Epoxy base class is told of the change before the new value is stored.
        onMutation();
        this.imageList = imageList;
        return this;
    }

    public PostImageListModel setModels(List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, RvItemPostsDetailImageVp view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsDetailImageVp view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(RvItemPostsDetailImageVp view) {
        super.unbind(view);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void addTo(EpoxyController modelBuilder) {
        super.addTo(modelBuilder);
        addWithDebugValidation(modelBuilder);
        // For example, if only setImageList was called, bit 1 is clear and this throws for
        // setModels.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setImageList");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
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
        // Always takes the whole row; in a 3-span grid it returns 3.
        return totalSpanCount;
    }

    @Override
    public int hashCode() {
        // Listeners add only 1 or 0 for presence while the lists add their content hash, which
        // keeps hashCode consistent with equals.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (imageList != null ? imageList.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostImageListModel)) return false;
        if (!super.equals(o)) return false;

        PostImageListModel that = (PostImageListModel) o;

        // Listeners are compared only by presence, not identity; the lists are compared by content
        // below.
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (imageList != null ? !imageList.equals(that.imageList) : that.imageList != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }

        return true;
    }

    @Override
    public void bind(RvItemPostsDetailImageVp view) {
        // The full bind pushes both lists regardless of what the view showed before.
        super.bind(view);
        view.setImageList(imageList);
        view.setModels(models);
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a value derived from a layout, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public String toString() {
        // Prints both lists followed by the base class description.
        return "RvItemPostsDetailImageVpModel_{"
                + "imageList_List=" + imageList
                + ", models_List=" + models
                + "}"
                + super.toString();
    }
}
