/*
 * Binds one emoji string to a single TextView that is the whole row. The text shows the emoji, and
 * a click built from the csdk_item_emoji layout id carries the emoji as its tag. setEmoji sets bit
 * 0x1 and invalidateAll sets bit 0x2. executeBindings refreshes both the text and the click
 * whenever either bit is set.
 */
package csdk.ui.gamekee.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.misaza.builder.R;

import csdk.core.ui.binding.Click;
import csdk.ui.gamekee.BR;

public class CsdkItemEmojiBindingImpl extends CsdkItemEmojiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView mboundView0;

    // State tracking
    private long mDirtyFlags = -1L;

    public CsdkItemEmojiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view only: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CsdkItemEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; executeBindings tests 0x3, so it redraws exactly as it
            // does after setEmoji.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is left untouched and reported as false.
        if (BR.emoji == variableId) {
            setEmoji((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmoji(@Nullable String emoji) {
        this.mEmoji = emoji;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emoji);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setEmoji that runs during binding leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emoji = mEmoji;
        Click clickCsdkCoreUiBindingClickClickTagEmoji = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The layout's own id serves as the click id here, where the other rows use a drawable
            // or string id.
            int emojiLayoutId = R.layout.csdk_item_emoji;

            Click emojiFINDClickClickId = Click.click().id(emojiLayoutId);

            if(emojiFINDClickClickId != null) {
                // A null emoji still produces a click, tagged with null.
                clickCsdkCoreUiBindingClickClickTagEmoji = emojiFINDClickClickId.tag(emoji);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The click and the text go to the same view because the root TextView is the
                // row's only view.
                Click.setClickEnable(this.mboundView0, clickCsdkCoreUiBindingClickClickTagEmoji);
            TextViewBindingAdapter.setText(this.mboundView0, emoji);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is nothing to react to.
        return false;
    }
}
