/*
 * Shows a collection's app icons. The adapter keeps the list it is given, not a copy. Each cell is
 * a bare ImageView built in code. Binding loads the icon with rounded corners from GlideUtil and
 * sets a tap that opens GameDetailActivity with the item's id as "game_id".
 */
package com.ixmerex.apksure.ui.view.usercollectionview;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmerex.apksure.api.UserCollection;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.List;

/** A collection's apps as a row of icons; a tap opens the app's detail. */
public class StaggeredRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<UserCollection.CollectionItem> mItems;

    public StaggeredRecycleViewAdapter(Context context, List<UserCollection.CollectionItem> items) {
        mContext = context;
        mItems = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // Icons are 48 dp with a margin of one eighth of that on each side; at density 3 that is
        // 144 px with 18 px margins.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 8, size / 8, size / 8, size / 8);
        icon.setLayoutParams(lp);
        // ViewHolder is abstract, so an empty anonymous subclass is enough; the cell is reached
        // through itemView.
        return new RecyclerView.ViewHolder(icon) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserCollection.CollectionItem item = mItems.get(position);
        // The corner radius is 20 raw pixels, not dp, so the rounding looks smaller on denser
        // screens.
        Glide.with(holder.itemView).load(item.icon).apply(GlideUtil.getRoundedCorners(20)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // An item without info has no id to open, so its tap does nothing.
            if (item.info == null) {
                return;
            }
            Intent intent = new Intent(mContext, GameDetailActivity.class);
            intent.putExtra("game_id", item.info.id);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return mItems == null ? 0 : mItems.size();
    }
}
