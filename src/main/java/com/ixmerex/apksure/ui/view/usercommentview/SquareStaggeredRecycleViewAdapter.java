/*
 * Feeds a RecyclerView with a mixed feed of square posts, choosing one of four layouts from each
 * item's integer type field. setData appends pages into one list, and getItemViewType,
 * onBindViewHolder, getItemCount and the holders' click handlers all read that list by adapter
 * position. onCreateViewHolder inflates the layout for the type, and the holder constructors look
 * up child views; the game and collection holders also wire click handlers that open a detail
 * screen for the clicked item. onBindViewHolder then fills the holder from the item, resetting
 * view state that a recycled holder may still carry, and builds nested adapters for tag chips and
 * collection contents.
 */
package com.ixmerex.apksure.ui.view.usercommentview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.UserSquare;
import com.ixmerex.apksure.ui.activities.CollectionDetailActivity;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.SquareCommentDetailActivity;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.ui.view.iconcountview.IconCountView;
import com.ixmerex.apksure.ui.view.usercollectionview.SquareStaggeredViewAdapter;
import com.ixmerex.apksure.utils.GlideUtil;
import com.misaza.analytics.android.sdk.DataAPI;

import java.util.ArrayList;
import java.util.List;

public class SquareStaggeredRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list every other method indexes into; it stays null until the first setData, and
     * getItemCount reports zero until then. When it was null or empty, setData stores the caller's
     * list object itself, so later pages are appended into that same list.
     */
    private List<UserSquare.USquare> dataList;
    private Context mContext;
    /**
     * Reassigned from mContext on every bind and read later, inside the tag adapters' getView,
     * when a flow layout builds its tag views.
     */
    private LayoutInflater mInflater;
    /**
     * Returns the live list, so a caller that changes it must notify the adapter itself.
     */
    public List<UserSquare.USquare> getDataList() {
        return dataList;
    }
    public SquareStaggeredRecycleViewAdapter(Context context) {
        mContext = context;
    }
    /**
     * Appends one page and announces only the new range. First page of 10 onto a null or empty
     * list: ds becomes the list, and the range is (10 - 10, 10) = (0, 10). Next page of 5: addAll
     * makes 15, and the range is (15 - 5, 5) = (10, 5). ds must be non-null, since its size is
     * read in both paths.
     */
    public void setData(List<UserSquare.USquare> ds) {
        if (dataList == null || dataList.size() == 0) {
            dataList = ds;
        } else {
            dataList.addAll(ds);
        }
        notifyItemRangeInserted(dataList.size() - ds.size(), ds.size());
    }


    /**
     * The item's type is returned unchanged, so it must be one of the ItemType constants or
     * onCreateViewHolder throws.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;
        // Each case inflates with attachToRoot false, because RecyclerView attaches the item view
        // itself.
        switch (viewType) {
            case ItemType.TYPE_CATEGORY: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_square_category, parent, false);
                holder = new SquareStaggeredRecycleViewAdapter.CategoryViewHolder(v);
                break;
            }
            case ItemType.TYPE_GAME:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_square_game, parent, false);
                holder = new SquareStaggeredRecycleViewAdapter.StaggeredGameViewHolder(v);
                break;
            case ItemType.TYPE_COLLECTION:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_square_collection, parent, false);
                holder = new StaggeredCollectionViewHolder(v);
                break;
            case ItemType.TYPE_RECOMMEND:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_video_recommend, parent, false);
                holder = new SquareStaggeredRecycleViewAdapter.RecommendViewHolder(v);
                break;
            default:
                // Any type outside 1 to 4 fails here instead of returning a null holder.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is captured by the click lambdas below, so each listener acts on the item bound
        // at this time.
        UserSquare.USquare squareBean = dataList.get(position);
        mInflater = LayoutInflater.from(mContext);
        switch (squareBean.type) {
            case ItemType.TYPE_CATEGORY: {
                SquareStaggeredRecycleViewAdapter.CategoryViewHolder categoryViewHolder = (SquareStaggeredRecycleViewAdapter.CategoryViewHolder) holder;
                // Holders are recycled, so this branch removes the listener and clickability left
                // by an earlier binding that had a URL.
                if (TextUtils.isEmpty(squareBean.info.url)) {
                    categoryViewHolder.title.setOnClickListener(null);
                    categoryViewHolder.title.setClickable(false);
                    // A non-empty title is shown as plain text; otherwise name is parsed as HTML,
                    // in compact mode on Android N and later and with the one-argument overload
                    // before that.
                    if (squareBean.info.title != null && !TextUtils.isEmpty(squareBean.info.title)) {
                        categoryViewHolder.title.setText(squareBean.info.title);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            categoryViewHolder.title.setText(Html.fromHtml(squareBean.info.name, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            categoryViewHolder.title.setText(Html.fromHtml(squareBean.info.name));
                        }
                    }
                } else {
                    // The raw URL becomes the title text, with a URLSpan covering it from 0 to its
                    // full length.
                    final SpannableString linkUrl = new SpannableString(squareBean.info.url);
                    URLSpan urlSpan = new URLSpan(squareBean.info.url);
                    linkUrl.setSpan(urlSpan, 0, squareBean.info.url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    categoryViewHolder.title.setText(linkUrl);
                    categoryViewHolder.title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the in-app web screen only when the TextView reports no
                            // selection, with both start and end at -1, so a tap that selects text
                            // does not also navigate.
                            if ((categoryViewHolder.title.getSelectionStart() == -1) && (categoryViewHolder.title.getSelectionEnd() == -1)) {
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("url", squareBean.info.url);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
                // Fields shared by every category post are set on each bind, whatever the URL
                // branch did.
                categoryViewHolder.tv_post_time.setText(squareBean.created_at_format);
                // The avatar gets rounded corners of radius 60 and shows the default avatar while
                // the image loads.
                Glide.with(categoryViewHolder.ivUserImage).load(squareBean.info.user_avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(categoryViewHolder.ivUserImage);
                categoryViewHolder.tvUserName.setText(squareBean.info.user_username);
                // Only the first image is shown; the poster is hidden when the list is null or
                // empty, so a recycled holder does not keep an old poster.
                if (squareBean.info.img != null && squareBean.info.img.size() != 0) {
                    categoryViewHolder.posterView.setVisibility(View.VISIBLE);
                    Glide.with(categoryViewHolder.posterView).load(squareBean.info.img.get(0)).fitCenter().into(categoryViewHolder.posterView);
                } else {
                    categoryViewHolder.posterView.setVisibility(View.GONE);
                }
                // The app detail row appears only when downloader_game_id is non-zero.
                if (squareBean.info.downloader_game_id == 0) {
                    categoryViewHolder.ll_app_detail.setVisibility(View.GONE);
                } else {
                    categoryViewHolder.ll_app_detail.setVisibility(View.VISIBLE);
                }
                // Opens the comment detail screen with the item's id as category_id and a fixed
                // title text.
                categoryViewHolder.playerContainer.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SquareCommentDetailActivity.class);
                    intent.putExtra("title_text", "评论了该应用");
                    intent.putExtra("category_id", squareBean.info.id);
                    mContext.startActivity(intent);
                });
                // Game icon and name come from game_icon and game_name here, while the game branch
                // reads icon and name.
                Glide.with(categoryViewHolder.iv_app_image).load(squareBean.info.game_icon).apply(GlideUtil.getRoundedCorners(12)).into(categoryViewHolder.iv_app_image);
                categoryViewHolder.tv_app_name.setText(squareBean.info.game_name);
                // Tags are set only when the list is present; otherwise the previous tags are
                // cleared.
                if (squareBean.info.game_tag_list != null) {
                    List<String> gameTagList = new ArrayList<>();
                    // Copies the tag names in order into a list for the chip adapter.
                    for (int i = 0; i < squareBean.info.game_tag_list.size(); i++) {
                        gameTagList.add(squareBean.info.game_tag_list.get(i).name);
                    }
                    // A new TagAdapter is set on each bind; its getView inflates each chip through
                    // mInflater and sets 9-unit text.
                    categoryViewHolder.mAppCategory.setAdapter(new TagAdapter<String>(gameTagList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tags = (TextView) mInflater.inflate(R.layout.tag_item_download,
                                    categoryViewHolder.mAppCategory, false);
                            tags.setTextSize(9f);
                            tags.setText(s);
                            return tags;
                        }
                    });

                } else {
                    categoryViewHolder.mAppCategory.removeAllViews();
                }
                break;
            }
            // Game posts read icon, name and tag_list, and tag_list is read without a null check,
            // so these items are expected to carry it.
            case ItemType.TYPE_GAME: {
                StaggeredGameViewHolder gameViewHolder = (StaggeredGameViewHolder) holder;

                Glide.with(gameViewHolder.ivUserImage).load(squareBean.info.user_avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(gameViewHolder.ivUserImage);
                gameViewHolder.tvUserName.setText(squareBean.info.user_username);
                gameViewHolder.tv_post_time.setText(squareBean.created_at_format);
                Glide.with(gameViewHolder.iv_app_image).load(squareBean.info.icon).apply(GlideUtil.getRoundedCorners(12)).into(gameViewHolder.iv_app_image);
                gameViewHolder.tv_app_name.setText(squareBean.info.name);
                List<String> gameTagList = new ArrayList<>();
                // Collects the tag names in order.
                for (int i = 0; i < squareBean.info.tag_list.size(); i++) {
                    gameTagList.add(squareBean.info.tag_list.get(i).name);
                }
                // Replaces the chip adapter on every bind, so chips from a previously bound item
                // are not reused.
                gameViewHolder.mAppCategory.setAdapter(new TagAdapter<String>(gameTagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tags = (TextView) mInflater.inflate(R.layout.tag_item_download,
                                gameViewHolder.mAppCategory, false);
                        tags.setTextSize(9f);
                        tags.setText(s);
                        return tags;
                    }
                });

                break;
            }
            case ItemType.TYPE_COLLECTION:
                // Collection posts show their contents in a nested horizontal list.
                StaggeredCollectionViewHolder collectionViewHolder = (StaggeredCollectionViewHolder) holder;
                Glide.with(collectionViewHolder.ivUserImage).load(squareBean.info.user_avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(collectionViewHolder.ivUserImage);
                collectionViewHolder.tvUserName.setText(squareBean.info.user_username);
                collectionViewHolder.tv_app_name.setText(squareBean.info.title);
                collectionViewHolder.tv_post_time.setText(squareBean.created_at_format);

                // More than 8 entries use two horizontal rows, and fewer use one: 9 entries give
                // two rows, while 8 give a single row.
                if (position != -1 && squareBean.info.collectionList.size() > 8) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.HORIZONTAL);
                    // The decoration is added only when none is present, so rebinding a recycled
                    // holder does not stack another decoration each time.
                    if (collectionViewHolder.mPullLoadMoreRecyclerView.getItemDecorationCount() == 0) {
                        collectionViewHolder.mPullLoadMoreRecyclerView.addItemDecoration(new StaggeredDecoration());
                    }
                    // A new layout manager is set on each bind, replacing the one from any
                    // previous item.
                    collectionViewHolder.mPullLoadMoreRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                } else {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                            StaggeredGridLayoutManager.HORIZONTAL);
                    collectionViewHolder.mPullLoadMoreRecyclerView.setLayoutManager(staggeredGridLayoutManager);

                }
                // A new inner adapter over the item's collectionList replaces the holder's earlier
                // one, and it is also kept in the holder field.
                collectionViewHolder.mRecyclerViewAdapter = new SquareStaggeredViewAdapter(mContext, squareBean.info.collectionList);
                collectionViewHolder.mPullLoadMoreRecyclerView.setAdapter(collectionViewHolder.mRecyclerViewAdapter);
                break;
            case ItemType.TYPE_RECOMMEND:
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
                // With no image, Glide's clear cancels any pending load and removes the image left
                // from an earlier item.
                if (squareBean.info.img != null && squareBean.info.img.size() != 0) {
                    Glide.with(recommendViewHolder.posterView).load(squareBean.info.img.get(0)).into(recommendViewHolder.posterView);
                } else {
                    Glide.with(recommendViewHolder.posterView).clear(recommendViewHolder.posterView);
                }
                // Avatar handling matches the other branches: radius 60 and the default
                // placeholder.
                Glide.with(recommendViewHolder.ivUserImage).load(squareBean.info.user_avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(recommendViewHolder.ivUserImage);
                recommendViewHolder.tvUserName.setText(squareBean.info.user_username);
                recommendViewHolder.tv_post_time.setText(squareBean.created_at_format);
                // Unlike the category branch, the game icon here loads without rounded corners.
                Glide.with(recommendViewHolder.iv_app_image).load(squareBean.info.game_icon).into(recommendViewHolder.iv_app_image);
                recommendViewHolder.tv_app_name.setText(squareBean.info.game_name);
                // The title row is hidden when name is empty, so a recycled holder shows no old
                // title.
                if (!TextUtils.isEmpty(squareBean.info.name)) {
                    recommendViewHolder.title.setVisibility(View.VISIBLE);
                    recommendViewHolder.title.setText(squareBean.info.name);
                } else {
                    recommendViewHolder.title.setVisibility(View.GONE);
                }

                // A null tag list removes the chips left from an earlier bind; otherwise a new
                // chip adapter is set.
                if (squareBean.info.game_tag_list != null) {
                    List<String> gameTagList = new ArrayList<>();
                    for (int i = 0; i < squareBean.info.game_tag_list.size(); i++) {
                        gameTagList.add(squareBean.info.game_tag_list.get(i).name);
                    }
                    recommendViewHolder.mAppCategory.setAdapter(new TagAdapter<String>(gameTagList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tags = (TextView) mInflater.inflate(R.layout.tag_item_download,
                                    recommendViewHolder.mAppCategory, false);
                            tags.setTextSize(9f);
                            tags.setText(s);
                            return tags;
                        }
                    });

                } else {
                    recommendViewHolder.mAppCategory.removeAllViews();
                }
                // Opens the comment detail screen with only category_id; no title_text extra is
                // passed here.
                recommendViewHolder.playerContainer.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SquareCommentDetailActivity.class);
                    intent.putExtra("category_id", squareBean.info.id);
                    mContext.startActivity(intent);
                });
                break;
            default:
                break;
        }
    }

    /**
     * The id is the item's hashCode widened to long, so items with equal hashes get equal ids.
     */
    @Override
    public long getItemId(int position) {
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the first setData.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The int constants are the values of USquare.type that choose a layout; as static final ints
     * set from literals they are compile-time constants, which the switch case labels require.
     */
    public enum ItemType {
        SINGLE;  // 用来声明枚举类型

        public static final int TYPE_CATEGORY = 1;  // category类型

        public static final int TYPE_GAME = 2;   // 游戏类型

        public static final int TYPE_COLLECTION = 3;   // 收藏夹类型
        public static final int TYPE_RECOMMEND = 4;   // 推荐类型
    }

    /**
     * Inner, non-static holder, so its click handlers can read the adapter's dataList and
     * mContext.
     */
    class StaggeredCollectionViewHolder extends RecyclerView.ViewHolder {
        private CardView mCardContainer;
        private RecyclerView mPullLoadMoreRecyclerView;//主容器
        private TextView tv_app_name;
        private TextView mAppNote;
        private ImageView ivUserImage;//用户图片
        private TextView tvUserName;//用户名
        private TextView tv_post_time;
        private ImageView edit_collection;
        /**
         * Replaced on every bind along with the nested list's adapter.
         */
        private SquareStaggeredViewAdapter mRecyclerViewAdapter;

        private StaggeredCollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            mPullLoadMoreRecyclerView = itemView.findViewById(R.id.pullLoadMoreRecyclerView);
            ivUserImage = itemView.findViewById(R.id.iv_user_image);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            mAppNote = itemView.findViewById(R.id.collection_content);
            edit_collection = itemView.findViewById(R.id.edit_collection);
            tv_post_time = itemView.findViewById(R.id.tv_post_time);
            mCardContainer = itemView.findViewById(R.id.iv_card_container);
            mCardContainer.setOnFocusChangeListener((v, hasFocus) -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
            });

            // Detects single taps on the nested list; the position is looked up at tap time and
            // the tap is ignored when the holder has no adapter position.
            final GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    Intent intent = new Intent(mContext, CollectionDetailActivity.class);
                    // The collection detail screen receives the item's id under the key id.
                    intent.putExtra("id", dataList.get(position).info.id);
                    mContext.startActivity(intent);
                    return true;
                }
            });
            // 点击内部列表时同样打开收藏夹详情
            mPullLoadMoreRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returns true only when the detector's tap handler consumed the event;
                    // otherwise false lets the nested RecyclerView keep handling drags and scrolls
                    // itself.
                    if (detector.onTouchEvent(motionEvent)) {
                        return true;
                    }
                    return false;
                }
            });
            // Keeps ancestors free to intercept touches that start on the card.
            mCardContainer.requestDisallowInterceptTouchEvent(false);
            // A card click records an analytics event with the collection id, then opens the same
            // detail screen the nested-list tap opens.
            mCardContainer.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // getAdapterPosition is NO_POSITION while the holder has no current adapter
                // position; returning here avoids indexing dataList with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                DataAPI dataAPI = DataAPI.sharedInstance(mContext);
                dataAPI.track("SquareCollectionDetail", "", "collection_id", dataList.get(position).info.id);
                Intent intent = new Intent(mContext, CollectionDetailActivity.class);
                intent.putExtra("id", dataList.get(position).info.id);
                mContext.startActivity(intent);
            });
        }
    }

    /**
     * RecommendViewHolder 推荐的对象
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        /**
         * Not used by onCreateViewHolder, which inflates its own layout for this type.
         */
        static final int LAYOUT_RES = R.layout.vh_video_player;
        IconCountView tagView;
        TextView title;

        TextView tv_app_name;
        private static final String TAG = "Toro:Basic:Holder";
        boolean mIsPlayAble;
        Uri mediaUri;

        LinearLayoutCompat playerContainer;
        ImageView posterView;

        ImageView ivUserImage;
        TextView tvUserName;
        IconCountView tvSpecial;
        TagFlowLayout mAppCategory;
        ImageView iv_app_image;
        TextView  tv_post_time;
        public void setPlayAble(boolean playAble) {
            mIsPlayAble = playAble;
        }

        @Override
        public String toString() {
            // Shows the identity hash and the current adapter position, which is -1 when the
            // holder is not bound.
            return "ExoPlayer{" + hashCode() + " " + getAdapterPosition() + "}";
        }

        /**
         * Only looks up child views; all content and the playerContainer listener are set in the
         * recommend branch of onBindViewHolder.
         */
        public RecommendViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            tagView = v.findViewById(R.id.tag_view);
            tv_app_name=v.findViewById(R.id.tv_app_name);
            posterView = v.findViewById(R.id.posterView);
            playerContainer = v.findViewById(R.id.playerContainer);

            ivUserImage = v.findViewById(R.id.iv_user_image);
            tvUserName = v.findViewById(R.id.tv_user_name);
            // tagView and tvSpecial are both looked up with the same id, so they refer to the same
            // view.
            tvSpecial = v.findViewById(R.id.tag_view);
            mAppCategory = v.findViewById(R.id.id_flowlayout);
            iv_app_image = v.findViewById(R.id.iv_app_image);
            tv_post_time = v.findViewById(R.id.tv_post_time);
        }

        void bind(Content.Media media) {
            // Only records the URI; nothing else in the holder changes.
            mediaUri = media.mediaUri;
        }
    }

    /**
     * Static nested holder that cannot reach the adapter's fields, so every listener for category
     * posts is set in onBindViewHolder instead.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        static final int LAYOUT_RES = R.layout.vh_video_player;
        IconCountView tagView;
        TextView title;

        private static final String TAG = "Toro:Basic:Holder";
        boolean mIsPlayAble;

        LinearLayoutCompat playerContainer;
        ImageView posterView;

        ImageView ivUserImage;
        TextView tvUserName;
        IconCountView tvSpecial;
        ImageView iv_app_image;
        TextView tv_app_name, tv_post_time;
        LinearLayout ll_app_detail;
        private TagFlowLayout mAppCategory;

        public CategoryViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            tagView = v.findViewById(R.id.tag_view);
            posterView = v.findViewById(R.id.posterView);
            playerContainer = v.findViewById(R.id.playerContainer);

            ivUserImage = v.findViewById(R.id.iv_user_image);
            tvUserName = v.findViewById(R.id.tv_user_name);
            tvSpecial = v.findViewById(R.id.tag_view);
            tv_post_time = v.findViewById(R.id.tv_post_time);
            iv_app_image = v.findViewById(R.id.iv_app_image);
            mAppCategory = v.findViewById(R.id.id_flowlayout);
            tv_app_name = v.findViewById(R.id.tv_app_name);
            // Toggled in onBindViewHolder according to downloader_game_id.
            ll_app_detail = v.findViewById(R.id.ll_app_detail);

        }

    }

    /**
     * Inner holder, so its card click can read dataList and mContext at click time.
     */
    class StaggeredGameViewHolder extends RecyclerView.ViewHolder {
        IconCountView tagView;
        TextView title;
        TextView tv_app_name;
        private CardView mCardContainer;
        ImageView iv_app_image;
        boolean mIsPlayAble;
        Uri mediaUri;

        private TagFlowLayout mAppCategory;
        LinearLayoutCompat playerContainer;
        ImageView posterView;

        ImageView ivUserImage;
        TextView tvUserName;
        IconCountView tvSpecial;
        TextView  tv_post_time;

        public StaggeredGameViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            tagView = v.findViewById(R.id.tag_view);
            iv_app_image = v.findViewById(R.id.iv_app_image);
            posterView = v.findViewById(R.id.posterView);

            ivUserImage = v.findViewById(R.id.iv_user_image);
            tvUserName = v.findViewById(R.id.tv_user_name);
            tvSpecial = v.findViewById(R.id.tag_view);
            tv_app_name = v.findViewById(R.id.tv_app_name);
            mAppCategory = v.findViewById(R.id.id_flowlayout);
            tv_post_time =v.findViewById(R.id.tv_post_time);

            mCardContainer = v.findViewById(R.id.iv_card_container);
            mCardContainer.setOnClickListener(v1 -> {
                // The position is read when the click happens, not when the holder was bound, so
                // it follows later inserts.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Sends two analytics events, then opens the game detail screen with the item's id
                // as game_id.
                StatService.onEvent(mContext, "SquareGameDetail", "广场查看收录游戏详情", 1);
                DataAPI dataAPI = DataAPI.sharedInstance(mContext);
                dataAPI.track("SquareEnterGameDetail", "", "game_id", dataList.get(position).info.id);
                Intent intent = new Intent(mContext, GameDetailActivity.class);
                intent.putExtra("game_id", dataList.get(position).info.id);
                mContext.startActivity(intent);


            });
        }

    }
}
