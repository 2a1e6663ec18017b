/*
 * Generic RecyclerView adapter that keeps its items in mData and shows a single placeholder row
 * for an empty list once an empty layout is set. Holder creation tries overridable hooks in a
 * fixed order, and binding hands each item with its DataBinding to subclass methods. replace and
 * remove choose precise or full notifications depending on whether the placeholder row may appear
 * or disappear. Attaching to a RecyclerView supplies a layout manager when it has none.
 */
package com.ixmerex.apksure.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's list adapter over DataBinding rows: subclasses name the row layout (or a layout and
 * holder per view type) and bind an item to its binding; the list can be set, have items replaced
 * or removed, and shows an empty layout (setEmpty) while it holds nothing. When it is attached to
 * a RecyclerView without a layout manager it supplies one (onResolveLayoutManager).
 */
public class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows use type 0 unless a subclass overrides getItemViewType; -3 marks the placeholder row.
     */
    public static final int VIEW_TYPE_DATA = 0;
    public static final int VIEW_TYPE_EMPTY = -3;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding mBinding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.getBinding(view);
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }

        public void onViewRecycled() {
        }
    }

    /**
     * Null and empty both count as no items; getData returns this list itself, so changes made
     * through it send no notifications.
     */
    protected List<T> mData;
    private Integer mEmptyLayout;

    public final List<T> getData() {
        return mData;
    }

    /** Sets the items (a copy of the list); with notify the list redraws. */
    public final boolean set(List<T> data, boolean notify) {
        mData = data == null ? null : new ArrayList<>(data);
        // Without notify, the RecyclerView keeps showing the old rows until something else
        // notifies it.
        if (notify) notifyDataSetChanged();
        return true;
    }

    /** Replaces the equal item, or appends the item when it is absent and addIfNotExists is set. */
    public final boolean replace(T data, boolean addIfNotExists) {
        if (data == null) return false;
        if (mData == null) {
            if (!addIfNotExists) return false;
            mData = new ArrayList<>();
        }
        // indexOf uses equals, so an item equal to a shown one replaces it in place.
        int index = mData.indexOf(data);
        if (index >= 0) {
            mData.set(index, data);
            notifyItemChanged(index);
            return true;
        }
        if (!addIfNotExists) return false;
        boolean wasEmpty = mData.isEmpty();
        mData.add(data);
        // With an empty layout set, the placeholder row already gives a count of 1, and after the
        // add the count is still 1, so an insert notification would not match; a full refresh is
        // used instead.
        if (wasEmpty) notifyDataSetChanged(); else notifyItemInserted(mData.size() - 1);
        return true;
    }

    /** Removes the equal item; the item removed, or null. The reason is for the log. */
    public final T remove(Object data, String debug) {
        int index = data != null && mData != null ? mData.indexOf(data) : -1;
        if (index < 0) return null;
        T removed = mData.remove(index);
        // Likewise, emptying the list may bring back the placeholder row, so a full refresh
        // replaces the removal notification.
        if (mData.isEmpty()) notifyDataSetChanged(); else notifyItemRemoved(index);
        return removed;
    }

    /** The layout shown while the list is empty. */
    protected final void setEmpty(int layoutId) {
        mEmptyLayout = layoutId;
        notifyDataSetChanged();
    }

    private int dataSize() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public final int getItemCount() {
        int size = dataSize();
        // An empty list with an empty layout yields one row; with no empty layout it yields none.
        return size == 0 && mEmptyLayout != null ? 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        return dataSize() == 0 && mEmptyLayout != null ? VIEW_TYPE_EMPTY : VIEW_TYPE_DATA;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Resolution order: placeholder, a holder from the subclass, a layout for the view type,
        // the data layout for type 0, then a blank View.
        if (viewType == VIEW_TYPE_EMPTY) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mEmptyLayout, parent, false));
        }
        RecyclerView.ViewHolder holder = onResolveViewTypeHolder(parent, viewType);
        if (holder != null) return holder;
        Integer layout = onResolveViewTypeLayout(parent, viewType);
        if (layout == null && viewType == VIEW_TYPE_DATA) layout = onResolveDataTypeLayout(parent);
        // With no layout at all, rows are empty Views and bind receives a null binding.
        if (layout == null) return new ViewHolder(new View(parent.getContext()));
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        // A layout that yields no binding is inflated again as a plain view, whose holder then
        // finds no binding.
        return binding != null ? new ViewHolder(binding) : new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Delegates with an empty payload list so both bind paths reach the same subclass method.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The placeholder row has no item, so nothing is bound.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) return;
        // Holders from onResolveViewTypeHolder that are not this adapter's ViewHolder get a null
        // binding.
        ViewDataBinding binding = holder instanceof ViewHolder ? ((ViewHolder) holder).getBinding() : null;
        onBindViewHolder(holder, position, mData.get(position), binding, payloads);
    }

    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T data, ViewDataBinding binding, List<Object> payloads) {
        onBindViewHolder(holder, position, data, binding);
    }

    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T data, ViewDataBinding binding) {
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ViewHolder) ((ViewHolder) holder).onViewRecycled();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager manager = onResolveLayoutManager(recyclerView);
            // A LinearLayoutManager is the default when the subclass hook returns null; an
            // existing manager is left alone.
            recyclerView.setLayoutManager(manager != null ? manager : new LinearLayoutManager(recyclerView.getContext()));
        }
        onResolveFixViewHolder(recyclerView);
    }

    protected Integer onResolveDataTypeLayout(ViewGroup parent) {
        return null;
    }

    protected Integer onResolveViewTypeLayout(ViewGroup parent, int viewType) {
        return null;
    }

    protected RecyclerView.ViewHolder onResolveViewTypeHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected RecyclerView.LayoutManager onResolveLayoutManager(RecyclerView recyclerView) {
        return null;
    }

    protected void onResolveFixViewHolder(RecyclerView recyclerView) {
    }
}
