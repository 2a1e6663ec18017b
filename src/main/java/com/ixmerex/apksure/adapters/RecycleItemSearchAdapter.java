/*
 * Lists DownloadApp search results, with each row showing the app's icon and name from its
 * packageMeta(). A click listener set once per holder resolves the clicked row's position when
 * tapped. It then opens GameDetailActivity with that app's id as "game_id". The Context stored in
 * onCreateViewHolder serves both image loading and starting the activity.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;

import java.util.List;

public class RecycleItemSearchAdapter extends RecyclerView.Adapter<RecycleItemSearchAdapter.MyViewHolder> {
    /**
     * Assigned in onCreateViewHolder, before any bind or click can use it.
     */
    private Context mcontext;
    private final List<DownloadApp> mArrayList;

    RecycleItemSearchAdapter(List<DownloadApp> mArrayList) {
        this.mArrayList = mArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mcontext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_app, parent, false);
        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_app_image;
        private final TextView app_name;
        private final RelativeLayout cardViewLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_app_image = itemView.findViewById(R.id.pop_item_image);
            app_name = itemView.findViewById(R.id.app_name);
            cardViewLayout = itemView.findViewById(R.id.cardViewLayout);

            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looked up on each click so that a recycled holder opens the app it currently
                    // shows, not the one it was created for.
                    int position = getAdapterPosition(); // gets item position
                    // Skips clicks while the holder is detached from the data, for example during
                    // removal, since get(position) would have no valid index.
                    if (position == RecyclerView.NO_POSITION) return;

                    Intent intent = new Intent(mcontext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(position).packageMeta().getId());
                    mcontext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The add drawable fills the icon slot until the icon from iconUrl loads.
        Glide.with(mcontext).load(mArrayList.get(position)
                .packageMeta().iconUrl).placeholder(R.drawable.add).into(holder.iv_app_image);
        
        holder.app_name.setText(mArrayList.get(position)
                .packageMeta().name);
        Log.d("MyAdapter", "position: " + position);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }
}
