/*
 * Shows each media item's icon in item_media_app rows. Glide loads the image scaled to fit
 * centered, and a click passes the view and its position to the onMediaClick callback. The list
 * given to the constructor is kept by reference, so add appends to the caller's list. removeAll
 * swaps in a fresh empty list, after which add appends to that new list instead.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.GameDetail;

import java.util.ArrayList;
import java.util.List;

public class AppMediaAdapter extends RecyclerView.Adapter<AppMediaAdapter.AppViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    private final Context mContext;
    private List<GameDetail.Data.MediaItem> mediaItemArrayList;
    /**
     * Nothing here changes isVertical, so isShowAddItem stays false and every row reports
     * TYPE_PICTURE.
     */
    private Boolean isVertical = false;
    private onMediaClick onMediaClick;
    private int gameId;

    public void setGameDetail(GameDetail.Data gameDetail) {
        this.gameDetail = gameDetail;
    }

    private  GameDetail.Data gameDetail;

    public AppMediaAdapter(List<GameDetail.Data.MediaItem> media, Context context) {
        mediaItemArrayList = media;
        mContext = context;
    }

    public void setOnMediaClick(onMediaClick onMediaClick) {
        this.onMediaClick = onMediaClick;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_app, parent, false);
        return new AppViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final @NonNull AppViewHolder holder, final int position) {

        holder.screenshotImage.layout(0, 0, 0, 0);


        Glide
                .with(holder.screenshotImage)
                .load(mediaItemArrayList.get(position).icon)
                .fitCenter()
                .into(holder.screenshotImage);

        // The position is the one at bind time. setOnMediaClick must be called before any row is
        // clicked, since the callback is invoked without a null check.
        holder.screenshotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMediaClick.onMediaClick(v, position);
            }
        });
    }


    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public int getItemCount() {
        return mediaItemArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * The add slot would sit one past the last item, and only in vertical mode.
     */
    private boolean isShowAddItem(int position) {
        return position == mediaItemArrayList.size() && isVertical;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    /**
     * Swaps in a new empty list and leaves the caller's list untouched. It calls
     * notifyDataSetChanged at once.
     */
    public void removeAll() {
        this.mediaItemArrayList = new ArrayList<GameDetail.Data.MediaItem>();
        this.notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current and redraws every row.
     */
    public void add(List<GameDetail.Data.MediaItem> mediaItems) {
        this.mediaItemArrayList.addAll(mediaItems);
        this.notifyDataSetChanged();
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView screenshotImage;
        private final TextView tv_card_number;

        AppViewHolder(final View itemView) {
            super(itemView);
            screenshotImage = itemView.findViewById(R.id.pop_item_image);
            tv_card_number = itemView.findViewById(R.id.tv_card_number);
        }


    }

    public interface onMediaClick {
        void onMediaClick(View v, int position);
    }
}
