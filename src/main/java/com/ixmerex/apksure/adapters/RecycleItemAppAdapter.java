/*
 * Binds a list of PopularItemAppModel to cards, each showing the item's sub-item image and a
 * counter such as "2/5". Each holder sets its click listener once, when it is created. At click
 * time the listener looks up the holder's current position and opens GameDetailActivity with that
 * item's id under "game_id". The Context recorded in onCreateViewHolder is used both for image
 * loading and for starting the activity.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;

import java.util.ArrayList;

public class RecycleItemAppAdapter extends RecyclerView.Adapter<RecycleItemAppAdapter.MyViewHolder>{
    /**
     * Taken from the parent in onCreateViewHolder; the click handler and onBindViewHolder read it
     * later.
     */
    private Context mcontext;
    private final ArrayList<PopularItemAppModel> mArrayList;
    RecycleItemAppAdapter(ArrayList<PopularItemAppModel> mArrayList) {
        this.mArrayList = mArrayList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mcontext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_app,parent,false);
        return new MyViewHolder(v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_card_graphics;
        private final ImageView iv_app_image;
        private final TextView tv_card_header;
        private final TextView tv_card_sub_header;
        private final TextView tv_app_ratings;
        private final TextView tv_card_number;
        private final CardView cardViewLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_card_graphics = itemView.findViewById(R.id.pop_item_image);
            iv_app_image = itemView.findViewById(R.id.iv_app_image);
            tv_card_header = itemView.findViewById(R.id.tv_app_name);
            tv_card_sub_header = itemView.findViewById(R.id.tv_app_rating);
            tv_app_ratings = itemView.findViewById(R.id.tv_app_ratings);
            tv_card_number = itemView.findViewById(R.id.tv_card_number);
            cardViewLayout = itemView.findViewById(R.id.card_view);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, not at bind time, so the listener set once in the
                    // constructor follows whatever item the holder currently shows.
                    int position = getAdapterPosition(); // gets item position
                    // NO_POSITION means the holder no longer maps to an item, for example after
                    // removal or before the next layout, so there is nothing to open.
                    if (position == RecyclerView.NO_POSITION) return;

                    Intent intent = new Intent(mcontext, GameDetailActivity.class);
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mcontext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(mcontext).load(mArrayList.get(position).getSubItemImage()).into(holder.iv_card_graphics);
        // Java evaluates left to right, so position+1 is added as numbers before concatenation:
        // position 1 of 5 items gives "2/5".
        holder.tv_card_number.setText(position+1 + "/" + mArrayList.size());
        Log.d("MyAdapter", "position: " + position);
    }




    @Override
    public int getItemCount() {
        return mArrayList.size();
    }
}
