/*
 * Shows a list of special app cards, each made of a banner image loaded with Glide and the entry's
 * subtitle text, and opens GameDetailActivity for the tapped entry. The Context is captured from
 * the parent in onCreateViewHolder and reused for image loading and for starting the activity, so
 * binding and taps rely on a holder having been created first.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;

import java.util.ArrayList;

public class SpecialItemAppAdapter extends RecyclerView.Adapter<SpecialItemAppAdapter.MyViewHolder> {
    private Context mcontext;
    private final ArrayList<PopularItemAppModel> mArrayList;

    /**
     * Stores the caller's list itself; later changes to it appear after the owner makes a notify
     * call.
     */
    SpecialItemAppAdapter(ArrayList<PopularItemAppModel> arrayList) {
        this.mArrayList = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int ViewType) {
        mcontext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_special_app, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialItemAppAdapter.MyViewHolder holder, final int position) {
        // getBanner, not getItemImage, feeds the image view found as pop_item_image.
        Glide.with(mcontext).load(mArrayList.get(position).getBanner()).into(holder.iv_card_graphics);
        holder.content_tv.setText(mArrayList.get(position).getItemSubHeader());

        Log.d("MyAdapter", "position: " + position);
    }


    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_card_graphics;
        private final TextView content_tv;
        private final LinearLayout cardViewLayout;

        MyViewHolder(View view) {
            super(view);
            iv_card_graphics = view.findViewById(R.id.pop_item_image);
            content_tv = view.findViewById(R.id.content_tv);

            cardViewLayout = view.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when tapped. NO_POSITION, as while the item is being
                    // removed, drops the tap instead of indexing the list.
                    int holderPosition = getAdapterPosition();
                    if (holderPosition == RecyclerView.NO_POSITION) {
                        return;
                    }

                    Intent intent = new Intent(mcontext, GameDetailActivity.class);
                    // The entry's id goes to GameDetailActivity as the game_id extra.
                    intent.putExtra("game_id", mArrayList.get(holderPosition).getId());
                    mcontext.startActivity(intent);
                }
            });
        }
    }
}
