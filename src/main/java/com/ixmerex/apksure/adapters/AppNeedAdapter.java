package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.GoogleServiceActivity;
import com.ixmerex.apksure.utils.saf.Debug;

import java.util.ArrayList;

/**
 * The row count follows the list size, but no list content is bound. Every row opens
 * GoogleServiceActivity.
 */
public class AppNeedAdapter extends RecyclerView.Adapter<AppNeedAdapter.AppViewHolder> {

    private final ArrayList<String> screenShotsList;
    private final Context mContext;
    private final Boolean isVertical = false;

    public AppNeedAdapter(ArrayList<String> myDataset, Context context) {
        screenShotsList = myDataset;
        mContext = context;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // create a new view
        Debug.D("AppScreenshotsAdapter 3");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_need, parent, false);
        Debug.D("AppScreenshotsAdapter 4");
        return new AppViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final @NonNull AppViewHolder holder, final int position) {

        holder.app_need_container.setOnClickListener(view -> {
            // The intent carries no FLAG_ACTIVITY_NEW_TASK, so mContext needs to be an Activity
            // context.
            Intent intent = new Intent(mContext, GoogleServiceActivity.class);
            mContext.startActivity(intent);

        });

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One row per string, even though the strings are not displayed.
        return screenShotsList.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView screenshotImage;
        private final TextView tv_card_number;

        private LinearLayout app_need_container;

        AppViewHolder(final View itemView) {
            super(itemView);
            app_need_container = itemView.findViewById(R.id.app_need_container);
            screenshotImage = itemView.findViewById(R.id.local_app_iv_icon);
            tv_card_number = itemView.findViewById(R.id.local_app_need_name);
        }


    }

}
