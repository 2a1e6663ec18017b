/*
 * Lists search results as one card per group of apps, each card holding its own horizontal list,
 * and can end with a footer row offering searches in other stores. getItemCount and
 * getItemViewType work together: when needShowBottom is set, one extra position equal to the group
 * count is added and typed 1, so onCreateViewHolder inflates the footer layout and
 * onBindViewHolder wires it through bindSearchMore. Groups are appended with setData and dropped
 * with removeAllItem, both acting on the list passed to the constructor. Footer taps go to the
 * listener from setOnBottonMenuClickListener and are also reported through DataAPI.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.ui.recycler.HorRecyclerView;
import com.misaza.analytics.android.sdk.DataAPI;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {
    private final Context context;
    private ArrayList<List<DownloadApp>> mArrayList ;
    private OnItemInteractionListener mListener;
    /**
     * Read only by getItemCount, where it keeps the count from being forced to 0 when there are no
     * groups; it adds no row by itself.
     */
    private Boolean showBottom = false;
    /**
     * When true, getItemCount adds one footer row after the groups.
     */
    private Boolean needShowBottom = false;
    private DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener;
    /**
     * Labels sent as the analytics value for footer taps; index 0 to 3 matches the index the same
     * container passes to onMenuClicked.
     */
    String[] tabTitles = new String[]{"在游戏商店搜索", "在应用商店搜索", "在Google Play搜索", "OneStore"};


    public DownloadPackagesAdapter.OnBottonMenuClickListener getOnBottonMenuClickListener() {
        return onBottonMenuClickListener;
    }

    public void setOnBottonMenuClickListener(DownloadPackagesAdapter.OnBottonMenuClickListener onBottonMenuClickListener) {
        this.onBottonMenuClickListener = onBottonMenuClickListener;
    }

    /**
     * Keeps the caller's list itself, so setData and removeAllItem change the caller's list too.
     */
    public SearchAdapter(ArrayList<List<DownloadApp>> arrayList, Context context) {
        this.mArrayList = arrayList;
        this.context = context;
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // getItemViewType returns only 0 or 1, so one of these branches always sets holder.
        if(viewType == 0){
            holder = new PopularViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
        }else if(viewType == 1){
            holder = new ViewHolderBottom(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_package_bottom, parent, false));
        }
        return holder;
    }

    /**
     * Clears in place without calling notifyDataSetChanged, so the rows on screen change only with
     * the next notify, such as the one setData makes.
     */
    public void removeAllItem(){
        if(mArrayList != null)
            mArrayList.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)== 0){
            if(mArrayList.size() == 0){
                return;
            }
            List<DownloadApp> data = mArrayList.get(position);
            // An empty or null group collapses its card. Visibility is set back to VISIBLE below
            // because a recycled holder may have been hidden by an earlier empty group.
            if(data == null || data.size() == 0) {
                ((PopularViewHolder)holder).itemView.setVisibility(View.GONE);
                return;
            }
            ((PopularViewHolder)holder).itemView.setVisibility(View.VISIBLE);

            // The card header comes from the first app's apk_type: 1 gives the game label, 2 the
            // app label, and anything else the other label.
            if(data.get(0).packageMeta().apk_type == 1){
                ((PopularViewHolder)holder).popular_tv_card_header.setText("游戏");
            }else if(data.get(0).packageMeta().apk_type == 2){
                ((PopularViewHolder)holder).popular_tv_card_header.setText("应用");
            }else {
                ((PopularViewHolder)holder).popular_tv_card_header.setText("其他");
            }

            ((PopularViewHolder)holder).popular_item_app_recycler_view.setItemViewCacheSize(100);

            ((PopularViewHolder)holder).popular_item_app_recycler_view.setHasFixedSize(true);
            // A new layout manager and a new RecycleItemSearchAdapter are built on every bind, so
            // a recycled card never keeps the previous group's apps.
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ((PopularViewHolder)holder).popular_item_app_recycler_view.setLayoutManager(horizontalLayoutManagaer);

            RecycleItemSearchAdapter recycleItemAppAdapter = new RecycleItemSearchAdapter(data);
            ((PopularViewHolder)holder).popular_item_app_recycler_view.setAdapter(recycleItemAppAdapter);
        }else{
            // Type 1 is the footer row, which exists only at the position equal to the group
            // count.
            bindSearchMore((ViewHolderBottom) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 groups with needShowBottom set give 4 rows, with position 3 as the footer. 0
        // groups with both showBottom and needShowBottom set give 1 row, the footer alone. 0
        // groups without showBottom give 0 rows, even when needShowBottom is set.
        if(mArrayList == null || (mArrayList.size()==0 && !showBottom))
            return 0;

        return needShowBottom? mArrayList.size() + 1 : mArrayList.size();
    }

    public Boolean getShowBottom() {
        return showBottom;
    }

    public void setShowBottom(Boolean showBottom) {
        this.showBottom = showBottom;
    }

    /**
     * Appends to the existing list, so earlier groups stay; call removeAllItem first to replace
     * the results.
     */
    public void setData(ArrayList<List<DownloadApp>> data){
        mArrayList.addAll(data);
        notifyDataSetChanged();
    }

    // The row after the last result group is the "search in other stores" footer.
    @Override
    public int getItemViewType(int position) {
        // With needShowBottom unset the count equals the group count, so position never reaches
        // size and every row is type 0.
        return mArrayList.size() == position  ? 1 : 0;
    }

    public void setNeedShowBottom(Boolean needShowBottom) {
        this.needShowBottom = needShowBottom;
    }

    /**
     * Holds the header text and the nested horizontal list for one group card.
     */
    class PopularViewHolder extends RecyclerView.ViewHolder{
        private final HorRecyclerView popular_item_app_recycler_view;
        private final TextView popular_tv_card_header;
        private final ImageView view_all;
        private CardView mContainerHolder;

        PopularViewHolder(View itemView) {
            super(itemView);
            view_all=itemView.findViewById(R.id.view_all);
            popular_tv_card_header =  itemView.findViewById(R.id.header);
            popular_item_app_recycler_view =  itemView.findViewById(R.id.popular_item_app_recycler_view);
            mContainerHolder = itemView.findViewById(R.id.card_view);
        }
    }

    public interface OnItemInteractionListener{
        void onDownloadButtonClicked(DownloadApp item, ImageView iv);

        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp item);

        void onDownloadItemClicked(DownloadApp item, View view);
    }

    class ViewHolderBottom extends RecyclerView.ViewHolder {
        private LinearLayout mContainerGame, mContainerApp, mContainerGoogle, mContainerOneStore;
        private TextView mTabName;

        private ViewHolderBottom(@NonNull View itemView) {
            super(itemView);

            mTabName = itemView.findViewById(R.id.tab_name);
            mContainerGame = itemView.findViewById(R.id.container_package_game);
            mContainerApp = itemView.findViewById(R.id.container_package_app);
            mContainerGoogle = itemView.findViewById(R.id.container_package_google);
            mContainerOneStore = itemView.findViewById(R.id.container_one_store);
        }
    }

    /**
     * Listeners are reassigned on every bind. Each container passes its fixed index 0 to 3 to
     * onBottonMenuClickListener, which must be set before a tap because it is called without a
     * null check. It then logs a SearchThirdStore event with the matching tabTitles entry.
     */
    protected void bindSearchMore(ViewHolderBottom holder, int position) {
        holder.mContainerGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottonMenuClickListener.onMenuClicked(0);
                DataAPI.sharedInstance(context).track("SearchThirdStore", "", "search_third_store ",tabTitles[0]);
            }
        });

        holder.mContainerApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottonMenuClickListener.onMenuClicked(1);
                DataAPI.sharedInstance(context).track("SearchThirdStore", "", "search_third_store ",tabTitles[1]);
            }
        });

        holder.mContainerGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottonMenuClickListener.onMenuClicked(2);
                DataAPI.sharedInstance(context).track("SearchThirdStore", "", "search_third_store ",tabTitles[2]);
            }
        });
        holder.mContainerOneStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottonMenuClickListener.onMenuClicked(3);
                DataAPI.sharedInstance(context).track("SearchThirdStore", "", "search_third_store ",tabTitles[3]);
            }
        });
    }

    public interface OnBottonMenuClickListener {
        public void onMenuClicked(int position);
    }
}
