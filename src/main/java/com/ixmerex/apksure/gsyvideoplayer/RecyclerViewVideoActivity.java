/*
 * Shows a game's video entries in a vertical RecyclerView built in code, one player per row.
 * onCreate reads the game id and requests the game's category list ordered by created_at. When the
 * observed result arrives, it keeps only entries of list type 2 and hands them to a new
 * VideoAdapter. The lifecycle callbacks forward pause, resume and destroy to GSYVideoManager, so
 * playback follows the activity.
 */
package com.ixmerex.apksure.gsyvideoplayer;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.gsyvideoplayer.video.SampleCoverVideo;
import com.ixmerex.apksure.network.ApiService;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/** A game's videos (its category entries of list type 2), one player a row, newest first. */
public class RecyclerViewVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        // A missing extra yields 0, which is still sent as the id.
        int gameId = getIntent().getIntExtra("game_id", 0);
        ApiService.create("https://api.gamehub.example/", ApkService.class)
                .getCategoryList(gameId, "created_at").observe(this, categoryList -> {
                    // If any level of the result is null, the list gets no adapter and stays
                    // empty.
                    if (categoryList == null || categoryList.data == null || categoryList.data.list == null) {
                        return;
                    }
                    List<GameDetail.CategoryBean> videos = new ArrayList<>();
                    for (GameDetail.CategoryBean bean : categoryList.data.list) {
                        if (bean.list_type == 2) {
                            videos.add(bean);
                        }
                    }
                    // Each result that arrives replaces the adapter with a new one over the
                    // filtered entries.
                    list.setAdapter(new VideoAdapter(videos));
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players so no playback outlives the activity.
        GSYVideoManager.releaseAllVideos();
    }

    private static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GameDetail.CategoryBean> mVideos;

        VideoAdapter(List<GameDetail.CategoryBean> videos) {
            mVideos = videos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SampleCoverVideo player = new SampleCoverVideo(parent.getContext());
            player.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDisplayMetrics().widthPixels * 9 / 16));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
            // the player itself is the item view.
            return new RecyclerView.ViewHolder(player) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameDetail.CategoryBean bean = mVideos.get(position);
            SampleCoverVideo player = (SampleCoverVideo) holder.itemView;
            player.loadCoverImage(bean.thumb, 0);
            // setUpLazy defers preparing the stream until playback starts, so binding a row does
            // not open the video.
            player.setUpLazy(bean.src, true, null, null, bean.title);
        }

        /**
         * Releases the player of a row leaving the screen before its view is reused for another
         * entry.
         */
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            ((StandardGSYVideoPlayer) holder.itemView).release();
        }

        @Override
        public int getItemCount() {
            return mVideos.size();
        }
    }
}
