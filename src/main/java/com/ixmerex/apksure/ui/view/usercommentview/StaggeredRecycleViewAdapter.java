/*
 * Renders a game detail feed that mixes three card kinds, chosen per item by its list_type: 1 is a
 * user comment, 2 is an inline video, 3 is a version update note. getItemViewType hands list_type
 * to onCreateViewHolder, which inflates the matching layout and holder, and onBindViewHolder fills
 * that holder and wires clicks that open other screens, send analytics events or call ApkService
 * through LiveData. Video callbacks write the current player and the play and full-screen flags
 * into adapter fields. The host later reads those fields through clearCache, isFull,
 * onConfigurationChanged, onBackPressed and onDestroy, so it must forward those lifecycle calls
 * here.
 */
package com.ixmerex.apksure.ui.view.usercommentview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.DetailVersion;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.gsyvideoplayer.RecyclerViewVideoActivity;
import com.ixmerex.apksure.gsyvideoplayer.video.SampleCoverVideo;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.CommentDetailActivity;
import com.ixmerex.apksure.ui.activities.GameDetailUpdateActivity;
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
import com.ixmerex.apksure.ui.fragments.GameDetailUpdateFragment;
import com.ixmerex.apksure.ui.view.iconcountview.IconCountView;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.GlideUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.button.MaterialButton;
import com.misaza.analytics.android.sdk.DataAPI;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;
import java.util.Objects;

/**
 * Holds one list of CategoryBean items plus the GameDetail.Data for the whole page, which the
 * update check and download metadata read instead of the item's own fields.
 */
public class StaggeredRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Also used as the play tag on every video player bound here.
   */
  public static final String TAG = StaggeredRecycleViewAdapter.class.getSimpleName();
  private List<GameDetail.CategoryBean> dataList;
  public List<GameDetail.CategoryBean> getDataList() {
    return dataList;
  }

  /**
   * Set true when a video is prepared and false when it completes; together with itemPlayer and
   * curPlayer it decides whether onConfigurationChanged and onDestroy act at all.
   */
  protected boolean isPlay;
  // 视频控件
  private StandardGSYVideoPlayer itemPlayer, curPlayer;
  /**
   * Flipped by the enter and quit full-screen callbacks and read through isFull().
   */
  protected boolean isFull;
  // 屏幕方向工具类
  protected OrientationUtils orientationUtils;

  // 上下文
  Context mContext;
  // 游戏详细信息
  GameDetail.Data  mGameDetail;
  //带参数的构造，用于初始化数据
  public StaggeredRecycleViewAdapter(Context context, List<GameDetail.CategoryBean> data, GameDetail.Data gameDetail) {
    // The list is kept as given, so getDataList returns the same list that getItemCount,
    // getItemViewType and binding read.
    this.dataList = data;
    this.mContext = context;
    this.mGameDetail = gameDetail;
  }
  //创建新列表项 View（被布局管理器调用）
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;

    // viewType is the item's list_type; 1 and any unknown value get the comment card, 2 the video
    // card, 3 the update card, so a holder is always returned as the @NonNull contract needs.
    switch (viewType) {
      case 1:
        //加载每个Item的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.vh_video_category, parent, false
        );
        //实例化创建 ViewHolder
        holder = new StaggeredCommentViewHolder(view);
        break;

      case 2:
        //加载每个Item的布局
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.vh_video_player, parent, false
        );
        //实例化创建 ViewHolder
        holder = new StaggeredPlayerViewHolder(view);
        break;

      case 3:
        //加载每个Item的布局
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.vh_video_update, parent, false
        );
        //实例化创建 ViewHolder
        holder = new StaggeredUpdateViewHolder(view);
        break;
      default:
        //加载每个Item的布局
        view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.vh_video_category, parent, false
        );
        //实例化创建 ViewHolder
        holder = new StaggeredCommentViewHolder(view);
        break;
    }
    return holder;
  }

  //数据绑定，将数据赋给每个 ViewHolder
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The casts below rely on getItemViewType having returned this same bean's list_type, so the
    // holder class matches the case taken.
    final GameDetail.CategoryBean categoryBean = dataList.get(position);

    switch (categoryBean.list_type) {
      case 2:
        final StaggeredPlayerViewHolder holder_tg = ((StaggeredPlayerViewHolder) holder);
        holder_tg.title_video.setText(categoryBean.title);
        // The user name label on a video card opens the video list screen for this game, after
        // logging the click to Baidu and DataAPI.
        holder_tg.tvUserName.setOnClickListener(new View.OnClickListener() {
          //点击查看相关视频
          @Override
          public void onClick(View v) {
            // 百度统计
            StatService.onEvent(mContext, "GameDetailActivityVideo", "查看游戏视频", 1);
            // 统计
            DataAPI.sharedInstance(mContext).track("GameDetailViewVideo","","category_id", categoryBean.id);
            // 点击
            Intent intent = new Intent(mContext, RecyclerViewVideoActivity.class);
            intent.putExtra("game_id", categoryBean.game_id);
            mContext.startActivity(intent);
          }
        });
        holder_tg.tv_create_date.setText(categoryBean.created_at_format);

        // 设置视频展示位置;
        if (categoryBean.height != 0 && categoryBean.width != 0) {
          // Only the height is scaled, and only when both sizes are known; a video reported as
          // 1000 high gets a 380 px player.
          holder_tg.gsyVideoPlayer.getLayoutParams().height = (int) (categoryBean.height*0.38);
        }
        holder_tg.gsyVideoPlayer.loadCoverImage(categoryBean.thumb, 0);
        // Setup is lazy with caching on; the title passed here is hidden while inline and shown
        // again on entering full screen.
        holder_tg.gsyVideoPlayer.setUpLazy(categoryBean.src, true, null, null, categoryBean.title);
        //隐藏title
        holder_tg.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        holder_tg.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        holder_tg.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            resolveFullBtn(holder_tg.gsyVideoPlayer);
          }
        });
        //音频焦点冲突时是否释放
        holder_tg.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        holder_tg.gsyVideoPlayer.setShowFullAnimation(!this.getListNeedAutoLand());
        //小屏时不触摸滑动
        holder_tg.gsyVideoPlayer.setIsTouchWiget(false);
        // getListNeedAutoLand returns false here, so full-screen animation, automatic rotation and
        // landscape lock are all switched on.
        holder_tg.gsyVideoPlayer.setRotateViewAuto(!this.getListNeedAutoLand());
        holder_tg.gsyVideoPlayer.setLockLand(!this.getListNeedAutoLand());
        holder_tg.gsyVideoPlayer.setPlayTag(TAG);
        // 记录播放位置
        holder_tg.gsyVideoPlayer.setPlayPosition(position);
        // Lets the player choose full-screen orientation from the video's own size.
        holder_tg.gsyVideoPlayer.setAutoFullWithSize(true);
        // The callback captures this holder, so a recycled view later rebound at another position
        // gets a fresh callback and play position.
        holder_tg.gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

          @Override
          public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
          }

          @Override
          public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            Debuger.printfLog("onPrepared");

            // Read once and passed to initOrientationUtils as the starting landscape state.
            boolean value = holder_tg.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
            //非全屏时静音
            if(!holder_tg.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
              // Inline playback starts muted; onEnterFullscreen unmutes and onQuitFullscreen mutes
              // again, so only full-screen playback is heard.
              GSYVideoManager.instance().setNeedMute(true);
            }
            if (holder_tg.gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
              // In full screen the player is registered as the manager's last listener so playback
              // events still reach it.
              GSYVideoManager.instance().setLastListener(holder_tg.gsyVideoPlayer);
            }
            // The callback's second extra argument is kept as the playing player; clearCache and
            // onDestroy act on it.
            curPlayer =  (StandardGSYVideoPlayer) objects[1];
            itemPlayer = holder_tg.gsyVideoPlayer;
            isPlay = true;
            // Skipped while getListNeedAutoLand returns false, so orientationUtils stays null
            // along the shown paths.
            if(getListNeedAutoLand()) {
              //初始化全屏
              initOrientationUtils(holder_tg.gsyVideoPlayer,value);
              StaggeredRecycleViewAdapter.this.onPrepared();
            }

          }


          @Override
          public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            isFull = false;
            GSYVideoManager.instance().setNeedMute(true);
          }

          //进入全屏
          @Override
          public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            GSYVideoManager.instance().setNeedMute(false);
            isFull = true;

            // The first extra argument is shown as the full-screen title.
            holder_tg.gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

          }
          @Override
          public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            // Clearing the references and flags makes onConfigurationChanged and onDestroy ignore
            // this finished player.
            curPlayer = null;
            itemPlayer = null;
            isPlay = false;
            isFull = false;
            if (getListNeedAutoLand()) {
              StaggeredRecycleViewAdapter.this.onAutoComplete();
            }

          }
        });
        break;

      case 3:
        StaggeredUpdateViewHolder holder_rd = (StaggeredUpdateViewHolder)holder;
        // A version of 2.1 gives the title 版本2.1更新日志.
        holder_rd.title.setText(String.format("版本%s更新日志", categoryBean.version));
        // API 24 and up use the flagged Html.fromHtml overload, older releases the single-argument
        // one; a null or empty note shows 暂无 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          holder_rd.update_note.setText((!TextUtils.isEmpty(categoryBean.release_note)) ? Html.fromHtml(categoryBean.release_note,Html.FROM_HTML_MODE_COMPACT) : "暂无");
        } else {
          holder_rd.update_note.setText(!TextUtils.isEmpty(categoryBean.release_note) ? Html.fromHtml(categoryBean.release_note):"暂无");
        }
        holder_rd.tv_create_date.setText(categoryBean.updated_at_format);
        // Tapping the card body opens the full update list for the item's game_id.
        holder_rd.playerContainer.setOnClickListener(v-> {
          // 统计
          DataAPI.sharedInstance(mContext).track("GameDetailUpdateVersionList","","game_id", categoryBean.game_id);
          // 打开更新列表
          Intent intent = new Intent(mContext, GameDetailUpdateActivity.class);
          intent.putExtra("game_id", categoryBean.game_id);
          mContext.startActivity(intent);
        });
        // The update button checks the server for a newer build and, when one has a log entry,
        // queues its download.
        holder_rd.tv_user_update.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            // 统计
            DataAPI.sharedInstance(mContext).track("GameDetailUpdateVersionList","","game_id", categoryBean.game_id);
            // 开始检测游戏更新
            ApkService apkService = ApiService.create("https://api.store-host.example/", ApkService.class);
            // The check uses the page-level game id, not the item's game_id.
            LiveData<DetailVersion> pkgLiveData =  apkService.checkVersion(mGameDetail.id);
            // mContext must be a LifecycleOwner, or this cast throws; the observer lives as long
            // as that owner.
            pkgLiveData.observe((LifecycleOwner) mContext, new Observer<DetailVersion>() {
              @Override
              public void onChanged(DetailVersion version) {
                // A null response or a response without data is ignored without any message.
                if(version == null || Objects.requireNonNull(version).data == null) {
                  return;
                }

                // An empty new_version shows the server's msg; otherwise a download starts only
                // when data.log is present, and nothing happens if it is null.
                if(version.data != null && Objects.requireNonNull(version).data.new_version.equals("")) {
                  Toast.makeText(mContext, version.msg, Toast.LENGTH_LONG).show();
                } else if(version.data.log != null){
                  Toast.makeText(mContext, "检测到更新，已添加入下载任务", Toast.LENGTH_LONG).show();
                  // The status lookup and the download call run on a new thread rather than the
                  // observer's thread.
                  new Thread(() -> {
                    GooglePendApk cpa = GameDetailUpdateFragment.doCheckDownloadStatus(version.data.log.id);
                    // 判断是否是服务器下载
                    if(cpa == null) {
                      Debug.D("server download failed");
                      return;
                    }
                    // 启动下载
                    GameDetailUpdateFragment.download(new DownloadApp() {
                      @Override
                      public PackageMeta packageMeta() {
                        GameDetail.Data gameDetail = mGameDetail;
                        return new PackageMeta.Builder(gameDetail.package_name)
                                .setLabel(gameDetail.name)
                                .setHasSplits(false)
                                .setIsSystemApp(false)
                                .setId(gameDetail.id)
                                .setVersionCode(cpa.data.game.version_num)
                                .setVersionName(cpa.data.game.version)
                                .setIconUrl(gameDetail.icon)
                                .setApkUrl(cpa.data.game.apk_url)
                                .setObbUrl(null)
                                .setSplitsUrl(cpa.data.game.splits_url)
                                .setSize(gameDetail.size)
                                .setName(gameDetail.name)
                                .build();
                      }
                    }, mContext);
                  }).start();
                }

              }
            });

          }
        });
        break;

      case 1:
        StaggeredCommentViewHolder holderComment = ((StaggeredCommentViewHolder) holder);
        //根据地址刷新图片
        if (categoryBean.img != null && categoryBean.img.size() != 0) {
          Glide.with(holderComment.posterView).load(categoryBean.img.get(0)).into(holderComment.posterView);
        } else {
          Glide.with(holderComment.posterView).clear(holderComment.posterView);
        }
        // Without a URL the title is plain text and its click handler is removed, so a recycled
        // holder does not keep a link from an earlier item.
        if (TextUtils.isEmpty(categoryBean.url)) {
          holderComment.title.setText(categoryBean.name);
          holderComment.title.setOnClickListener(null);
          holderComment.title.setClickable(false);
        } else {
          SpannableString s = new SpannableString(categoryBean.name);
          // The span covers the whole name, from 0 to its length.
          s.setSpan(new URLSpan(categoryBean.url), 0, categoryBean.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          holderComment.title.setText(s);
          holderComment.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // A selection inside the text is taken as a tap on the link and left to the span;
              // otherwise the URL opens in the in-app web screen with the downloader game id.
              if (holderComment.title.getSelectionStart() != -1 || holderComment.title.getSelectionEnd() != -1) { //is a hyperlink, let URLSpan handle it

              } else {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", categoryBean.url);
                intent.putExtra("game_id", categoryBean.downloader_game_id);
                mContext.startActivity(intent);
              }
            }
          });
        }

        // Avatar corners are rounded with a value of 60, and a default avatar shows until the
        // image loads.
        Glide.with(holderComment.ivUserImage).load(categoryBean.user_avatar).apply(GlideUtil.getRoundedCorners(60)).placeholder(R.drawable.default_avatar).into(holderComment.ivUserImage);
        holderComment.tvUserName.setText(categoryBean.user_username);

        // 无视频时显示图片
        if ((categoryBean.video == null || categoryBean.video.size() == 0) && categoryBean.img != null && categoryBean.img.size() != 0) {
          Glide.with(holderComment.posterView).load(categoryBean.img.get(0)).into(holderComment.posterView);
        }

        // 阅读点击
        holderComment.playerContainer.setOnClickListener(view -> {
          Intent intent = new Intent(mContext, CommentDetailActivity.class);
          intent.putExtra("category_id",categoryBean.id);
          mContext.startActivity(intent);
        });

        // 有用点击
        holderComment.tvSpecial.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The click target is tvSpecial, an IconCountView, so the cast holds.
            IconCountView chip = (IconCountView) v;
            try {
              // 喜欢
              ApkService apkService = ApiService.create("https://api.store-host.example/", ApkService.class);
              // The like is sent with the item id and the device's Android id; mContext must also
              // be a LifecycleOwner here.
              apkService.likeCategory(categoryBean.id, DeviceUtil.getAndroidId()).observe((LifecycleOwner) mContext, new Observer<Reply>() {
                @Override
                public void onChanged(Reply reply) {
                  if(reply == null) {
                    return;
                  }

                 // Only code 0 flips the chip's liked state; the reply message is toasted for any
                 // non-null reply.
                 if(reply.getCode() == 0) {
                   chip.praiseChange(!chip.getState());
                 }

                 Toast.makeText(mContext, reply.getMsg(), Toast.LENGTH_SHORT).show();
                }
              });
            } catch (Exception e) {
              // Only errors thrown while building the request or attaching the observer reach
              // here, not failures reported in the reply.
              e.printStackTrace();
              Debug.E("add chip error");
            }
          }
        });
        // Count and state come from the item, with have_like equal to 1 meaning already liked.
        holderComment.tvSpecial.setCount(categoryBean.like_count);
        holderComment.tvSpecial.setState(categoryBean.have_like == 1);
        break;
    }
  }

  /**
   * Opens the given player full screen in its window, with the same call whatever
   * getListNeedAutoLand returns.
   */
  private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
    if (getListNeedAutoLand()) {
      standardGSYVideoPlayer.startWindowFullscreen(mContext,false,false);
    } else {
      standardGSYVideoPlayer.startWindowFullscreen(mContext,false,false);
    }
  }
  /**
   * Clears the cache of the player recorded in onPrepared; does nothing before any video has
   * prepared or after one completes.
   */
  public void clearCache() {
    //清除cache
    if(curPlayer != null) {
      curPlayer.getCurrentPlayer().clearCurrentCache();
    }
  }

  public boolean isFull() {
    return isFull;
  }

  /**
   * Returns false, which sets the player options at bind time and keeps the orientation branches
   * in the callbacks from running.
   */
  public boolean getListNeedAutoLand() {
    return false;
  }

  //初始化方向转换器
  private void initOrientationUtils(StandardGSYVideoPlayer standardGSYVideoPlayer, boolean full) {
    // mContext must be an Activity here; system rotation and gesture control are turned off and
    // the landscape state starts as 1 if full screen, else 0.
    orientationUtils = new OrientationUtils((Activity)mContext, standardGSYVideoPlayer);
    //是否旋转
    orientationUtils.setRotateWithSystem(false);
    //是否可以滑动调整
    orientationUtils.setEnable(false);
    //设置是否全屏
    orientationUtils.setIsLand(full ?1 : 0);
  }

  //全屏动作
  private void resolveFull() {
    //直接横屏
    if(getListNeedAutoLand()) {
      if (orientationUtils != null) {
        orientationUtils.resolveByClick();
      }
    }
  }

  //退出全屏
  private void onQuitFullscreen() {
    //退出全屏
    if(orientationUtils != null) {
      orientationUtils.backToProtVideo();
    }
  }

  /**
   * Called by the completion callback only when auto-landscape is on; it disables and releases the
   * orientation helper and drops it so later calls see null.
   */
  public void onAutoComplete() {
    if (orientationUtils != null) {
      orientationUtils.setEnable(false);
      orientationUtils.releaseListener();
      orientationUtils = null;
    }
    isPlay = false;
  }

  /**
   * Does nothing unless an orientation helper exists; otherwise only disables it.
   */
  public void onPrepared() {
    if (orientationUtils == null) {
      return;
    }
    orientationUtils.setEnable(false);
  }

  /**
   * Forwards a configuration change to the playing item only when a video is playing, an item
   * player is recorded and an orientation helper exists.
   */
  public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    if (isPlay && itemPlayer != null && orientationUtils != null) {
      itemPlayer.onConfigurationChanged(activity,newConfig,orientationUtils, false,true);
    }
  }

  /**
   * May return null, since the helper exists only between prepare and completion or destroy.
   */
  public OrientationUtils getOrientationUtils() {
    return orientationUtils;
  }

  /**
   * Returns the video to portrait when an orientation helper exists; otherwise does nothing.
   */
  public void onBackPressed() {
    if(orientationUtils != null) {
      orientationUtils.backToProtVideo();
    }
  }

  /**
   * Releases the recorded player only while a video is playing, then releases and drops the
   * orientation helper.
   */
  public void onDestroy() {
    if (isPlay && curPlayer != null) {
      curPlayer.getCurrentPlayer().release();
    }
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
      orientationUtils = null;
    }
  }

  // 评论
  static class StaggeredCommentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Views for the comment card, bound once in the constructor and reused on every rebind.
     */
    TextView title;
    IconCountView tagView;
    ImageView posterView;
    boolean mIsPlayAble;
    LinearLayoutCompat playerContainer;
    ImageView ivUserImage;
    TextView tvUserName;
    IconCountView tvSpecial;

    /**
     * tagView and tvSpecial are both looked up from tag_view, so they refer to the same view.
     */
    public StaggeredCommentViewHolder(@NonNull View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.title);
      tagView = itemView.findViewById(R.id.tag_view);
      posterView = itemView.findViewById(R.id.posterView);
      playerContainer = itemView.findViewById(R.id.playerContainer);
      ivUserImage = itemView.findViewById(R.id.iv_user_image);
      tvUserName = itemView.findViewById(R.id.tv_user_name);
      tvSpecial = itemView.findViewById(R.id.tag_view);
    }
  }

  // 更新
  static class StaggeredUpdateViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    LinearLayoutCompat playerContainer;
    ImageView posterView;
    TextView update_note;
    TextView tv_create_date;
    IconCountView tvSpecial;
    MaterialButton tv_user_update;

    /**
     * The title comes from title_release_title rather than the shared title id used by the comment
     * card.
     */
    public StaggeredUpdateViewHolder(@NonNull View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.title_release_title);
      posterView = itemView.findViewById(R.id.posterView);
      playerContainer = itemView.findViewById(R.id.playerContainer);
      update_note = itemView.findViewById(R.id.update_note);
      tvSpecial = itemView.findViewById(R.id.tag_view);
      tv_create_date = itemView.findViewById(R.id.tv_create_date);
      tv_user_update = itemView.findViewById(R.id.tv_user_update);
    }
  }

  // 视频
  static class StaggeredPlayerViewHolder extends RecyclerView.ViewHolder {
    AppCompatTextView title_video;
    IconCountView tagView;
    ImageView posterView;
    LinearLayoutCompat playerContainer;
    TextView tvUserName;
    TextView tv_create_date;
    SampleCoverVideo gsyVideoPlayer;

    /**
     * The player is looked up from video_item_player and typed as SampleCoverVideo, which provides
     * loadCoverImage used in binding.
     */
    public StaggeredPlayerViewHolder(@NonNull View itemView) {
      super(itemView);
      title_video = itemView.findViewById(R.id.title_video);
      tagView = itemView.findViewById(R.id.tag_view);
      posterView = itemView.findViewById(R.id.posterView);
      playerContainer = itemView.findViewById(R.id.playerContainer);
      tvUserName = itemView.findViewById(R.id.tv_user_name);
      tv_create_date = itemView.findViewById(R.id.tv_create_date);
      gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
    }
  }

  //获取数据的数量
  @Override
  public int getItemCount() {
    // Counts every item in the list, so it must be non-null before the RecyclerView asks.
    return dataList.size();

  }

  /**
   * The id is the bean's int hashCode widened to long, so beans with equal hash codes share an id.
   */
  @Override
  public long getItemId(int position) {
    //获取当前Item对象的hashcode作为id
    return dataList.get(position).hashCode();
  }

  //得到当前item 的类型，
  @Override
  public int getItemViewType(int position) {
    // The raw list_type becomes the view type, which selects both the holder in onCreateViewHolder
    // and the case in onBindViewHolder.
    return dataList.get(position).list_type;
  }

}
