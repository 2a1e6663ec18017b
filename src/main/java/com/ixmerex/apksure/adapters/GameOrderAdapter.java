/*
 * Shows a scrolling list of upcoming games the user can reserve, one card per DownloadApp, built
 * from its PackageMeta. setData and clear manage the backing list, onCreateViewHolder inflates
 * each card, and bindData fills in name, area and developer, a recommendation tag, up to three
 * images, a rounded icon, a reserve button and a release note. The ViewHolder reads its position
 * when an event fires and passes card focus, card clicks and reserve-button clicks to the
 * OnItemInteractionListener given through setInteractionListener. The constructor registers the
 * adapter with Aria's download manager and unregisters it when the given lifecycle reaches
 * ON_DESTROY.
 */
package com.ixmerex.apksure.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameOrderAdapter extends RecyclerView.Adapter<GameOrderAdapter.ViewHolder> {

    private RecyclerView recyclerView;
    /**
     * Backing list for every row. After setData on an empty adapter this is the caller's own list
     * object, so the adapter and the caller share it.
     */
    private List<DownloadApp> mApps = new ArrayList<>();
    private SimpleDateFormat mInstallOrUpdateDateSdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private long mTaskId = -1;
    private TagFlowLayout mGameTag;
    Apk apkTmp;
    Button btnGetcode;
    ApkSurePreferences preferences;
    private UpdateDialog updateDialog;
    List<String> updatingList;
    LifecycleOwner mLifecycleOwner;
    private Context context;

    /**
     * Registration with Aria is tied to mLifecycleOwner: the observer below removes it on
     * ON_DESTROY, so the adapter stays registered for as long as that owner lives. The stats
     * service is started and the stored update list is loaded once per adapter.
     */
    public GameOrderAdapter(Context context, LifecycleOwner mLifecycleOwner) {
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
        // The cast below requires the item animator to be a SimpleItemAnimator; a null animator or
        // another type throws. With change animations off, notifyItemChanged rebinds a row in
        // place without a cross-fade.
        this.recyclerView = recyclerView;

        // Don't animate item changes
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private LayoutInflater mInflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // mInflater is used by the tag views in bindData, so binding relies on onCreateViewHolder
        // having run at least once first.
        mInflater = LayoutInflater.from(context);
        // Every row uses the same card layout, whatever viewType getItemViewType returns.
        @LayoutRes
        final int layoutRes = R.layout.item_release_order;
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false));
    }

    /**
     * Scrolls so that item n is shown. Example: with visible items 3 to 8, n = 5 is on screen, so
     * its child (index 5 - 3 = 2) is scrolled to the top edge. n = 2 or n = 10 is off screen, so
     * scrollToPosition is used instead.
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts from the first visible child, not from the adapter start;
            // scrolling by that child's top offset puts it at the top of the list.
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

    public void bindData(@NonNull ViewHolder holder, @NonNull DownloadApp app) {
        // Every part of the card is set again on each call, so a recycled holder takes its content
        // from this row only.
        final PackageMeta pkg = app.packageMeta();

        holder.mAppName.setText(app.packageMeta().name);
        holder.mAppReleaseDate.setText(String.format("%s | %s", pkg.area, pkg.developer));

        //Reservation button text
        holder.downloadButton.setText((pkg.has_subscribed == 0) ? "预约" : "已预约");
        // has_subscribed 1 removes the click listener, so tapping the button does nothing. Any
        // value other than 0 or 1 shows the subscribed label but keeps the listener.
        if (pkg.has_subscribed == 1) {
            holder.downloadButton.setOnClickListener(null);
        } else {
            holder.downloadButton.setOnClickListener(holder.downloadClickListener);
        }
        //Game tag list
        List<String> recommendData = new ArrayList<>();
        recommendData.add(pkg.getRecommendTypeString()); // Recommendation category text

        // recommendData holds a single entry, the category text, and the tag view built below
        // styles it from pkg.recommend_type.
        holder.mAppCategory.setAdapter(new TagAdapter<String>(recommendData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                @SuppressLint("InflateParams") TextView tv = (TextView) mInflater.inflate(R.layout.tag_item_recommend, holder.mAppCategory, false);

                // recommend_type 0 hides the tag, 2 and 3 choose blue and green backgrounds, and
                // any other value keeps the layout's own background.
                if (pkg.recommend_type == 0) {
                    tv.setVisibility(View.GONE);
                } else if (pkg.recommend_type == 2) {
                    tv.setBackgroundResource(R.drawable.bg_layout_tag_main_blue);
                } else if (pkg.recommend_type == 3) {
                    tv.setBackgroundResource(R.drawable.bg_layout_tag_main_green);
                }
                tv.setText(s);
                return tv;
            }
        });

        // One cross-fade factory is shared by every Glide load in this bind.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(). setCrossFadeEnabled(true).build();
        //Banner images
        if (pkg.is_thumb_vertical == 1) {
            // Vertical thumbnails read img entries 0, 1 and 2, one per image slot, so img must
            // hold at least three URLs.
            holder.mAppBanner.setVisibility(View.VISIBLE);
            holder.mAppBanner2.setVisibility(View.VISIBLE);
            holder.mAppBanner3.setVisibility(View.VISIBLE);
            Glide.with(holder.mAppBanner).load(pkg.img.get(0))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner);
            Glide.with(holder.mAppBanner2).load(pkg.img.get(1))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner2);
            Glide.with(holder.mAppBanner3).load(pkg.img.get(2))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner3);
        } else if (pkg.banner == null || pkg.banner.isEmpty()) {
            // A null or empty banner list hides all three image slots.
            holder.mAppBanner.setVisibility(View.GONE);
            holder.mAppBanner2.setVisibility(View.GONE);
            holder.mAppBanner3.setVisibility(View.GONE);
        } else {
            // Otherwise only the first banner URL is loaded, into the first slot, and the other
            // two slots are hidden.
            holder.mAppBanner.setVisibility(View.VISIBLE);
            Glide.with(holder.mAppBanner).load(pkg.banner.get(0))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mAppBanner);
            holder.mAppBanner2.setVisibility(View.GONE);
            holder.mAppBanner3.setVisibility(View.GONE);
        }
        //Game icon
        Glide.with(holder.mAppIcon).load(pkg.iconUrl).transition(DrawableTransitionOptions.withCrossFade(factory))
                .diskCacheStrategy(DiskCacheStrategy.ALL).apply(GlideUtil.getRoundRe(context, 4)).into(holder.mAppIcon);
        //Note or expected release date
        if (pkg.pub_at == 0) {
            // With pub_at 0 the note shows sub_name instead of a date.
            holder.mAppNote.setText(pkg.sub_name);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("预计yyyy年MM月dd日", Locale.getDefault());
            // pub_at is read as seconds since the epoch and scaled to milliseconds. For example,
            // 86400 becomes 86400000, one day after the epoch, formatted in the device's default
            // time zone and then given the suffix below.
            long lt = (pkg.pub_at) * 1000L;
            String d = format.format(lt);
            String mSubName = d+"上线";
            holder.mAppNote.setText(mSubName);
        }
    }

    /**
     * When the current list is empty the adapter adopts the caller's list object itself; otherwise
     * it appends the new elements. For example, setData(A) on an empty adapter makes mApps be A,
     * so a later clear() empties A as well.
     */
    public void setData(@NonNull List<DownloadApp> apps) {
        if (mApps == null || mApps.size() == 0) {
            mApps = apps;
        } else {
            mApps.addAll(apps);
        }
        // Every row is rebound, since no changed range is reported.
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the holder's image load before RecyclerView reuses it.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the hash of the package name, so two packages whose names have the same
        // hash get the same id.
        return mApps.get(position).packageMeta().packageName.hashCode();
    }

    public void clear() {
        mApps.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null when no context is given; otherwise returns the string resource formatted with
     * args.
     */
    protected final String getText(Context context, @StringRes int textResId, Object... args) {
        return (context != null) ? context.getString(textResId, args) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and viewType in onCreateViewHolder equals the position.
        return position;
    }

    public boolean replace(@NonNull DownloadApp what, int index) {
        // Both replace overloads leave the list unchanged and always return false.
        return false;
    }

    public boolean replace(@NonNull GameDownloadTask what, int index) {
        return false;
    }

    /**
     * Callbacks that the ViewHolder fires with the row's DownloadApp looked up from mApps at event
     * time.
     */
    public interface OnItemInteractionListener {
        void onItemFocusChanged(boolean hasFocus, int position, DownloadApp data);

        void onDownloadItemClicked(DownloadApp app, View view);

        void onDownloadButtonClicked(DownloadApp data, MaterialButton btn);
    }

    /**
     * Holds the card's views and sets up its listeners once at creation; bindData later only
     * changes content and the button listener.
     */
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
        private MaterialButton downloadButton;
        private View.OnClickListener downloadClickListener;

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
            // mGameTag is a field of the adapter, so each new holder overwrites it; it ends up
            // holding the tag view of the most recently created holder.
            mGameTag = itemView.findViewById(R.id.tv_game_tag);
            downloadButton = itemView.findViewById(R.id.download_button);

            mCardContainer.setOnFocusChangeListener((v, hasFocus) -> {
                // The position is read when the event fires, not when the row is bound. A value of
                // -1 (RecyclerView.NO_POSITION) means the holder has no current position, so the
                // event is dropped rather than read from mApps.
                final int position = getAdapterPosition();
                if (position == -1) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemFocusChanged(hasFocus, position, mApps.get(position));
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

            // Stored as a field so bindData can detach and reattach this same listener as the
            // reservation state changes.
            downloadClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = getAdapterPosition();
                    if (position == -1) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onDownloadButtonClicked(mApps.get(position), (MaterialButton)view);
                    }
                }
            };
            // Attached by default; bindData clears it for rows that are already reserved.
            downloadButton.setOnClickListener(downloadClickListener);
        }

        void recycle() {
            // Only the icon request is cancelled here; the banner loads are replaced by the next
            // bind's loads.
            Glide.with(mAppIcon).clear(mAppIcon);
        }
    }
}
