package com.core.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link ListAdapter}
 * List backed RecyclerView adapter with optional footer and empty holders.
 *
 * @param <T> 必须实现{@link #equals(Object)}和{@link #hashCode()}方法.
 */
@SuppressWarnings("NullableProblems")
public class ListAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * header type.
     */
    public static final int HEADER_TYPE = 0;

    public static final int FOOTER_TYPE = -2;

    public static final int EMPTY_TYPE = -3;


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(ViewDataBinding itemView) {
            this(itemView.getRoot());
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * This is called from onViewRecycled to let subclasses release per-bind state.
         */
        public void onRecycled() {
        }

    }


    public List<T> items;

    private final SparseArray<Object> viewTypeHolders = new SparseArray<>(0);

    private WeakReference<RecyclerView> recyclerViewRef;

    public ListAdapter() {
        this(null);
    }

    /**
     * Constructor.
     *
     * @param list list.
     */
    public ListAdapter(List<T> list) {
        // The given list is copied into a new ArrayList, so later changes to the caller's list are
        // not shown. A null or empty list leaves items null.
        int size = list == null ? 0 : list.size();
        List<T> items = this.items;
        if (size > 0) {
            items = new ArrayList<>(size);
            this.items = items;
        }
        if (items != null) {
            items.addAll(list);
        }
    }

    /**
     * 添加列表到列表中,通过添加位置参数设置插入数据.
     *
     * @param insertPos insert position.
     * @param list      the items to insert.
     * @return {@code true} if the items were inserted,
     * {@code false} if the position is invalid or the list is empty.
     */
    @SuppressWarnings("unused")
    public final boolean addListAt(int insertPos, List<T> list, boolean anim, String tag) {
        if (insertPos < 0) {
            return false;
        }
        final int size = list != null ? list.size() : -1;
        if (size > 0) {
            List<T> items = this.items;
            if (items == null) {
                items = new ArrayList<>(size);
                this.items = items;
            }
            synchronized (items) {
                // The position is checked while holding the list lock, so insertPos may equal size
                // to append.
                if (insertPos > items.size()) {
                    return false;
                }
                items.addAll(insertPos, list);
                notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }


    /**
     * 更新已存在的Item,不存在时由{@code addIfNotExist}参数决定是否添加到列表末尾.
     * <p>
     * Replace the item if it exists, otherwise add it when {@code addIfNotExist} is {@code true}.
     *
     * @param item          The item to add or replace.
     * @param addIfNotExist Add the item if it is not in the list.
     */
    public final boolean addOrUpdateItemDebug(T item, boolean addIfNotExist, String debug) {
        if (item != null) {
            List<T> items = this.items;
            if (items == null) {
                items = new ArrayList<>(1);
                this.items = items;
            }
            if (items != null) {
                final int lastSize = items.size();
                // Lookup uses equals, so T must implement equals and hashCode as the class comment
                // requires.
                final int position = items.indexOf(item);
                if (position < 0) {
                    if (!addIfNotExist) {
                        return false;
                    }
                    items.add(item);
                    onItemAdded(item);
                    notifyItemInserted(lastSize);
                    onItemsChanged(lastSize, lastSize + 1, lastSize + 1, item);
                    return true;
                } else {
                    final T res = items.remove(position);
                    if (res != null) {
                        items.add(position, item);
                        // The item is replaced at the same position, and the payload lets bindItem
                        // tell a partial update from a full bind.
                        notifyItemChanged(position, "Payload");
                        onItemsChanged(lastSize, lastSize, position, item);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 相同的Item会进行代替更新,不存在的Item在{@code addIfNotExist}为{@code true}时添加到列表末尾.
     * <p>
     * Add or update items.
     *
     * @param items         the items to replace if exist.
     * @param addIfNotExist Add the items that are not in the list.
     * @return {@code true} if the items are not empty.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final boolean addOrUpdateItems(List<T> items, boolean addIfNotExist) {
        if (items != null && items.size() > 0) {
            for (T item : items) {
                if (item != null) {
                    addOrUpdateItem(item, addIfNotExist);
                }
            }
            return true;
        }
        return false;
    }

    public boolean addOrUpdateItem(T item, boolean addIfNotExist) {
        return addOrUpdateItemDebug(item, addIfNotExist, null);
    }

    @SuppressWarnings("unused")
    public final boolean replaceItems(List<T> list, boolean smooth) {
        return replaceAllItems(list, smooth, null);
    }

    /**
     * Replace all the items.{@code replace} 适用于初始化列表或刷新列表移除所有旧的Item,将
     * {@code newList}设置为当前列表.
     * <p>Replace the old items to {@code list}.
     *
     * @param newList The items to replace old items.
     * @param smooth  The anim flag.
     * @param tag     The add tag.
     */
    public final boolean replaceAllItems(List<T> newList, boolean smooth, String tag) {
        List<T> oldItems = this.items;
        final int newSize = newList != null ? newList.size() : -1;
        if (newSize > 0) {
            List<T> list = oldItems;
            if (list == null) {
                list = new ArrayList<>(newSize);
                this.items = list;
            }
            // The existing list instance is cleared and refilled instead of being replaced, so a
            // reference taken from getItems sees the new contents.
            list.clear();
            list.addAll(newList);
            onItemsChanged(0, newSize, -1, null);
            notifyDataSetChanged();
        } else {
            // A null or empty new list drops the list entirely, so getDataSize then returns -1.
            if (oldItems != null) {
                this.items = null;
                notifyDataSetChanged();
            }
            onItemsChanged(newSize, 0, -1, null);
        }
        onItemsReplaced(newList);
        // This always returns true, even when both the old and new lists are empty.
        return true;
    }

    /**
     * Add the footer view.
     *
     * @param holder The footer view.
     * @return {@code true} if add the footer view.
     */
    @SuppressWarnings("unused")
    public final boolean setFooterHolder(Object holder) {
        return registerHolder(FOOTER_TYPE, holder);
    }

    /**
     * Add the empty view.
     *
     * @param holder The empty view.
     * @return {@code true} if add the empty view.
     */
    @SuppressWarnings("unused")
    public final boolean setEmptyHolder(Object holder) {
        return registerHolder(EMPTY_TYPE, holder);
    }

    /**
     * Register the holder.
     *
     * @param type   The view type.
     * @param holder the holder to add.
     */
    public final boolean registerHolder(int type, Object holder) {
        SparseArray<Object> array = this.viewTypeHolders;
        if (array != null) {
            // The old entry is removed first, so passing a null holder unregisters the type. A
            // full refresh follows because getItemCount may change.
            array.remove(type);
            if (holder != null) {
                array.put(type, holder);
            }
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        int dataSize = getDataSize();
        SparseArray<Object> array = this.viewTypeHolders;
        if (dataSize <= 0) {
            return array.get(FOOTER_TYPE) != null || array.get(EMPTY_TYPE) != null ? 1 : 0;
        } else {
            return dataSize + (array.get(FOOTER_TYPE) != null ? 1 : 0);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The slot right after the data holds the footer, or the empty holder when no footer is
        // registered. Example: 3 items puts it at position 3; no data puts it at position 0.
        int dataSize = getDataSize();
        int c = dataSize <= 0 ? 0 : dataSize;
        if (position == c) {
            SparseArray<Object> array = this.viewTypeHolders;
            return array != null && array.get(FOOTER_TYPE) != null ? FOOTER_TYPE : EMPTY_TYPE;
        }
        Integer integer = resolveViewType(position, getItem(position));
        // The default type is 0, the same as HEADER_TYPE, so item rows with no resolved type reach
        // createHeader in onCreateViewHolder when no layout id is given.
        return integer != null ? integer : super.getItemViewType(position);
    }

    protected Integer resolveViewType(int position, T item) {
        return null;
    }

    /**
     * Insert the {@code item} to {@code index} position.
     * If {@code checkDuplicate} is {@code true} and the {@code item} already exists
     * in the list, nothing is inserted and {@code false} is returned.
     *
     * @param index          the insert position; when index < 0 or index > size the item is appended.
     * @param item           the item to insert.
     * @param checkDuplicate check {@code item} exist or not.
     * @return {@code true} if the {@code item} insert in the {@code index}.
     */
    public final boolean insertItem(int index, T item, boolean checkDuplicate) {
        if (item != null) {
            List<T> items = this.items;
            if (items == null) {
                items = new ArrayList<>(1);
                this.items = items;
            }
            final int lastSize = items.size();
            // Duplicates are found with contains, which uses equals.
            if (checkDuplicate && items.contains(item)) {
                return false;
            }
            // An out-of-range index appends instead of failing. Example: index 10 on 3 items
            // inserts at 3.
            if (index < 0 || index > lastSize) {
                index = lastSize;
            }
            items.add(index, item);
            // An insert at the top refreshes the whole list. Other positions notify only the one
            // insertion.
            if (index == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemInserted(index);
            }
            onItemsChanged(lastSize, lastSize + 1, lastSize, item);
            return true;
        }
        return false;
    }

    /**
     * Insert the {@code items} to {@code index} position.
     *
     * @param index the index to insert items, 0 <= index <= list's size.
     * @param items the items to insert.
     * @return {@code true} if insert the {@code index} position.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final boolean insertItems(int index, List<T> items) {
        final int size = items != null ? items.size() : -1;
        if (size > 0) {
            List<T> list = this.items;
            if (list == null) {
                list = new ArrayList<>(1);
                this.items = list;
            }

            int lastSize = 0;
            boolean result = true;
            synchronized (list) {
                if (index >= 0) {
                    lastSize = list.size();
                    if (index <= lastSize) {
                        list.addAll(index, items);
                        notifyItemRangeInserted(index, size);
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            }
            onItemsChanged(lastSize, list.size(), index, null);
            return result;
        }
        return false;
    }

    /**
     * 追加列表到列表集合的最后面.
     * <p>append {@code items} to list</p>
     *
     * @param items the items to add
     */
    @SuppressWarnings("UnusedReturnValue")
    public final boolean appendItems(List<T> items, String tag) {
        final int size = items != null ? items.size() : -1;
        if (size > 0) {
            List<T> list = this.items;
            if (list == null) {
                list = new ArrayList<>(size);
                this.items = list;
            }
            // Only the inserted range is notified, and onItemsChanged is not called. addAllItems
            // appends the same way but refreshes the whole list.
            final int pos = list.size();
            list.addAll(pos, items);
            notifyItemRangeInserted(pos, size);
            return true;
        }
        return false;
    }

    @SuppressWarnings("unused")
    public final boolean addItem(T item) {
        // This appends, and it refuses an item already present by equals.
        return insertItem(-1, item, true);
    }

    @SuppressWarnings("UnusedReturnValue")
    public final boolean addAllItems(List<T> items, boolean anim, String tag) {
        final int size = items != null ? items.size() : -1;
        if (size > 0) {
            List<T> list = this.items;
            if (list == null) {
                list = new ArrayList<>(size);
                this.items = list;
            }
            final int pos = list.size();
            list.addAll(pos, items);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }


    /**
     * Clear the list removal all items.
     *
     * @param tag the event flag if need to check.
     */
    @SuppressWarnings("UnusedReturnValue")
    public final boolean clearItems(String tag) {
        List<T> list = this.items;
        if (list != null) {
            final int lastSize = list.size();
            // The field is cleared before the list is emptied, so getDataSize returns -1
            // afterwards.
            this.items = null;
            list.clear();
            notifyDataSetChanged();
            onItemsChanged(lastSize, 0, -1, null);
            return true;
        }
        return false;
    }

    public interface LayoutManagerProvider {

        RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView);

    }

    @SuppressWarnings("unused")
    protected Integer createHeader(ViewGroup parent) {
        return null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Lookup order: layout id for the type, then createHeader for type 0, then
        // createCustomHolder, then a holder registered for the type. A layout id of 0 counts as
        // none.
        Integer id = getLayoutIdForType(parent, viewType);
        if (id == null || id == 0) {
            id = viewType == HEADER_TYPE ? createHeader(parent) : null;
        }
        RecyclerView.ViewHolder holder = null;
        if (id != null && id != 0) {
            holder = inflateHolder(parent, id);
        }
        if (holder == null) {
            holder = createCustomHolder(parent, viewType);
        }
        if (holder == null) {
            holder = resolveRegisteredHolder(parent, viewType);
        }
        // A blank View is the last resort, so this method never returns null.
        if (holder == null) {
            View empty = new View(parent.getContext());
            return new ViewHolder(empty);
        }
        return holder;
    }


    private RecyclerView.ViewHolder resolveRegisteredHolder(ViewGroup parent, int viewType) {
        SparseArray<Object> array = this.viewTypeHolders;
        Object object = array != null ? array.get(viewType, null) : null;
        if (object != null) {
            // A registered value may be a layout id, which is inflated each time, or a ViewHolder
            // instance, which is returned as it is. Any other type is ignored.
            if (object instanceof Integer) {
                return inflateHolder(parent, (Integer) object);
            }
            if (object instanceof RecyclerView.ViewHolder) {
                return (RecyclerView.ViewHolder) object;
            }
        }
        return null;
    }

    private RecyclerView.ViewHolder inflateHolder(ViewGroup parent, int id) {
        Context context = parent != null ? parent.getContext() : null;
        ViewDataBinding binding = context != null ?
                DataBindingUtil.inflate(LayoutInflater.from(context), id, parent, false) : null;
        return binding != null ? new ViewHolder(binding) : null;
    }

    @SuppressWarnings("unused")
    protected Integer getLayoutIdForType(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Get view holder by {@code parent} and {@code viewType}.
     *
     * @param parent   the parent viewGroup.
     * @param viewType the view type.
     * @return the view holder.
     */
    protected RecyclerView.ViewHolder createCustomHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindItem(RecyclerView.ViewHolder holder, int position, T item,
                            ViewDataBinding binding, List<Object> payloads) {

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        T item = null;
        List<T> items = this.items;
        if (items != null && position >= 0 && position < items.size()) {
            item = items.get(position);
        }
        // The item is null for footer and empty slots, since their position is past the end of the
        // list. The binding is null when the item view was not inflated through data binding.
        bindItem(holder, position, item, holder != null ?
                DataBindingUtil.findBinding(holder.itemView) : null, payloads);
    }

    protected void onItemsChanged(int oldSize, int newSize, int changedItemIndex, T item) {

    }

    protected void onItemAdded(T item) {

    }

    protected void onItemsReplaced(List<T> newItems) {

    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The view is held weakly, so the adapter does not keep a detached RecyclerView alive.
        this.recyclerViewRef = recyclerView != null ? new WeakReference<>(recyclerView) : null;
        if (recyclerView != null) {
            // The layout manager is replaced on every attach. It comes from this adapter when it
            // implements LayoutManagerProvider, otherwise from createDefaultLayoutManager.
            RecyclerView.LayoutManager layoutManager = this instanceof ListAdapter.LayoutManagerProvider ?
                    ((ListAdapter.LayoutManagerProvider) this).createLayoutManager(recyclerView) : null;
            if (layoutManager == null) {
                layoutManager = createDefaultLayoutManager(recyclerView);
            }
            // The hooks run in order: layout manager set, onLayoutManagerSet,
            // onRecyclerConfigured, then onRecyclerAttached, which also runs for a null view.
            recyclerView.setLayoutManager(layoutManager);
            onLayoutManagerSet(recyclerView, layoutManager);
            onRecyclerConfigured(recyclerView);
        }
        onRecyclerAttached(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        WeakReference<RecyclerView> ref = this.recyclerViewRef;
        if (ref != null) {
            this.recyclerViewRef = null;
            ref.clear();
        }
        onRecyclerDetached(recyclerView);
    }

    protected RecyclerView.LayoutManager createDefaultLayoutManager(RecyclerView recyclerView) {
        return recyclerView != null ? new DefaultLayoutManager().vertical(recyclerView) : null;
    }

    @SuppressWarnings("unused")
    protected void onLayoutManagerSet(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {

    }

    protected void onRecyclerConfigured(RecyclerView recyclerView) {

    }

    protected void onRecyclerAttached(RecyclerView recyclerView) {

    }

    protected void onRecyclerDetached(RecyclerView recyclerView) {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only holders of this class's ViewHolder type get the onRecycled callback.
        if (holder != null && holder instanceof ViewHolder) {
            ((ViewHolder) holder).onRecycled();
        }
    }

    /**
     * Get item of {@code position}.
     *
     * @param position The position of item.
     * @return T item.
     */
    @SuppressWarnings("unused")
    public final T getItem(int position) {
        List<T> res = this.items;
        // This returns null for negative or out-of-range positions, including the footer and empty
        // slots.
        return position >= 0 && res != null && position < res.size() ? res.get(position) : null;
    }

    /**
     * Removal {@code item}, or the item at that position if {@code item} is an index.
     *
     * @param item The removal item.
     * @return item is removed.
     */
    public final T removeItem(Object item, String debug) {
        // The item is first looked up by equality. Only if it is not found and it is an Integer is
        // it taken as an index. Example: with items [5, 7], removeItem(7) removes the 7 at index
        // 1, and removeItem(0) removes index 0.
        if (item != null) {
            List<T> items = this.items;
            int index = items != null ? items.indexOf(item) : -1;
            if (index < 0 && item instanceof Integer) {
                index = (int) item;
            }
            if (index >= 0 && items != null) {
                int size = items.size();
                if (index < size) {
                    T removed = items.remove(index);
                    if (removed != null) {
                        // This refreshes the whole list, while removeItemIndex notifies only the
                        // removed position.
                        notifyDataSetChanged();
                        onItemsChanged(size, size - 1, index, removed);
                        return removed;
                    }
                }
            }
        }
        return null;
    }

    @SuppressWarnings("UnusedReturnValue")
    public final int removeItemIndex(Object item, String debug) {
        if (item != null) {
            List<T> items = this.items;
            int index = items != null ? items.indexOf(item) : -1;
            if (index < 0 && item instanceof Integer) {
                index = (int) item;
            }
            if (index >= 0 && items != null) {
                int size = items.size();
                if (index < size) {
                    T removed = items.remove(index);
                    if (removed != null) {
                        notifyItemRemoved(index);
                        onItemsChanged(size, size - 1, index, removed);
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Copy all the items.
     *
     * @return the new list.
     */
    public final List<T> copyItems() {
        List<T> res = this.items;
        int size = res != null ? res.size() : 0;
        List<T> copy = null;
        if (size > 0) {
            copy = new ArrayList<>(size);
            // The list instance is the lock, the same one the synchronized insert methods use.
            // This returns null rather than an empty list when there are no items.
            synchronized (res) {
                copy.addAll(res);
            }
        }
        return copy;
    }

    /**
     * Get data size the not include header and footer view.
     *
     * @return the data size.
     */
    @SuppressWarnings("unused")
    public final int getDataSize() {
        // This returns -1 when there is no list and 0 when the list exists but is empty.
        return this.items != null ? this.items.size() : -1;
    }

    protected final List<T> getItems() {
        return this.items;
    }

    public final RecyclerView getRecyclerView() {
        WeakReference<RecyclerView> ref = recyclerViewRef;
        return ref != null ? ref.get() : null;
    }

    /**
     * Get text from the binding root view's context.
     *
     * @param binding    the binding whose root view supplies the context.
     * @param resId      the text res.
     * @param formatArgs the format arg to parse text.
     * @return the text string.
     */
    protected final String getStringFromBinding(ViewDataBinding binding, int resId, Object... formatArgs) {
        String res = null;
        View view = binding != null ? binding.getRoot() : null;
        if (view != null) {
            res = getTextFromContext(view.getContext(), resId, formatArgs);
        }
        return res;
    }

    /**
     * Get text string.
     *
     * @param context the context to parse text.
     * @param resId   the text res.
     * @param args    the format arg to parse text.
     * @return the text string.
     */
    protected final String getTextFromContext(Context context, int resId, Object... args) {
        return context != null ? context.getString(resId, args) : null;
    }

    /**
     * Get item of {@code obj}.
     *
     * @param obj The prop of finding.
     * @return the target item of {@code obj}.
     */
    @SuppressWarnings("unused")
    public final T findItem(Object obj) {
        // This matches with item.equals(obj), while List.indexOf in removeItem and
        // addOrUpdateItemDebug calls obj.equals(item). An equals on T that accepts a key type
        // therefore works here but not there.
        List<T> res = obj != null ? this.items : null;
        if (res != null) {
            synchronized (res) {
                for (T item : res) {
                    if (item != null && item.equals(obj)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find the {@code obj} of item position.
     *
     * @param obj The prop of finding.
     * @return the target item position of {@code obj}.
     */
    @SuppressWarnings("unused")
    public final int indexOfItem(Object obj) {
        List<T> res = obj != null ? this.items : null;
        if (res != null) {
            synchronized (res) {
                final int size = res.size();
                for (int i = 0; i < size; i++) {
                    T item = res.get(i);
                    if (item != null && item.equals(obj)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }


    @SuppressWarnings("UnusedReturnValue")
    public final boolean addItemAt(int index, T item, String tag) {
        if (index >= 0 && item != null) {
            List<T> res = this.items;
            if (res == null) {
                res = new ArrayList<>(1);
                this.items = res;
            }
            synchronized (res) {
                // Unlike insertItem, an index past the end is rejected rather than appended. Index
                // equal to size appends.
                if (index > res.size()) {
                    return false;
                }
                int before = getItemCount();
                res.add(index, item);
                // A first item takes the empty view's row: the count stays the same.
                if (getItemCount() == before) {
                    notifyItemChanged(index);
                } else {
                    notifyItemInserted(index);
                }
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("UnusedReturnValue")
    public final boolean addItemsAt(int index, List<T> list, String tag) {
        if (index < 0) {
            return false;
        }
        int size = list != null ? list.size() : -1;
        if (size > 0) {
            List<T> items = this.items;
            if (items == null) {
                items = new ArrayList<>(size);
                this.items = items;
            }
            synchronized (items) {
                // An index past the end is rejected. Index equal to size appends the whole list as
                // one notified range.
                if (index > items.size()) {
                    return false;
                }
                items.addAll(index, list);
                notifyItemRangeInserted(index, size);
            }
            return true;
        }
        return false;
    }

}
