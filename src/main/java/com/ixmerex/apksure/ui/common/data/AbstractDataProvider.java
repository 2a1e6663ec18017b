package com.ixmerex.apksure.ui.common.data;

/** The list behind the drag-and-swipe editors of collections and posts: items can be moved, removed and the last removal undone. */
public abstract class AbstractDataProvider {

    public abstract int getCount();

    public abstract Object getItem(int index);

    public abstract void moveItem(int fromPosition, int toPosition);

    public abstract void removeItem(int position);

    /** Puts the last removed item back where it was; its position, or -1 when there is none. */
    public abstract int undoLastRemoval();
}
