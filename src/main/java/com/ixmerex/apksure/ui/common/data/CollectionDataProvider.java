package com.ixmerex.apksure.ui.common.data;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps chosen for a collection or a post (installed packages as PackageMeta, store apps as
 * DownloadApp): one list, published through getChoosen() whenever it changes. The pickers add to
 * it, the editor list reorders and removes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CollectionDataProvider extends AbstractDataProvider {
    private final MutableLiveData<List> mChoosen = new MutableLiveData<>(new ArrayList());
    private Bundle mSavedBundle;
    private Object mLastRemoved;
    private int mLastRemovedPosition = -1;

    public MutableLiveData<List> getChoosen() {
        return mChoosen;
    }

    public void setChoosen(List choosen) {
        mChoosen.setValue(choosen == null ? new ArrayList() : choosen);
    }

    /** The editor's name and description kept for a recreated editor page ("name", "desc"), or null. */
    public Bundle getmSavedBundle() {
        return mSavedBundle;
    }

    private List list() {
        return mChoosen.getValue();
    }

    @Override
    public int getCount() {
        return list().size();
    }

    @Override
    public Object getItem(int index) {
        return list().get(index);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        List items = list();
        items.add(toPosition, items.remove(fromPosition));
        mLastRemovedPosition = -1;
        setChoosen(items);
    }

    @Override
    public void removeItem(int position) {
        mLastRemoved = list().remove(position);
        mLastRemovedPosition = position;
        setChoosen(list());
    }

    @Override
    public int undoLastRemoval() {
        if (mLastRemoved == null) return -1;
        List items = list();
        int position = mLastRemovedPosition >= 0 && mLastRemovedPosition < items.size() ? mLastRemovedPosition : items.size();
        items.add(position, mLastRemoved);
        mLastRemoved = null;
        mLastRemovedPosition = -1;
        setChoosen(items);
        return position;
    }
}
