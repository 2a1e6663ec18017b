/*
 * Holds the picture list and builds square-ish image cells for a RecyclerView. setList copies at
 * most mSelectMax entries into the adapter's own list. getData exposes that same list to the
 * caller. Binding picks the best file of each picture and loads it with Glide. A tap reports the
 * cell's current adapter position to the listener.
 */
package com.ixmerex.apksure.ui.view.pictureselector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The pictures of a post or comment (picked or shown), as square thumbnails; at most selectMax of them; a tap tells the listener. */
public class GridImageShowAdapter extends RecyclerView.Adapter<GridImageShowAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context mContext;
    private final List<LocalMedia> mList = new ArrayList<>();
    /**
     * Defaults to 9; a later change does not trim a list already set.
     */
    private int mSelectMax = 9;
    private OnItemClickListener mListener;

    public GridImageShowAdapter(Context context) {
        mContext = context;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        mList.clear();
        // Longer lists are cut to the first mSelectMax, so 12 pictures with the default keep the
        // first 9. The adapter is not notified here, so the caller must refresh it.
        if (list != null) mList.addAll(list.size() > mSelectMax ? list.subList(0, mSelectMax) : list);
    }

    /**
     * This is the adapter's live list, not a copy, so changes to it show on the next refresh.
     */
    public List<LocalMedia> getData() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        // Cells are a quarter of the parent's width tall, so 1080 px gives 270 px. Before layout
        // the width is 0, so 80 dp is used instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : (int) (80 * mContext.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LocalMedia media = mList.get(position);
        // A cropped picture that was not compressed shows its crop, a compressed one shows its
        // compressed file, and any other shows its original path.
        String path = media.isCut() && !media.isCompressed() ? media.getCutPath()
                : media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(holder.image).load(path).centerCrop().into(holder.image);
        holder.image.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since binding.
            // NO_POSITION means the row is being removed, so the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) mListener.onItemClick(v, pos);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView view) {
            super(view);
            image = view;
        }
    }
}
