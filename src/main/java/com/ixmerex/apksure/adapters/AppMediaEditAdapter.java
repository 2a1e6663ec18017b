/*
 * Shows media items as circular images with their name below, in item_media_app_edit rows. Glide
 * loads each icon as a bitmap, scaled to fit centered. A click reports the view and its position
 * to onMediaClick, then remembers that image view so the caller can fetch it later with
 * getLastClickView.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.GameDetail;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AppMediaEditAdapter extends RecyclerView.Adapter<AppMediaEditAdapter.AppViewHolder> {

    private final Boolean isVertical = false;
    private final List<GameDetail.Data.MediaItem> mediaItemArrayList;
    private final Context mContext;
    private onMediaClick onMediaClick;
    private final int gameId;

    /**
     * The list is kept by reference, so changes the caller makes to it show after a refresh.
     */
    public AppMediaEditAdapter(List<GameDetail.Data.MediaItem> media, Context context, int id) {
        mediaItemArrayList = media;
        mContext = context;
        gameId = id;
    }


    public void setOnMediaClick(AppMediaEditAdapter.onMediaClick onMediaClick) {
        this.onMediaClick = onMediaClick;
    }

    @NonNull
    @Override
    public AppMediaEditAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_app_edit, parent, false);
        return new AppViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final @NonNull AppMediaEditAdapter.AppViewHolder holder, final int position) {
        holder.tv_from_where.setText(mediaItemArrayList.get(position).name);
        holder.screenshotImage.layout(0, 0, 0, 0);

        Glide.with(mContext)
                .asBitmap()
                .load(mediaItemArrayList.get(position).icon)
                .fitCenter()
                .into(holder.screenshotImage);
        // The callback runs before lastClickView is updated, so inside onMediaClick
        // getLastClickView still returns the previously clicked image, or null on the first click.
        holder.screenshotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnMediaClick must be called before a click, since the callback is invoked
                // without a null check.
                onMediaClick.onMediaClick(v, position);
                lastClickView = holder.screenshotImage;
            }
        });
    }


    @Override
    public int getItemCount() {
        return mediaItemArrayList.size();
    }

    @Override
    public long getItemId(final int position) {
        return super.getItemId(position);
    }


    /**
     * Returns null until some image has been clicked.
     */
    public CircleImageView getLastClickView() {
        return lastClickView;
    }

    private CircleImageView lastClickView;

    public class AppViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView screenshotImage;
        private final TextView tv_from_where;

        AppViewHolder(final View itemView) {
            super(itemView);
            screenshotImage = itemView.findViewById(R.id.pop_item_image);
            tv_from_where = itemView.findViewById(R.id.tv_from_where);
        }


    }

    public interface onMediaClick {
        void onMediaClick(View v, int position);
    }
}
