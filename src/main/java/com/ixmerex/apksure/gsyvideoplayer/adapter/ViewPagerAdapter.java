/*
 * Feeds a RecyclerView with one item per video entry. For each item it builds a
 * RecyclerItemNormalHolder and forwards bind, attach and detach events to it. At construction it
 * also passes the src URL of every entry to a VideoPreLoadFuture. Holders are kept out of the
 * recycled pool, so each one is newly created rather than reused for another position.
 */
package com.ixmerex.apksure.gsyvideoplayer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.gsyvideoplayer.bean.Video;
import com.ixmerex.apksure.gsyvideoplayer.holder.RecyclerItemNormalHolder;
import com.ixmerex.apksure.videopreload.VideoPreLoadFuture;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final static String TAG = "VideoPlayerAdapter";
    private List<Video.DataBean.VideoDataBean> itemDataList = null;
    private Context context = null;
    private LifecycleOwner lifecycleOwner;
    private FragmentManager childFragmentManager;
    /**
     * Created in the constructor, and given the src URLs of the list passed there.
     */
    private VideoPreLoadFuture videoPreLoadFuture;

    public ViewPagerAdapter(
            Context context,
            LifecycleOwner lifecycleOwner,
            FragmentManager childFragmentManager,
            List<Video.DataBean.VideoDataBean> itemDataList
    ) {
        this.itemDataList = itemDataList;
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.childFragmentManager = childFragmentManager;

        // The field starts as null, so each adapter instance creates its own preloader here.
        if (videoPreLoadFuture == null) {
            videoPreLoadFuture = new VideoPreLoadFuture(context, "test");
        }

        // Collects src in list order, and a null src is added as it is. itemDataList must be
        // non-null, or this loop throws.
        ArrayList<String> list = new ArrayList<>();
        for (Video.DataBean.VideoDataBean bean : itemDataList) {
            list.add(bean.src);
        }
        videoPreLoadFuture.addUrls(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.layout_viewpager2_item,
                parent,
                false);
        // Every holder is a RecyclerItemNormalHolder, which is why the other callbacks cast
        // without checking.
        return new RecyclerItemNormalHolder(
                context,
                lifecycleOwner,
                childFragmentManager,
                v);

    }

    /**
     * The single type 1 must match the type whose pool size is set to zero in
     * onAttachedToRecyclerView.
     */
    @Override
    public int getItemViewType(int position) {
        // 一种类型
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemNormalHolder normalHolder = ((RecyclerItemNormalHolder) holder);
        // Gives the holder a reference back to this adapter before it binds the entry at this
        // position.
        normalHolder.setRecyclerBaseAdapter(this);
        normalHolder.onBind(position, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    /**
     * 替换视频list数据并刷新
     */
    public void setListData(List<Video.DataBean.VideoDataBean> list) {
        // Replaces the list by reference. URLs from the new list are not passed to the preloader;
        // only the constructor's list was.
        this.itemDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * With the pool for type 1 set to size 0, a holder that scrolls away is dropped instead of
     * pooled, so a later position calls onCreateViewHolder again.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //设置setMaxRecycledViews为0，类型1的ViewHolder不进入复用池
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Forwarded so the holder learns when its view enters the window; the matching detach is
        // forwarded below.
        super.onViewAttachedToWindow(holder);
        ((RecyclerItemNormalHolder) holder).onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Log.d(TAG, "onViewDetachedFromWindow");
        ((RecyclerItemNormalHolder) holder).onViewDetachedFromWindow();
    }
}
