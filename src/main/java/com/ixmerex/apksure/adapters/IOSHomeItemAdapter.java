/*
 * Shows a list of HomeItemModel sections as a vertical home feed in which every section is one
 * card holding its own horizontal RecyclerView of apps. getItemViewType turns each section's type
 * string into a view-type number, onCreateViewHolder picks a layout and holder class from that
 * number, and onBindViewHolder switches on the same string again and casts the holder, so these
 * three mappings must stay in step. Binding converts the section's store items into
 * PopularItemAppModel rows through loadPopularList, for some cards groups them into pages of two
 * or three, and gives the result to a child adapter. Most iOS cards snap one page at a time, and
 * several have a view-all button that opens AndroidGameViewMoreActivity for the section.
 */
package com.ixmerex.apksure.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.Store;
import com.ixmerex.apksure.model.HomeItemModel;
import com.ixmerex.apksure.model.PopularItemAppModel;
import com.ixmerex.apksure.ui.activities.AndroidGameViewMoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the section list in mArrayList, which setData can replace or extend; counting, type lookup
 * and every bind read it directly, with no copy in between.
 */
public class IOSHomeItemAdapter extends RecyclerView.Adapter {

    /**
     * Backing list of sections. It is kept by reference, so it may be the very list the caller
     * passed in, and later appends in setData write into that same list.
     */
    private ArrayList<HomeItemModel> mArrayList;
    /**
     * Used to build the child layout managers and intents and to start the view-all activity;
     * loadPopularList returns an empty list when it is null.
     */
    private final Context context;

    /**
     * Stores the given list as is, without copying it, so the caller and this adapter share one
     * list.
     */
    public IOSHomeItemAdapter(ArrayList<HomeItemModel> homeArrayList, Context context){
        mArrayList = homeArrayList;
        this.context = context;
    }

    /**
     * Adopts homeArrayList outright when nothing is shown yet, and otherwise appends to what is
     * there, so repeated calls act as paging: with 4 sections shown, a call with 3 more leaves 7.
     */
    public void setData(ArrayList<HomeItemModel> homeArrayList){
        if ((mArrayList == null) || (mArrayList.size() == 0)){
            mArrayList = homeArrayList;
        }
        else {
            mArrayList.addAll(homeArrayList);
        }
        // Rebinds every row, since the adapter does not track which positions were added.
        notifyDataSetChanged();
    }

    /**
     * Turns the number from getItemViewType into a layout and a holder class. Numbers 3 and 4 have
     * no case here. Any unmatched number, including the -1 given to unknown type strings, gets a
     * bare empty View, so that row shows nothing instead of failing to inflate.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;

        switch (viewType){

            case 1:
                // Passing parent with attachToRoot false lets the layout's parameters resolve
                // against the RecyclerView, while adding the view to the list stays the
                // RecyclerView's job.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular, parent, false);
                return new PopularViewHolder(v);

            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false);
                return new NormalViewHolder(v);

            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_popular_top, parent, false);
                return new PopularPlusViewHolder(v);

            case 6:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_popular_lists, parent, false);
                return new PopularListViewHolder(v);

            case 7:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_rank_lists, parent, false);
                return new RankListViewHolder(v);

            case 8:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_special_lists, parent, false);
                return new SpecialListViewHolder(v);

            case 9:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_special_head_lists, parent, false);
                return new SpecialWithHeadListViewHolder(v);

            case 10:
                // Types 10 and 11 inflate the same item_ios_popular_two_lists layout; only the
                // holder class differs, and both holders look up the same ids.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_popular_two_lists, parent, false);
                return new PopularTwoListViewHolder(v);

            case 11:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ios_popular_two_lists, parent, false);
                return new PopularTwoReviewListViewHolder(v);
            default:
                // The anonymous subclass exists because RecyclerView.ViewHolder is abstract and
                // cannot be created directly.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
    }

    /**
     * Fills the holder for the section at position by switching on its type string. The string
     * must match the one that chose the holder class in getItemViewType, or the casts below fail.
     * A null section skips the switch and is only logged.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HomeItemModel currentItem = mArrayList.get(position);
        // A new PagerSnapHelper is made on every bind and attached only in the card types that
        // snap page by page.
        SnapHelper helper = new PagerSnapHelper();

        if (currentItem != null){
            switch (currentItem.getType()) {
                case "special":
                    ((PopularViewHolder) holder).popular_tv_card_header.setText(mArrayList.get(position).getHeader());
                    ((PopularViewHolder) holder).popular_item_app_recycler_view.setHasFixedSize(true);

                    // Each bind sets a new horizontal LinearLayoutManager, replacing the one left
                    // on the holder from the section it showed before.
                    LinearLayoutManager popularLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((PopularViewHolder) holder).popular_item_app_recycler_view.setLayoutManager(popularLayoutManager);
                    // true keeps only items with at least one screenshot; each row carries that
                    // item's first image and first banner.
                    ArrayList<PopularItemAppModel> navigationModelArrayList = loadPopularList(mArrayList.get(position).getData(), true);

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    PopularItemAppAdapter popularItemAppAdapter = new PopularItemAppAdapter(navigationModelArrayList, mArrayList.get(position).getKey());

                    // Set the adapter to your RecyclerView
                    ((PopularViewHolder) holder).popular_item_app_recycler_view.setAdapter(popularItemAppAdapter);
                    break;

                // The normal card, like the special card, shows image items in a plain scrolling
                // row with no snapping and no view-all button.
                case "normal":
                    ((NormalViewHolder) holder).tv_card_header.setText(mArrayList.get(position).getHeader());
                    // An empty subheader is hidden with GONE so it takes no space. Both branches
                    // set visibility because a recycled holder may still carry the last section's
                    // state.
                    if (!mArrayList.get(position).getSubHeader().equals("")){
                    ((NormalViewHolder) holder).tv_card_sub_header.setText(mArrayList.get(position).getSubHeader());
                    ((NormalViewHolder) holder).tv_card_sub_header.setVisibility(View.VISIBLE);
                    }
                    else {
                        ((NormalViewHolder) holder).tv_card_sub_header.setVisibility(View.GONE);
                    }

                    ((NormalViewHolder) holder).main_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager mainLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((NormalViewHolder) holder).main_item_app_recycler_view.setLayoutManager(mainLayoutManager);

                    ArrayList<PopularItemAppModel> mainNavigationModelArrayList = loadPopularList(mArrayList.get(position).getData(), true);

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    PopularItemAppAdapter mainItemAppAdapter = new PopularItemAppAdapter(mainNavigationModelArrayList, mArrayList.get(position).getKey());

                    // Set the adapter to your RecyclerView
                    ((NormalViewHolder) holder).main_item_app_recycler_view.setAdapter(mainItemAppAdapter);
                    break;

                // The top carousel sets no header text and has no view-all button; it only pages
                // through image cards.
                case "ios_popular_top":
                    ((PopularPlusViewHolder) holder).popular_top_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager popularPlusLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((PopularPlusViewHolder) holder).popular_top_item_app_recycler_view.setLayoutManager(popularPlusLayoutManager);
                    ((PopularPlusViewHolder) holder).popular_top_item_app_recycler_view.setOnFlingListener(null);
                    // The fling listener is cleared first because attachToRecyclerView rejects a
                    // RecyclerView that already has one. A recycled holder still has the listener
                    // from the snap helper attached at its previous bind.
                    helper.attachToRecyclerView(((PopularPlusViewHolder) holder).popular_top_item_app_recycler_view);


                    ArrayList<PopularItemAppModel> navigationModelArrPopularPlus = loadPopularList(mArrayList.get(position).getData(), true);
                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    PopularTopItemAppAdapter popularTopItemAppAdapter = new PopularTopItemAppAdapter(navigationModelArrPopularPlus);

                    // Set the adapter to your RecyclerView
                    ((PopularPlusViewHolder) holder).popular_top_item_app_recycler_view.setAdapter(popularTopItemAppAdapter);
                    break;

                // List cards page through text rows grouped by three and offer a view-all button.
                case "ios_popular_list":
                    ((PopularListViewHolder) holder).tv_card_header.setText(mArrayList.get(position).getHeader());

                    ((PopularListViewHolder) holder).ios_list_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager popularListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((PopularListViewHolder) holder).ios_list_item_app_recycler_view.setLayoutManager(popularListLayoutManager);
                    ((PopularListViewHolder) holder).ios_list_item_app_recycler_view.setOnFlingListener(null);
                    helper.attachToRecyclerView(((PopularListViewHolder) holder).ios_list_item_app_recycler_view);

                    ((PopularListViewHolder)holder).view_all.setOnClickListener(view -> {
                        // Runs at click time and reads the section at the position captured when
                        // this holder was bound. It passes the section's area, its id as an
                        // Integer and its header as the tab extra.
                        Intent iosGameActivity = new Intent(context, AndroidGameViewMoreActivity.class);
                        iosGameActivity.putExtra("area", mArrayList.get(position).getArea());
                        iosGameActivity.putExtra("id", Integer.valueOf(mArrayList.get(position).getId()));
                        iosGameActivity.putExtra("tab", mArrayList.get(position).getHeader());
                        context.startActivity(iosGameActivity);
                    });


                    // false keeps every item, giving empty image and banner strings, since these
                    // pages hold rows without screenshots.
                    ArrayList<PopularItemAppModel> navigationModelArrPopularLists = loadPopularList(mArrayList.get(position).getData(), false);
                    ArrayList<ArrayList<PopularItemAppModel>> navigationModelArrPopularListTypesSingle = new ArrayList<>();

                    // Group the items into pages of three
                    ArrayList<PopularItemAppModel> tempList = new ArrayList<>();
                    // Index 0 opens the first page, and each later index that is a multiple of 3
                    // closes the current page and opens a new one. So 7 items give pages of
                    // indices 0 to 2, 3 to 5 and 6. An empty list never enters the loop and yields
                    // no pages.
                    for (int i = 0; i < navigationModelArrPopularLists.size(); i++) {
                        if (i == 0) {
                            tempList.add(navigationModelArrPopularLists.get(i));
                            continue;
                        } else {
                            int mod = i%3;
                            if (mod > 0) {
                                tempList.add(navigationModelArrPopularLists.get(i));
                            } else if (mod == 0) {
                                navigationModelArrPopularListTypesSingle.add(tempList);
                                tempList = new ArrayList<>();
                                tempList.add(navigationModelArrPopularLists.get(i));
                            }
                        }
                    }
                    // Adds the last page, which may be short; it is empty only when the source
                    // list was.
                    if (tempList.size() != 0) {
                        navigationModelArrPopularListTypesSingle.add(tempList);
                    }

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    PopularListItemAppSingleAdapter popularListItemAppSingleAdapter = new PopularListItemAppSingleAdapter(navigationModelArrPopularListTypesSingle);

                    // Set the adapter to your RecyclerView
                    ((PopularListViewHolder) holder).ios_list_item_app_recycler_view.setAdapter(popularListItemAppSingleAdapter);
                    break;

                // Rank cards follow the same steps as list cards, with pages of three and a
                // view-all button, but use their own child adapter.
                case "ios_popular_rank":
                    ((RankListViewHolder) holder).tv_card_header.setText(mArrayList.get(position).getHeader());

                    ((RankListViewHolder) holder).ios_list_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager rankListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((RankListViewHolder) holder).ios_list_item_app_recycler_view.setLayoutManager(rankListLayoutManager);
                    ((RankListViewHolder) holder).ios_list_item_app_recycler_view.setOnFlingListener(null);
                    helper.attachToRecyclerView(((RankListViewHolder) holder).ios_list_item_app_recycler_view);

                    ((RankListViewHolder)holder).view_all.setOnClickListener(view -> {
                        Intent iosGameActivity = new Intent(context, AndroidGameViewMoreActivity.class);
                        iosGameActivity.putExtra("area", mArrayList.get(position).getArea());
                        iosGameActivity.putExtra("id", Integer.valueOf(mArrayList.get(position).getId()));
                        iosGameActivity.putExtra("tab", mArrayList.get(position).getHeader());
                        context.startActivity(iosGameActivity);
                    });

                    ArrayList<PopularItemAppModel> navigationModelArrRankList = loadPopularList(mArrayList.get(position).getData(), false);
                    ArrayList<ArrayList<PopularItemAppModel>> navigationModelArrRankListTypesSingle = new ArrayList<>();

                    // Group the items into pages of three
                    ArrayList<PopularItemAppModel> tempList2 = new ArrayList<>();
                    // Same grouping by threes as the list card: 5 items give pages holding indices
                    // 0 to 2 and 3 to 4.
                    for (int i = 0; i < navigationModelArrRankList.size(); i++) {
                        if (i == 0) {
                            tempList2.add(navigationModelArrRankList.get(i));
                            continue;
                        } else {
                            int mod = i%3;
                            if (mod > 0) {
                                tempList2.add(navigationModelArrRankList.get(i));
                            } else if (mod == 0) {
                                navigationModelArrRankListTypesSingle.add(tempList2);
                                tempList2 = new ArrayList<>();
                                tempList2.add(navigationModelArrRankList.get(i));
                            }
                        }
                    }
                    // Keeps the final short page, such as the single item left over when there are
                    // 4.
                    if (tempList2.size() != 0) {
                        navigationModelArrRankListTypesSingle.add(tempList2);
                    }

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    RankListItemAppSingleAdapter rankListItemAppSingleAdapter = new RankListItemAppSingleAdapter(navigationModelArrRankListTypesSingle);

                    // Set the adapter to your RecyclerView
                    ((RankListViewHolder) holder).ios_list_item_app_recycler_view.setAdapter(rankListItemAppSingleAdapter);
                    break;

                // The special list card pages through image items and has no view-all button.
                case "ios_popular_special":
                    ((SpecialListViewHolder) holder).tv_card_header.setText(mArrayList.get(position).getHeader());

                    ((SpecialListViewHolder) holder).ios_list_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager specialListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((SpecialListViewHolder) holder).ios_list_item_app_recycler_view.setLayoutManager(specialListLayoutManager);
                    ((SpecialListViewHolder) holder).ios_list_item_app_recycler_view.setOnFlingListener(null);
                    helper.attachToRecyclerView(((SpecialListViewHolder) holder).ios_list_item_app_recycler_view);

                    // Items with no screenshot are dropped here, so a page may show fewer apps
                    // than the section holds.
                    ArrayList<PopularItemAppModel> navigationModelArrSpecialList = loadPopularList(mArrayList.get(position).getData(), true);

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    SpecialItemAppAdapter specialItemAppAdapter = new SpecialItemAppAdapter(navigationModelArrSpecialList);

                    // Set the adapter to your RecyclerView
                    ((SpecialListViewHolder) holder).ios_list_item_app_recycler_view.setAdapter(specialItemAppAdapter);
                    break;

                // The card with a head binds like the special list card but with its own child
                // adapter and a view-all button.
                case "ios_special_head":
                    ((SpecialWithHeadListViewHolder) holder).tv_card_header.setText(mArrayList.get(position).getHeader());

                    ((SpecialWithHeadListViewHolder) holder).ios_list_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager specialHeadListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((SpecialWithHeadListViewHolder) holder).ios_list_item_app_recycler_view.setLayoutManager(specialHeadListLayoutManager);
                    ((SpecialWithHeadListViewHolder) holder).ios_list_item_app_recycler_view.setOnFlingListener(null);
                    // Cleared and attached in the same order as the other snapping cards, for the
                    // same reason.
                    helper.attachToRecyclerView(((SpecialWithHeadListViewHolder) holder).ios_list_item_app_recycler_view);


                    ArrayList<PopularItemAppModel> navigationModelArrSpecialHeadList = loadPopularList(mArrayList.get(position).getData(), true);

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    SpecialHeadItemAppAdapter specialHeadItemAppAdapter = new SpecialHeadItemAppAdapter(navigationModelArrSpecialHeadList);

                    // Set the adapter to your RecyclerView
                    ((SpecialWithHeadListViewHolder) holder).ios_list_item_app_recycler_view.setAdapter(specialHeadItemAppAdapter);


                    ((SpecialWithHeadListViewHolder)holder).view_all.setOnClickListener(view -> {
                        // Same intent as the other view-all buttons, read at click time from the
                        // section at the captured position.
                        Intent iosGameActivity = new Intent(context, AndroidGameViewMoreActivity.class);
                        iosGameActivity.putExtra("area", mArrayList.get(position).getArea());
                        iosGameActivity.putExtra("id", Integer.valueOf(mArrayList.get(position).getId()));
                        iosGameActivity.putExtra("tab", mArrayList.get(position).getHeader());
                        context.startActivity(iosGameActivity);
                    });
                    break;

                // Two-per-page cards group by i % 2 instead of i % 3, so 5 items give pages
                // holding indices 0 and 1, 2 and 3, and 4.
                case "ios_popular_two":
                    ((PopularTwoListViewHolder) holder).tv_card_header.setText(mArrayList.get(position).getHeader());

                    ((PopularTwoListViewHolder) holder).ios_list_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager popularTwoListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((PopularTwoListViewHolder) holder).ios_list_item_app_recycler_view.setLayoutManager(popularTwoListLayoutManager);
                    ((PopularTwoListViewHolder) holder).ios_list_item_app_recycler_view.setOnFlingListener(null);
                    helper.attachToRecyclerView(((PopularTwoListViewHolder) holder).ios_list_item_app_recycler_view);

                    ((PopularTwoListViewHolder)holder).view_all.setOnClickListener(view -> {
                        Intent iosGameActivity = new Intent(context, AndroidGameViewMoreActivity.class);
                        iosGameActivity.putExtra("area", mArrayList.get(position).getArea());
                        iosGameActivity.putExtra("id", Integer.valueOf(mArrayList.get(position).getId()));
                        iosGameActivity.putExtra("tab", mArrayList.get(position).getHeader());
                        context.startActivity(iosGameActivity);
                    });

                    ArrayList<PopularItemAppModel> navigationModelArrPopularTwoLists = loadPopularList(mArrayList.get(position).getData(), false);
                    ArrayList<ArrayList<PopularItemAppModel>> navigationModelArrPopularTwoListTypesSingle = new ArrayList<>();

                    // Group the items into pages of two
                    ArrayList<PopularItemAppModel> tempList3 = new ArrayList<>();
                    // Every even index from 2 on closes the current pair and opens a new one.
                    for (int i = 0; i < navigationModelArrPopularTwoLists.size(); i++) {
                        if (i == 0) {
                            tempList3.add(navigationModelArrPopularTwoLists.get(i));
                            continue;
                        } else {
                            int mod = i%2;
                            if (mod > 0) {
                                tempList3.add(navigationModelArrPopularTwoLists.get(i));
                            } else if (mod == 0) {
                                navigationModelArrPopularTwoListTypesSingle.add(tempList3);
                                tempList3 = new ArrayList<>();
                                tempList3.add(navigationModelArrPopularTwoLists.get(i));
                            }
                        }
                    }
                    // Adds the trailing page, which holds one item when the count is odd.
                    if (tempList3.size() != 0) {
                        navigationModelArrPopularTwoListTypesSingle.add(tempList3);
                    }

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    PopularTwoListItemAppSingleAdapter popularTwoListItemAppSingleAdapter = new PopularTwoListItemAppSingleAdapter(navigationModelArrPopularTwoListTypesSingle);

                    // Set the adapter to your RecyclerView
                    ((PopularTwoListViewHolder) holder).ios_list_item_app_recycler_view.setAdapter(popularTwoListItemAppSingleAdapter);
                    break;

                // The review variant repeats the two-per-page steps with its own holder class and
                // child adapter.
                case "ios_popular_two_review":
                    ((PopularTwoReviewListViewHolder) holder).tv_card_header.setText(mArrayList.get(position).getHeader());

                    ((PopularTwoReviewListViewHolder) holder).ios_list_item_app_recycler_view.setHasFixedSize(true);

                    LinearLayoutManager popularTwoReviewListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ((PopularTwoReviewListViewHolder) holder).ios_list_item_app_recycler_view.setLayoutManager(popularTwoReviewListLayoutManager);
                    ((PopularTwoReviewListViewHolder) holder).ios_list_item_app_recycler_view.setOnFlingListener(null);
                    helper.attachToRecyclerView(((PopularTwoReviewListViewHolder) holder).ios_list_item_app_recycler_view);

                    ((PopularTwoReviewListViewHolder)holder).view_all.setOnClickListener(view -> {
                        Intent iosGameActivity = new Intent(context, AndroidGameViewMoreActivity.class);
                        iosGameActivity.putExtra("area", mArrayList.get(position).getArea());
                        iosGameActivity.putExtra("id", Integer.valueOf(mArrayList.get(position).getId()));
                        iosGameActivity.putExtra("tab", mArrayList.get(position).getHeader());
                        context.startActivity(iosGameActivity);
                    });

                    ArrayList<PopularItemAppModel> navigationModelArrPopularTwoReviewLists = loadPopularList(mArrayList.get(position).getData(), false);
                    ArrayList<ArrayList<PopularItemAppModel>> navigationModelArrPopularTwoReviewListTypesSingle = new ArrayList<>();

                    // Group the items into pages of two
                    ArrayList<PopularItemAppModel> tempList4 = new ArrayList<>();
                    // Same pairing as the two-per-page card: 4 items give exactly two full pages
                    // and leave no short page.
                    for (int i = 0; i < navigationModelArrPopularTwoReviewLists.size(); i++) {
                        if (i == 0) {
                            tempList4.add(navigationModelArrPopularTwoReviewLists.get(i));
                            continue;
                        } else {
                            int mod = i%2;
                            if (mod > 0) {
                                tempList4.add(navigationModelArrPopularTwoReviewLists.get(i));
                            } else if (mod == 0) {
                                navigationModelArrPopularTwoReviewListTypesSingle.add(tempList4);
                                tempList4 = new ArrayList<>();
                                tempList4.add(navigationModelArrPopularTwoReviewLists.get(i));
                            }
                        }
                    }
                    if (tempList4.size() != 0) {
                        navigationModelArrPopularTwoReviewListTypesSingle.add(tempList4);
                    }

                    // Create an instance of the new adapter class and pass the popular list to the constructor
                    PopularTwoReviewListItemAppSingleAdapter popularTwoReviewListItemAppSingleAdapter = new PopularTwoReviewListItemAppSingleAdapter(navigationModelArrPopularTwoReviewListTypesSingle);

                    // Set the adapter to your RecyclerView
                    ((PopularTwoReviewListViewHolder) holder).ios_list_item_app_recycler_view.setAdapter(popularTwoReviewListItemAppSingleAdapter);
                    break;
                // A type string with no case here, such as one that got the empty holder, leaves
                // the row unbound.
                default:
                    break;
            }
        }
        // Logs every bind, including a null section.
        Log.d("MyAdapter", "position: " + position);
    }

    /**
     * Counts sections, not apps; each section becomes one row that holds its own inner list.
     */
    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Converts store items into PopularItemAppModel rows in source order. It returns an empty
     * list, not null, when context is null or when the source list is null or empty. With hasImg
     * set, items whose img list is empty are dropped, so 5 items of which 2 lack images give 3
     * rows; without it every item is kept.
     */
    private ArrayList<PopularItemAppModel> loadPopularList(List<Store.Data.Type.Item> dataList, boolean hasImg) {
        ArrayList<PopularItemAppModel> popularList = new ArrayList<>();

        // These checks decide whether any conversion runs; a failed check leaves the new list
        // empty.
        if ((context != null) && (dataList != null) && (dataList.size() != 0)) {
            for (Store.Data.Type.Item it: dataList) {
                if (hasImg) {
                    if (it.img.size() != 0) {
                        // store_id is turned into a String, and the first img and banner entries
                        // together with the fixed "1/4" value fill the remaining arguments.
                        popularList.add(new PopularItemAppModel(it.id, it.name, it.sub_name, it.icon, it.img.get(0), "1/4", it.rate, it.type_name, String.valueOf(it.store_id), it.area, it.pub_at, it.is_local, it.banner.get(0))) ;
                    }
                } else {
                    // With hasImg false, image and banner are passed as empty strings and the img
                    // and banner lists are not read.
                    popularList.add(new PopularItemAppModel(it.id, it.name, it.sub_name, it.icon, "", "1/4", it.rate, it.type_name, String.valueOf(it.store_id), it.area, it.pub_at, it.is_local, ""));
                }
            }
        }

        return popularList;
    }

    /**
     * Maps type strings to the numbers onCreateViewHolder switches on. An unknown string gives -1,
     * which creates the empty holder.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mArrayList.get(position).getType()){

            case "special":
                return 1;

            case "normal":
                return 2;

            case "ios_popular_top":
                return 5;

            case "ios_popular_list":
                return 6;

            case "ios_popular_rank":
                return 7;

            case "ios_popular_special":
                return 8;

            case "ios_special_head":
                return 9;

            case "ios_popular_two":
                return 10;

            case "ios_popular_two_review":
                return 11;

            default:
                return -1;

        }
    }

    /**
     * Holder for type 1, the special card: a header and a horizontal list found by id in
     * item_popular.
     */
    class PopularViewHolder extends RecyclerView.ViewHolder {

        private final TextView popular_tv_card_header;
        private final RecyclerView popular_item_app_recycler_view;

        PopularViewHolder(@NonNull View v) {
            super(v);

            popular_tv_card_header = v.findViewById(R.id.header);

            popular_item_app_recycler_view = v.findViewById(R.id.popular_item_app_recycler_view);

        }

    }

    /**
     * Holder for type 6. Its inner list uses the main_item_app_recycler_view id, as most iOS
     * holders here do, and view_all carries the view-all click.
     */
    class PopularListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_header, view_all;
        private final RecyclerView ios_list_item_app_recycler_view;

        PopularListViewHolder(@NonNull View v) {
            super(v);

            tv_card_header = v.findViewById(R.id.header);

            view_all = v.findViewById(R.id.view_all);

            ios_list_item_app_recycler_view = v.findViewById(R.id.main_item_app_recycler_view);

        }

    }

    /**
     * Holder for type 5. Unlike the other iOS holders, its list uses the
     * popular_top_item_app_recycler_view id.
     */
    class PopularPlusViewHolder extends RecyclerView.ViewHolder {
        private final TextView popular_tv_card_header;
        private final RecyclerView popular_top_item_app_recycler_view;

        PopularPlusViewHolder(@NonNull View v) {
            super(v);

            popular_tv_card_header = v.findViewById(R.id.header);

            popular_top_item_app_recycler_view = v.findViewById(R.id.popular_top_item_app_recycler_view);

        }

    }

    /**
     * Holder for type 7, with the same three views as the list card holder.
     */
    class RankListViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_card_header, view_all;
        private final RecyclerView ios_list_item_app_recycler_view;

        RankListViewHolder(@NonNull View v) {
            super(v);

            tv_card_header = v.findViewById(R.id.header);

            view_all = v.findViewById(R.id.view_all);
            ios_list_item_app_recycler_view = v.findViewById(R.id.main_item_app_recycler_view);

        }
    }

    /**
     * Holder for type 8; it has no view_all field, which matches a bind that sets no click
     * listener.
     */
    class SpecialListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_header;
        private final RecyclerView ios_list_item_app_recycler_view;

        SpecialListViewHolder(@NonNull View v) {
            super(v);

            tv_card_header = v.findViewById(R.id.header);
            ios_list_item_app_recycler_view = v.findViewById(R.id.main_item_app_recycler_view);

        }

    }

    /**
     * Holder for type 9, with a header, a view_all button and the inner list.
     */
    class SpecialWithHeadListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_header, view_all;
        private final RecyclerView ios_list_item_app_recycler_view;

        SpecialWithHeadListViewHolder(@NonNull View v) {
            super(v);

            tv_card_header = v.findViewById(R.id.header);
            view_all = v.findViewById(R.id.view_all);
            ios_list_item_app_recycler_view = v.findViewById(R.id.main_item_app_recycler_view);

        }

    }

    /**
     * Holder for type 10; its ids are found in item_ios_popular_two_lists.
     */
    class PopularTwoListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_header, view_all;
        private final RecyclerView ios_list_item_app_recycler_view;

        PopularTwoListViewHolder(@NonNull View v) {
            super(v);

            tv_card_header = v.findViewById(R.id.header);

            view_all = v.findViewById(R.id.view_all);

            ios_list_item_app_recycler_view = v.findViewById(R.id.main_item_app_recycler_view);

        }

    }

    /**
     * Holder for type 11; it looks up the same ids as the type 10 holder because both inflate the
     * same layout.
     */
    class PopularTwoReviewListViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_header, view_all;
        private final RecyclerView ios_list_item_app_recycler_view;

        PopularTwoReviewListViewHolder(@NonNull View v) {
            super(v);

            tv_card_header = v.findViewById(R.id.header);

            view_all = v.findViewById(R.id.view_all);

            ios_list_item_app_recycler_view = v.findViewById(R.id.main_item_app_recycler_view);

        }

    }

    /**
     * Holder for type 2; besides the header and list it keeps sub_header, whose visibility
     * onBindViewHolder sets on each bind.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card_header, tv_card_sub_header;
        private final RecyclerView main_item_app_recycler_view;

        NormalViewHolder(@NonNull View v) {
            super(v);

            tv_card_header = v.findViewById(R.id.header);
            tv_card_sub_header = v.findViewById(R.id.sub_header);

            main_item_app_recycler_view = v.findViewById(R.id.main_item_app_recycler_view);

        }

    }
}
