/*
 * Shows a vertically paged feed of videos fetched page by page from a remote API, plays the video
 * on the selected page and reports how long each was watched. initData appends each reply to
 * videoList, which the adapter built from the first page shares, and further pages come from
 * either the load-more gesture or a prefetch in the page callback. Page selection, resume and
 * auto-advance all end in playPosition, which finds the laid-out holder, starts it and records the
 * start time that the first page callback later turns into a watch report. The flags isVisible,
 * isLoading and isDataloaded gate playback and fetching.
 */
package com.ixmerex.apksure.gsyvideoplayer;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.arialyy.aria.core.Aria;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.gsyvideoplayer.adapter.ViewPagerAdapter;
import com.ixmerex.apksure.gsyvideoplayer.bean.Video;
import com.ixmerex.apksure.gsyvideoplayer.holder.RecyclerItemNormalHolder;
import com.ixmerex.apksure.network.ApiService;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewPager2Fragment extends Fragment {
    private static final String TAG = "VideoPlayerFragment";
    /**
     * Shared by reference with the adapter, so appending here and then notifying a range is how
     * new pages reach the pager.
     */
    private List<Video.DataBean.VideoDataBean> videoList = new ArrayList<>();
    /**
     * Number of the page to request; only the value 1 takes the adapter-building path in initData.
     */
    private int page = 1;
    ViewPager2 viewPager2;
    RefreshLayout refreshLayout;
    /**
     * Holder most recently started by playPosition; the first page callback reads its video id
     * when reporting.
     */
    RecyclerItemNormalHolder recyclerItemNormalHolder;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Current pager position, set by onPageSelected or advanced by onNextFragment.
     */
    private int fragmentIndex = 0;
    /**
     * Own visibility flag, set in onResume and setUserVisibleHint and cleared in onPause; separate
     * from Fragment.isVisible().
     */
    private boolean isVisible = false;
    private boolean isFirstLoad = true;
    private boolean isDataloaded = false;
    /**
     * True while a listVideos request is outstanding; the prefetch check and onResume skip
     * fetching while it is set.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_view_pager2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unRegister call in onDestroy.
        Aria.download(this).register();
        initView(view);
        // Reset in onDestroyView, so a recreated view loads and registers again, from page 1 into
        // an emptied videoList, and builds an adapter for its new pager.
        if (isFirstLoad) {
            initData();
            initEvent();
            isFirstLoad = false;
        }
    }

    protected void initView(View view) {
        viewPager2 = view.findViewById(R.id.view_pager2);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position != 0 && recyclerItemNormalHolder != null) {
                    // The long argument selects the timed overload, so the video last started by
                    // playPosition is reported with milliseconds since it began. The first page is
                    // never reported, nor anything before playPosition has found a holder.
                    viewedVideo(recyclerItemNormalHolder.mVideoModel.id, System.currentTimeMillis() - startTime);
                }
            }
        });
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh and automatic load-more are both off, so more pages come only from the
        // load-more gesture or the prefetch in the page callback.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Load-more advances the page and asks initData to move on to the next video once the
            // reply is appended.
            ++page;
            initData(true);
        });

        // Keeps one page on each side of the current one attached to the pager.
        viewPager2.setOffscreenPageLimit(1);
    }


    protected void initData() {
        initData(true);
    }

    public void initData(boolean needNextFragment) {
        // Set before the request and cleared by any reply, including a null one, in onChanged.
        isLoading = true;
        ApiService
                .create("https://api.videoapp.example/", ApkService.class)
                .listVideos(page)
                .observe(requireActivity(), new Observer < Video > () {
                    @Override
                    public void onChanged(Video video) {
                        isLoading = false;
                        // A null reply, or one without data, only clears isLoading: nothing is
                        // appended and finishLoadMore is not called.
                        if (video != null && Objects.requireNonNull(video).data != null) {
                            isDataloaded = true;
                            WaitDialog.dismiss();
                            // start is the size before appending, so with 20 items and 10 new ones
                            // the adapter is told of 10 rows inserted at position 20.
                            int start = videoList.size();
                            videoList.addAll(video.data.list);
                            // Only the first page builds the adapter. Later pages, or a fragment
                            // no longer attached, append to videoList, which the adapter already
                            // shares, and announce the new rows to it.
                            if (!isAdded() || page != 1) {
                                if (viewPagerAdapter != null) {
                                    viewPagerAdapter.notifyItemRangeInserted(start, videoList.size() - start);
                                }
                                if (needNextFragment) {
                                    onNextFragment();
                                }
                                refreshLayout.finishLoadMore();
                                return;
                            }
                            viewPagerAdapter = new ViewPagerAdapter(
                                    requireActivity(),
                                    getViewLifecycleOwner(),
                                    getChildFragmentManager(),
                                    videoList
                            );
                            viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                            viewPager2.setAdapter(viewPagerAdapter);
                            // This second callback is added only together with the adapter; the
                            // one from initView handles watch reporting.
                            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                    Log.d(TAG, "onPageSelected " + fragmentIndex + " " + position);
                                    ViewPager2Fragment.this.onPageSelected(position);
                                    // Prefetches when fewer than 10 items remain past the selected
                                    // one. With 20 items, selecting position 11 leaves 9 and
                                    // requests the next page; further selections wait until that
                                    // reply has arrived.
                                    if (!isLoading && videoList != null && videoList.size() - position < 10) {
                                        ++page;
                                        initData(false);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    public void onPageSelected(int position) {
        this.fragmentIndex = position;
        GSYVideoManager.instance().getPlayPosition();
        // Playback follows selection only while the fragment counts as visible; otherwise onResume
        // plays fragmentIndex later.
        if (isVisible == true) {
            playPosition(position);
        }
    }

    public void onNextFragment() {
        // Advances fragmentIndex first and compares the new value with the list size, so 19
        // becomes 20 and the pager moves when 30 items are loaded.
        if (++fragmentIndex <= videoList.size()) {
            viewPager2.setCurrentItem(fragmentIndex);
            // The delay gives the pager time to settle on the new item before its holder is looked
            // up; fragmentIndex is read when the runnable runs, not when it is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playPosition(fragmentIndex);
                }
            }, 250);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the analytics page timing that onDestroy ends under the same page name.
        StatService.onPageStart(requireContext(), "视频Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
        isVisible = true;
        if (isDataloaded) {
            // Posted so the holder lookup runs after the current main-thread work, giving the
            // pager a chance to lay out its pages.
            viewPager2.post(new Runnable() {
                @Override
                public void run() {
                    playPosition(fragmentIndex);
                }
            });
        } else if (!isLoading) {
            // Nothing has loaded yet and no request is pending, so fetch without advancing to
            // another video.
            initData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every player, then drops the download listener that onViewCreated registered.
        GSYVideoManager.releaseAllVideos();
        Aria.download(this).unRegister();

        StatService.onPageEnd(requireContext(), "视频Fragment");
    }

    protected void initEvent() {

    }

    private long startTime;

    private void playPosition(int position) {
        // Returns only when both the framework's isVisible() and the own flag are false; either
        // one being true lets playback go ahead.
        if (!isVisible() && !isVisible) {
            return;
        }
        Log.d(TAG, "playPosition");

        int firstItem = position;
        // Casts the pager's first child to the RecyclerView that ViewPager2 uses internally; a
        // position not yet laid out yields null, and then nothing plays and startTime keeps its
        // old value.
        RecyclerView.ViewHolder holder = ((RecyclerView) viewPager2.getChildAt(0)).findViewHolderForAdapterPosition(firstItem);
        if (holder != null) {
            // The cast relies on each page holder being a RecyclerItemNormalHolder.
            recyclerItemNormalHolder = (RecyclerItemNormalHolder) holder;
            recyclerItemNormalHolder.play();
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only ever sets the flag; a false hint leaves it as it was, and onPause is what clears
        // it.
        if (isVisibleToUser) {
            isVisible = true;
        }
        Log.i(TAG, "setUserVisibleHint:  " + isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = true;
        page = 1;
        videoList.clear();
    }

    /**
     * 记录观看过的视频，观看时间固定为1
     */
    public void viewedVideo(int videoId, int unused) {
        // execute() runs the request synchronously, so it goes on a new thread; the second
        // argument is not used and an IOException is only printed.
        new Thread(() -> {
            try {
                ApiService
                        .create("https://api.videoapp.example/", ApkService.class)
                        .viewedVideo(
                                videoId,
                                1L
                        )
                        .execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 记录观看过的视频，传入视频id，和观看时间（毫秒）
     */
    public void viewedVideo(int videoId, long time) {
        // Converts to whole seconds by integer division: 2500 ms is sent as 2, and anything under
        // 1000 ms as 0.
        new Thread(() -> {
            try {
                ApiService
                        .create("https://api.videoapp.example/", ApkService.class)
                        .viewedVideo(
                                videoId,
                                time / 1000
                        )
                        .execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
