package csdk.core.ui.binding;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritra.api.ui.OnViewClick;
import com.lanritra.api.ui.OnViewLongClick;
import com.lanritra.core.ui.Model;
import com.lanritra.core.ui.ModelBinding;

/**
 * The chat UI's click binding: a click (kind 1) or long click (kind 2) with the id and tag it
 * reports. setClickEnable offers it to the handlers above the view, nearest first: the adapter of
 * an enclosing list (OnViewClick / OnViewLongClick) and the models bound there. Without an id the
 * view's id is reported.
 */
public final class Click {

    private final int mKind;
    private Integer mId;
    private Object mTag;
    private boolean mAnimation;

    private Click(int kind) {
        mKind = kind;
    }

    public static Click click() {
        return new Click(1);
    }

    public static Click click(int kind) {
        return new Click(kind);
    }

    public Click id(Integer id) {
        mId = id;
        return this;
    }

    /** With animation the view dims briefly when clicked. */
    public Click animation(boolean animation) {
        mAnimation = animation;
        return this;
    }

    public Click tag(Object tag) {
        mTag = tag;
        return this;
    }

    public static void setClickEnable(View view, Click click) {
        if (view == null) {
            return;
        }
        if (click == null) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
        } else if (click.mKind == 2) {
            view.setOnLongClickListener(v -> click.dispatch(v));
        } else {
            view.setOnClickListener(click::dispatch);
        }
    }

    private boolean dispatch(View view) {
        final int id = mId != null ? mId : view.getId();
        final boolean longClick = mKind == 2;
        if (mAnimation) {
            view.animate().alpha(0.6f).setDuration(80).withEndAction(() -> view.animate().alpha(1f).setDuration(80));
        }
        ViewParent at = view.getParent();
        while (at instanceof View) {
            if (at instanceof RecyclerView) {
                Object adapter = ((RecyclerView) at).getAdapter();
                if (!longClick && adapter instanceof OnViewClick && ((OnViewClick) adapter).onClicked(id, view, mTag)) {
                    return true;
                }
                if (longClick && adapter instanceof OnViewLongClick && ((OnViewLongClick) adapter).onLongClicked(id, view, mTag)) {
                    return true;
                }
            }
            at = at.getParent();
        }
        return new ModelBinding().dispatch(view, m -> m instanceof Model && (longClick
                ? ((Model) m).onLongClicked(id, view, mTag) : ((Model) m).onClicked(id, view, mTag)));
    }
}
