/*
 * Shows each PopularItemAppModel as a featured card with one Glide-loaded image and three text
 * lines, and opens GameDetailActivity with the item's id when the card is tapped.
 * onCreateViewHolder inflates item_ios_popular_app_top and captures the Context used by binding
 * and by the holder's click listener.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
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

public class PopularTopItemAppAdapter extends RecyclerView.Adapter<PopularTopItemAppAdapter.MyViewHolder> {

    private final ArrayList<PopularItemAppModel> mArrayList;

    /**
     * Set in onCreateViewHolder, which runs before any bind or click that uses it.
     */
    private Context mcontext;

    /**
     * Package-private, and the list is stored as passed in, so binds read the caller's list
     * directly.
     */
    PopularTopItemAppAdapter(ArrayList<PopularItemAppModel> exampleList) {
        mArrayList = exampleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mcontext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ios_popular_app_top, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // This card loads getSubItemImage, not the getItemImage used by the row adapters.
        Glide.with(mcontext).load(mArrayList.get(position).getSubItemImage()).into(myViewHolder.iv_card_graphics);
        // The text fields are shifted against their names: the header view shows
        // getItemHeaderContent, header_name shows getItemHeader, and header_content shows
        // getItemSubHeader.
        myViewHolder.tv_card_header.setText(mArrayList.get(position).getItemHeaderContent());
        myViewHolder.tv_card_sub_header.setText(mArrayList.get(position).getItemHeader());
        myViewHolder.header_content.setText(mArrayList.get(position).getItemSubHeader());

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_card_graphics;
        private final TextView tv_card_header;
        private final TextView tv_card_sub_header;
        private final TextView header_content;
        private final TextView tv_card_number;
        private final LinearLayout cardViewLayout;

        MyViewHolder(View view) {
            super(view);
            iv_card_graphics = view.findViewById(R.id.pop_item_image);
            tv_card_header = view.findViewById(R.id.header);
            tv_card_sub_header = view.findViewById(R.id.header_name);
            header_content = view.findViewById(R.id.header_content);
            tv_card_number = view.findViewById(R.id.tv_card_number);
            cardViewLayout = view.findViewById(R.id.cardViewLayout);
            cardViewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when tapped so inserts and removals are respected. NO_POSITION (-1)
                    // marks a holder with no item, and the click then ends before touching the
                    // list.
                    int position = getAdapterPosition();

                    if(position == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(mcontext, GameDetailActivity.class);
                    // The tapped item's id is passed under game_id to the detail screen.
                    intent.putExtra("game_id", mArrayList.get(position).getId());
                    mcontext.startActivity(intent);

                }
            });
        }
    }
}
