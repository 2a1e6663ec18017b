/*
 * Shows a list of GameOption entries, each with a drawable icon and a title, and passes the
 * option's action code to a listener when a row is tapped. Items come from the constructor's list;
 * add appends one row with an insert notification, and removeAll switches to a fresh empty list.
 * Every row uses the same layout, and getItemViewType reports TYPE_PICTURE because isShowAddItem
 * returns false.
 */
package com.ixmerex.apksure.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.bean.GameOption;

import java.util.ArrayList;
import java.util.List;

public class GameOptionAdapter extends RecyclerView.Adapter<GameOptionAdapter.AppViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Highest position that setAnimation has already animated. Starting at -1 lets position 0
     * qualify.
     */
    private int lastPosition = -1;
    private final Context mContext;

    public interface OnOptionClick {
        void onOptionClick(int action);
    }

    private OnOptionClick optionClickListener;

    public void setOptionClickListener(OnOptionClick optionClickListener) {
        this.optionClickListener = optionClickListener;
    }


    /**
     * The constructor replaces this initial empty list with the caller's list, and add() then
     * appends to that caller-owned list.
     */
    private List<GameOption> mediaItemArrayList = new ArrayList<>();

    public GameOptionAdapter(List<GameOption> mediaItemArrayList, Context context) {
        this.mediaItemArrayList = mediaItemArrayList;
        this.mContext = context;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csdk_conversation, parent, false);
        return new AppViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Resets the image view's bounds to zero before rebinding; the next layout pass sizes it
        // again.
        holder.screenshotImage.layout(0, 0, 0, 0);
        // The group-chat label from the shared conversation layout never applies to options, so it
        // is hidden on every bind.
        holder.csdkGroupChat.setVisibility(View.GONE);
        GameOption gameOption = mediaItemArrayList.get(position);
        // getIcon() must be a drawable resource id. The lint suppression covers loading it through
        // Resources instead of the compat helper.
        holder.screenshotImage.setImageDrawable(mContext.getResources().getDrawable(gameOption.getIcon()));
        holder.converstionName.setText(gameOption.title);

        // The listener is read when the row is clicked, so it can be set after binding, and a null
        // listener makes the tap do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (this.optionClickListener != null) {
                this.optionClickListener.onOptionClick(gameOption.getAction());
            }
        });
    }

    /**
     * Animates a row only when its position is beyond lastPosition, so each row slides in once as
     * the list grows. From -1, binding 0 animates and sets lastPosition to 0; binding 0 again does
     * not.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mediaItemArrayList.size();
    }

    /**
     * Defers to RecyclerView's default, which yields NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Always false, so every position is typed TYPE_PICTURE.
     */
    private boolean isShowAddItem(int position) {
        mediaItemArrayList.size();
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    /**
     * Assigns a new list rather than clearing the current one, so the list passed to the
     * constructor keeps its items. Later add() calls go into the new list.
     */
    public void removeAll() {
        mediaItemArrayList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The inserted index is the new last one; with 3 items, the add makes size 4 and notifies
     * index 3.
     */
    public void add(GameOption gameOption) {
        mediaItemArrayList.add(gameOption);
        notifyItemInserted(mediaItemArrayList.size() - 1);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        final ImageView screenshotImage;
        private final TextView csdkGroupChat;
        private final TextView converstionName;

        AppViewHolder(View itemView) {
            super(itemView);

            screenshotImage = itemView.findViewById(R.id.csdk_itemNotify_logoIV);
            csdkGroupChat = itemView.findViewById(R.id.csdk_groupChat);
            converstionName = itemView.findViewById(R.id.csdk_converstion_name);

        }
    }
}
