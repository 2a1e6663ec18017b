/*
 * Builds one child per adapter item by wrapping the adapter's view in a TagView, and tracks
 * selected positions in mSelectedView. setAdapter, and any notifyDataChanged from the adapter,
 * clear the selection and rebuild every child, after which the adapter's setSelected picks the
 * initial selections. A tap goes through doSelect, which updates the TagView's checked state, the
 * set, and the adapter's onSelected or unSelected hooks, and only then reaches the click listener.
 * dispatchTouchEvent records the raw screen point of the last finger lift for onSelected.
 */
package com.ixmerex.apksure.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** A FlowLayout of tags from a TagAdapter; tags can be tapped and selected, up to a maximum. */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    /**
     * -1 or 0 means no limit; 1 switches to single choice, where a new pick replaces the old one.
     */
    private int mSelectedMax = -1;
    /**
     * Insertion-ordered positions of the checked tags; in single choice, its one element is the
     * tag to uncheck.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;
    /**
     * Raw screen coordinates of the last ACTION_UP, or null after a rebuild; passed on to
     * onSelected.
     */
    private float[] mTouch;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // A new adapter starts with nothing selected before its initial picks are applied.
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it; the copy is a HashSet
        // and does not keep insertion order.
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mTouch = null;
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView container = new TagView(getContext());
            // The tag view mirrors the container's checked and pressed state, so its drawables can
            // react to selection.
            tagView.setDuplicateParentStateEnabled(true);
            // The tag's own layout params, margins included, move to the container, and the tag is
            // set to fill the container.
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            // Initial picks skip the maximum check and reach onSelected with a null location,
            // since mTouch was just cleared.
            if (adapter.setSelected(i, adapter.getItem(i))) {
                setChildChecked(i, container);
                mSelectedView.add(i);
            }
            final int position = i;
            // Only the container takes clicks, so a tap always reaches doSelect.
            tagView.setClickable(false);
            container.setOnClickListener(v -> {
                // The selection changes before the listener runs, and the listener's return value
                // is ignored.
                doSelect(container, position, mTouch);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // ACTION_UP is recorded before it is dispatched, so mTouch already holds the tap point
            // when the container's click runs doSelect.
            mTouch = new float[]{ev.getRawX(), ev.getRawY()};
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mTagAdapter.onSelected(position, view.getTagView(), mTouch);
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    /**
     * Toggles the tag at position. With a maximum of one, selecting a tag unselects the other;
     * with a larger maximum reached, nothing more is selected.
     */
    public void doSelect(TagView child, int position, float[] location) {
        // Stores the given location, which may be null when called from code, for the onSelected
        // calls that follow.
        mTouch = location;
        if (!child.isChecked()) {
            // Example with a maximum of 1: with tag 2 selected, tapping 5 unchecks 2 and checks 5,
            // leaving {5}. With a maximum of 3 and three selected, a fourth tap returns with
            // nothing changed.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer pre = mSelectedView.iterator().next();
                // Children are added in adapter order, so getChildAt(pre) is the TagView for that
                // position.
                setChildUnChecked(pre, (TagView) getChildAt(pre));
                mSelectedView.remove(pre);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            setChildChecked(position, child);
            mSelectedView.add(position);
        } else {
            setChildUnChecked(position, child);
            // Set.remove takes an Object, so the boxed position removes that element.
            mSelectedView.remove(position);
        }
    }

    @Override
    public void onChanged() {
        // Any data change drops the whole selection before the rebuild.
        mSelectedView.clear();
        changeAdapter();
    }
}
