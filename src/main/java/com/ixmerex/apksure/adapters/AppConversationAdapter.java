/*
 * Shows message conversations as rows, each with an avatar loaded through Glide, a group marker
 * shown only for group conversations, and a title. A tap on the row or on the avatar hands the
 * bound conversation to the registered click callback. A row slides in from the bottom when its
 * position is bound and is higher than any position bound before, tracked by lastPosition. Items
 * are appended one at a time with add, or all dropped with removeAll.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanritra.api.message.Conversation;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AppConversationAdapter extends RecyclerView.Adapter<AppConversationAdapter.AppViewHolder> {
    private final Context mContext;

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    private List<Conversation> mediaItemArrayList = new ArrayList<>();
    /**
     * The highest position animated so far. It starts at -1 so that position 0 animates on its
     * first bind.
     */
    private int lastPosition = -1;

    private OnConversationClick onConversationClick;


    public AppConversationAdapter(List<Conversation> mediaItemArrayList, Context context) {
        this.mediaItemArrayList = mediaItemArrayList;
        this.mContext = context;
    }



    public void setOnConversationClick(OnConversationClick onConversationClick) {
        this.onConversationClick = onConversationClick;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_csdk_conversation, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {

        holder.screenshotImage.layout(0, 0, 0, 0);

        Conversation conversation = mediaItemArrayList.get(position);



        String url = conversation.getAvatarUrl();
        // The default avatar shows while loading, and Glide replaces any earlier request into this
        // view.
        Glide.with(holder.screenshotImage).load(url).apply(GlideUtil.getRoundRe(mContext, 60)).placeholder(R.drawable.default_avatar).into(holder.screenshotImage);
        holder.csdkGroupChat.setVisibility(conversation.isGroup() ? View.VISIBLE : View.GONE);
        holder.converstionName.setText(conversation.getTitle());
        // The callback is called without a null check, so setOnConversationClick must be called
        // before any row can be tapped.
        holder.itemView.setOnClickListener(v -> {
            onConversationClick.onConversationClick(conversation);
        });
        holder.screenshotImage.setOnClickListener(v -> {
            onConversationClick.onConversationClick(conversation);
        });

        setAnimation(holder.itemView, position);

    }

    /**
     * lastPosition only grows, so scrolling back does not replay the animation. After rows 0 to 5
     * have shown, it is 5: rebinding row 3 skips the animation, while binding row 6 animates and
     * stores 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mediaItemArrayList == null ? 0 : mediaItemArrayList.size();
    }

    public long getItemId(int position) {
        return super.getItemId(position);

    }

    private boolean isShowAddItem(int position) {
        mediaItemArrayList.size();
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // isShowAddItem returns false for every position, so every row is TYPE_PICTURE and one
        // layout serves all.
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }


    class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView screenshotImage;
        private final TextView csdkGroupChat;
        private final TextView converstionName;

        AppViewHolder(View view) {
            super(view);
            screenshotImage = view.findViewById(R.id.csdk_itemNotify_logoIV);
            csdkGroupChat = view.findViewById(R.id.csdk_groupChat);
            converstionName = view.findViewById(R.id.csdk_converstion_name);
        }

    }

    /**
     * Swaps in a new empty list and notifies, but does not reset lastPosition, so positions
     * already animated stay static.
     */
    public void removeAll(){
        mediaItemArrayList = new ArrayList();
        notifyDataSetChanged();
    }

    public void add(Conversation conversation){
        mediaItemArrayList.add(conversation);
        // A new item always goes at the end, so only the last index is reported as inserted, and
        // RecyclerView animates just that row. The list must be non-null here.
        notifyItemInserted(mediaItemArrayList.size() - 1);
    }

    public interface OnConversationClick{
        void onConversationClick(Conversation conversation);

    }
}
