/*
 * Shows a scrolling list of recommended games, one card per DownloadApp, built from its
 * PackageMeta: name, area and developer, a row of tags, up to three images, a rounded icon and a
 * subtitle. setData and clear manage the backing list and bindData fills each card. The ViewHolder
 * turns card focus and card clicks into OnItemInteractionListener calls, finding the row in mApps
 * when the event fires, and gives haptic feedback on a long press. The constructor registers with
 * Aria's download manager and unregisters when the given lifecycle reaches ON_DESTROY.
 */
package com.ixmerex.apksure.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.appupdateversion.UpdateDialog;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.download.GameDownloadTask;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameRecommendAdapter extends RecyclerView.Adapter<GameRecommendAdapter.ViewHolder> {

    private RecyclerView recyclerView;
    private List<DownloadApp> mApps = new ArrayList<>();
    /**
     * Month.day pattern used for the release-date tag in bindData.
     */
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("MM.dd", Locale.getDefault());
    private long mTaskId = -1;
    Apk apkTmp;
    Button btnGetcode;
    ApkSurePreferences preferences;
    private UpdateDialog updateDialog;
    List<String> updatingList;
    LifecycleOwner mLifecycleOwner;
    private Context context;

    /**
     * The Aria registration lasts until mLifecycleOwner reaches ON_DESTROY. The constructor also
     * starts the stats service and loads the stored update list into updatingList.
     */
    public GameRecommendAdapter(Context context, LifecycleOwner mLifecycleOwner) {
        Aria.download(this).register();
        this.context = context;
        this.mLifecycleOwner = mLifecycleOwner;
        mLifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Aria.download(this).unRegister();
            }
        });
        StatService.start(context);
        preferences = new ApkSurePreferences(context);
        //Get updating list
        updatingList = preferences.getUpdateApk(null, null);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast below throws unless the item animator is a SimpleItemAnimator. Turning off
        // change animations lets notifyItemChanged rebind a row without a cross-fade.
        this.recyclerView = recyclerView;

        // Don't animate item changes
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private LayoutInflater mInflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // The tag views built in bindData use mInflater, so at least one holder must be created
        // before any row is bound.
        mInflater = LayoutInflater.from(context);
        @LayoutRes final int layoutRes = R.layout.item_release_recommend;
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false));
    }

    /**
     * Brings item n into view. Example: with items 10 to 14 visible, n = 12 is child 12 - 10 = 2
     * and is scrolled up by its top offset; n = 4 or n = 20 falls to scrollToPosition.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    public void setInteractionListener(OnItemInteractionListener listener) {
        mListener = listener;
    }

    private OnItemInteractionListener mListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder, mApps.get(position));
    }

    /**
     * Rebuilds the tags, images, icon and text of the card on every call, so a reused holder shows
     * only this row's data.
     */
    public void bindData(@NonNull ViewHolder holder, @NonNull DownloadApp app) {
        final PackageMeta mPkg = app.packageMeta();

        holder.mAppName.setText(app.packageMeta().name);
        holder.mAppReleaseDate.setText(String.format("%s | %s", mPkg.area, mPkg.developer));

        //Game tag list
        List<String> mDate = new ArrayList<>();
        // Tags are added in order: an ad tag when is_ad is 1, then a recommendation tag when
        // is_recommend is 1. A row with both flags gets two tags.
        if (mPkg.is_ad == 1) mDate.add("AD");
        if (mPkg.is_recommend == 1) mDate.add("推荐");
        // The date tag appears only when neither flag set a tag. pub_at is taken as seconds and
        // scaled to milliseconds before month.day formatting, so pub_at 86400 becomes 86400000 ms,
        // one day after the epoch, in the default time zone.
        if (mDate.size() == 0) mDate.add(mInstallOrUpdateDateSdf.format((mPkg.pub_at * 1000L)) + " 上线");

        holder.mAppCategory.setAdapter(new TagAdapter<String>(mDate) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                @SuppressLint("InflateParams") TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_recommend, holder.mAppCategory, false);

                // The background is chosen by matching the tag's text: the ad tag is orange, the
                // recommendation tag green and the date tag dark. Any other text keeps the
                // layout's own background.
                if (mDate.get(position).equals("AD")) {
                    tv.setBackgroundResource(R.drawable.bg_layout_tag_main_oran);
                } else if (mDate.get(position).equals("推荐")) {
                    tv.setBackgroundResource(R.drawable.bg_layout_tag_main_green);
                } else if (mDate.get(position).contains("上线")) {
                    tv.setBackgroundResource(R.drawable.bg_layout_tag_main_dark);
                }
                tv.setText(s);
                return tv;
            }
        });

        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(). setCrossFadeEnabled(true).build();
        //Banner images
        if (mPkg.is_thumb_vertical == 1) {
            // Vertical thumbnails read img entries 0, 1 and 2, so img must hold at least three
            // URLs.
            holder.mAppBanner2.setVisibility(View.VISIBLE);
            holder.mAppBanner3.setVisibility(View.VISIBLE);
            Glide.with(holder.mAppBanner).load(mPkg.img.get(0))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner);
            Glide.with(holder.mAppBanner2).load(mPkg.img.get(1))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner2);
            Glide.with(holder.mAppBanner3).load(mPkg.img.get(2))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner3);
        } else {
            // Non-vertical rows read banner entry 0 with no check, so banner must be non-null and
            // non-empty here.
            Glide.with(holder.mAppBanner).load(mPkg.banner.get(0))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner);
            holder.mAppBanner2.setVisibility(View.GONE);
            holder.mAppBanner3.setVisibility(View.GONE);
        }
        //Game icon
        Glide.with(holder.mAppIcon).load(mPkg.iconUrl).apply(GlideUtil.getRoundRe(context, 4))
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppIcon);
        //Note
        holder.mAppNote.setText(mPkg.sub_name);
    }

    /**
     * An empty adapter takes the caller's list object itself; a non-empty one appends to its own
     * list. After setData(A) on an empty adapter, clear() also empties A.
     */
    public void setData(@NonNull List<DownloadApp> apps) {
        if (mApps == null || mApps.size() == 0) {
            mApps = apps;
        } else {
            mApps.addAll(apps);
        }
        // No range is reported, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the icon load before the holder is reused.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the package name's hash, so names with the same hash share an id.
        return mApps.get(position).packageMeta().packageName.hashCode();
    }

    public void clear() {
        mApps.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null without a context, otherwise the formatted string resource.
     */
    protected final String getText(Context context, @StringRes int textResId, Object... args) {
        return (context != null) ? context.getString(textResId, args) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only ever reused
        // for the same position.
        return position;
    }

    public boolean replace(@NonNull DownloadApp what, int index) {
        // Both replace overloads always return false and leave mApps unchanged.
        return false;
    }

    public boolean replace(@NonNull GameDownloadTask what, int index) {
        return false;
    }

    /**
     * Listener for row events; each callback receives the row's DownloadApp, looked up when the
     * event fires.
     */
    public interface OnItemInteractionListener {
        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp data);

        void onDownloadItemClicked(DownloadApp app, View view);

        void onDownloadButtonClicked(DownloadApp data, ImageView btn);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mAppName;
        private TextView mAppReleaseDate;
        private TagFlowLayout mAppCategory;
        private ImageView mAppIcon;
        private TextView mAppNote;         //Item Description
        private ImageView mAppBanner;
        private ImageView mAppBanner2;
        private ImageView mAppBanner3;
        private CardView mCardContainer;

        private ViewHolder(View itemView) {
            super(itemView);
            mAppName = itemView.findViewById(R.id.tv_app_name);
            mAppReleaseDate = itemView.findViewById(R.id.tv_date_release);
            mAppCategory = itemView.findViewById(R.id.tv_game_tag);
            mAppIcon = itemView.findViewById(R.id.iv_app_icon);
            mAppNote = itemView.findViewById(R.id.tv_note_release);
            mAppBanner = itemView.findViewById(R.id.pop_app_banner);
            mAppBanner2 = itemView.findViewById(R.id.pop_app_banner2);
            mAppBanner3 = itemView.findViewById(R.id.pop_app_banner3);
            mCardContainer = itemView.findViewById(R.id.iv_card_container);

            mCardContainer.setOnFocusChangeListener((v, hasFocus) -> {
                // The position is read at event time; -1 (RecyclerView.NO_POSITION) means the
                // holder has no current row, so nothing is reported.
                final int position = getAdapterPosition();
                if (position == -1) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemFocusChanged(hasFocus, position, mApps.get(position));
                }
            });

            mCardContainer.setOnLongClickListener(new View.OnLongClickListener() {

                // FLAG_IGNORE_VIEW_SETTING makes the feedback play even when the view's own haptic
                // setting is turned off.
                @Override
                public boolean onLongClick(View view) {
                    //Long press gives haptic feedback.
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            mCardContainer.setOnClickListener(view -> {
                final int position = getAdapterPosition();
                if (position == -1) {
                    return;
                }
                if (mListener != null) {
                    mListener.onDownloadItemClicked(mApps.get(position), view);
                }
            });
        }

        void recycle() {
            // Cancels only the icon's Glide request; the banner loads are replaced when the holder
            // is bound again.
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }
}
