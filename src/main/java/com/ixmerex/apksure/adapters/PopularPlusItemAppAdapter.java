/*
 * Binds each PopularItemAppModel to a card holding two Glide-loaded images, a header, a
 * sub-header, an item number and a rating. Tapping the card opens GameDetailActivity with that
 * item's id. onCreateViewHolder inflates item_popular_app_plus and captures the Context that
 * binding and clicks use. Every bind also writes a debug log line with its position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;

import java.util.ArrayList;

public class PopularPlusItemAppAdapter extends RecyclerView.Adapter<PopularPlusItemAppAdapter.MyViewHolder> {

    private final ArrayList<PopularItemAppModel> mArrayList;

    /**
     * Assigned in onCreateViewHolder before any bind, then used by Glide and by the click Intent.
     */
    private Context mcontext;

    PopularPlusItemAppAdapter(ArrayList<PopularItemAppModel> exampleList) {
        mArrayList = exampleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mcontext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popular_app_plus, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Each bind makes two separate Glide requests: getSubItemImage goes to the pop_item_image
        // view and getItemImage to iv_app_image.
        Glide.with(mcontext).load(mArrayList.get(position).getSubItemImage()).into(myViewHolder.iv_card_graphics);
        Glide.with(mcontext).load(mArrayList.get(position).getItemImage()).into(myViewHolder.iv_app_image);
        myViewHolder.tv_card_header.setText(mArrayList.get(position).getItemHeader());
        // tv_card_sub_header was looked up from the id tv_app_rating, so the sub-header text
        // appears in that view.
        myViewHolder.tv_card_sub_header.setText(mArrayList.get(position).getItemSubHeader());
        myViewHolder.tv_card_number.setText(mArrayList.get(position).getItemNumber());
        // The rate goes to the tv_app_ratings view after String.valueOf turns it into text.
        myViewHolder.tv_app_ratings.setText(String.valueOf(mArrayList.get(position).getItemRate()));

        // Logged under the tag MyAdapter on every bind, so scrolling writes one debug line per row
        // shown.
        Log.d("MyAdapter", "position: "+position);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_card_graphics;
        private final ImageView iv_app_image;
        private final TextView tv_card_header;
        private final TextView tv_card_sub_header;
        private final TextView tv_card_number;
        private final TextView tv_app_ratings;
        private final LinearLayout cardViewLayout;

        MyViewHolder(View view) {
            super(view);
            iv_card_graphics = view.findViewById(R.id.pop_item_image);
            iv_app_image = view.findViewById(R.id.iv_app_image);
            tv_card_header = view.findViewById(R.id.tv_app_name);
            tv_card_sub_header = view.findViewById(R.id.tv_app_rating);
            tv_app_ratings = view.findViewById(R.id.tv_app_ratings);
            tv_card_number = view.findViewById(R.id.tv_card_number);
            cardViewLayout = view.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read when tapped so it reflects the current list. NO_POSITION
                    // (-1) means the holder lost its item, and the click is dropped rather than
                    // indexing the list with -1.
                    int position = getAdapterPosition();

                    if(position == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(mcontext, GameDetailActivity.class);
                    // The tapped item's id is sent under the key game_id, and the activity starts
                    // from the captured Context.
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mcontext.startActivity(intent);

                }
            });
        }
    }
}
