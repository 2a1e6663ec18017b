/*
 * Epoxy model for a "more" row view with an icon, icon tint, text, text color and an optional
 * click callback. Every value is optional, so addTo adds no requirement checks. Text comes from
 * one of two exclusive setters: setTextRes sets bit 2 and drops the char sequence, while setText
 * sets bit 3 and zeroes the resource. Both bind paths use those bits to choose which form to push.
 * Binding against a previously bound model of this class pushes only changed values, and unbind
 * clears the click so a recycled view keeps no callback.
 */
package game.hero.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 帖子详情“更多”项的模型。
 */
public class PostMoreModel extends EpoxyModel<RvItemPostsDetailMore> implements GeneratedModel<RvItemPostsDetailMore>, MoreModelBuilder {
    private OnModelBoundListener<PostMoreModel, RvItemPostsDetailMore> bindListener;
    private OnModelUnboundListener<PostMoreModel, RvItemPostsDetailMore> unbindListener;
    private OnModelVisibilityStateChangedListener<PostMoreModel, RvItemPostsDetailMore> visibilityListener;

    /**
     * Only bits 2 (setTextRes) and 3 (setText) are read, and the text setters keep at most one of
     * them set.
     */
    private final BitSet assignedFlags = new BitSet(6);
    /**
     * icon, iconTint and textColor carry no flags; a value that was never set stays 0 and is still
     * pushed to the view.
     */
    private int icon;
    @ColorRes
    private int iconTint;
    @StringRes
    private int textRes;
    private CharSequence text;
    @ColorRes
    private int textColor;
    /**
     * A no-argument Kotlin callback passed to the view unchanged; null means no click.
     */
    private Function0<Unit> click = null;

    @Override
    public void bind(RvItemPostsDetailMore view, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof PostMoreModel)) {
            bind(view);
            return;
        }

        PostMoreModel that = (PostMoreModel) previouslyBoundModel;
        super.bind(view);

        // Int fields are compared directly; for example an unchanged tint skips setIconTint.
        if (icon != that.icon) {
            view.setIcon(icon);
        }
        if (iconTint != that.iconTint) {
            view.setIconTint(iconTint);
        }
        // Only a switch between set and unset callback calls setClick, matching equals.
        if ((click == null) != (that.click == null)) {
            view.setClick(click);
        }
        if (textColor != that.textColor) {
            view.setTextColor(textColor);
        }
        // The text branch follows the current model's flags. Bit 2 pushes the resource when it
        // differs from the previous one, which is 0 if the previous model used setText.
        if (assignedFlags.get(2)) {
            if (textRes != that.textRes) {
                view.setText(textRes);
            }
        } else if (assignedFlags.get(3)) {
            // Char sequence text is pushed when the previous model did not use setText or the text
            // differs by equals; "Share" after "Share" both set through setText skips the call.
            if (!that.assignedFlags.get(3) || !(text != null ? text.equals(that.text) : that.text == null)) {
                view.setText(text);
            }
        } else if (that.assignedFlags.get(2) || that.assignedFlags.get(3)) {
            view.setText(textRes);
        }
    }

    @Override
    public RvItemPostsDetailMore buildView(ViewGroup parent) {
        RvItemPostsDetailMore view = new RvItemPostsDetailMore(parent.getContext());
        // Full width with wrapped height, like the image list row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * 设置点击回调，可为 null。
     */
    @Override
    public PostMoreModel setClickListener(@Nullable Function0<Unit> clickListener) {
        onMutation();
        // Unlike PostImageModel, the callback is stored as given, without wrapping.
        this.click = clickListener;
        return this;
    }

    @Override
    public void handlePostBind(RvItemPostsDetailMore view, int position) {
        // The bind listener runs before the check, so a listener that calls a setter makes the
        // check throw.
        if (bindListener != null) {
            bindListener.onModelBound(this, view, position);
        }

        // 绑定期间模型若被修改则抛出异常。
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemPostsDetailMore view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * 设置图标资源。
     */
    @Override
    public PostMoreModel setIcon(int icon) {
        // The icon has no flag; if never set it stays 0 and is still pushed to the view.
        onMutation();
        this.icon = icon;
        return this;
    }

    /**
     * 设置图标颜色。
     */
    @Override
    public PostMoreModel setIconTint(@ColorRes int iconTint) {
        onMutation();
        this.iconTint = iconTint;
        return this;
    }

    @Override
    public PostMoreModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PostMoreModel setStableId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible, int totalWidthVisible, RvItemPostsDetailMore view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPostsDetailMore view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * 以字符串资源设置文字。
     */
    @Override
    public PostMoreModel setTextRes(@StringRes int textRes) {
        // Mirrors setText: choosing the resource form discards any char sequence, so equals and
        // hashCode see no stale text.
        assignedFlags.set(2);
        assignedFlags.clear(3);
        text = null;
        onMutation();
        this.textRes = textRes;
        return this;
    }

    /**
     * 直接设置文字，不可为 null。
     */
    @Override
    public PostMoreModel setText(CharSequence text) {
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        assignedFlags.set(3);
        // 同组中只能有一个设置器生效，
        // 所以清除另一个设置器。
        assignedFlags.clear(2);
        // Zeroed so equals and hashCode ignore a resource left from an earlier setTextRes.
        textRes = 0;
        onMutation();
        this.text = text;
        return this;
    }

    /**
     * 设置文字颜色。
     */
    @Override
    public PostMoreModel setTextColor(@ColorRes int textColor) {
        onMutation();
        this.textColor = textColor;
        return this;
    }

    @Override
    public void unbind(RvItemPostsDetailMore view) {
        super.unbind(view);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
        // Clears the callback after the unbind listener runs, so a recycled view cannot invoke
        // this model's click.
        view.setClick(null);
    }

    @Override
    public void addTo(EpoxyController modelBuilder) {
        super.addTo(modelBuilder);
        // No required setters exist, so adding never fails for missing values, unlike the two
        // image models.
        addWithDebugValidation(modelBuilder);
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
        // Always spans the whole row; in a 2-span grid it returns 2.
        return totalSpanCount;
    }

    @Override
    public int hashCode() {
        // Value fields feed their ints or hashes in, while listeners and click add only 1 or 0 for
        // presence.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + icon;
        result = 31 * result + iconTint;
        result = 31 * result + textRes;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + textColor;
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostMoreModel)) return false;
        if (!super.equals(o)) return false;

        PostMoreModel that = (PostMoreModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (icon != that.icon) {
            return false;
        }
        if (iconTint != that.iconTint) {
            return false;
        }

        // Comparing both text fields is enough, since the text setters keep the unused one at 0 or
        // null.
        if (textRes != that.textRes) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }

        if (textColor != that.textColor) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }

        return true;
    }

    @Override
    public void bind(RvItemPostsDetailMore view) {
        super.bind(view);
        view.setIcon(icon);
        view.setIconTint(iconTint);
        view.setClick(click);
        view.setTextColor(textColor);
        // After setText("Share"), bit 3 is set and the char sequence is pushed. After neither
        // setter, textRes 0 goes through the final branch.
        if (assignedFlags.get(2)) {
            view.setText(textRes);
        } else if (assignedFlags.get(3)) {
            view.setText(text);
        } else {
            view.setText(textRes);
        }
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a value derived from a layout, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public String toString() {
        // Prints every value field, but not the click callback, followed by the base class
        // description.
        return "RvItemPostsDetailMoreModel_{"
                + "icon_Int=" + icon
                + ", iconTint_Int=" + iconTint
                + ", text_Int=" + textRes
                + ", text_CharSequence=" + text
                + ", textColor_Int=" + textColor
                + "}"
                + super.toString();
    }
}
