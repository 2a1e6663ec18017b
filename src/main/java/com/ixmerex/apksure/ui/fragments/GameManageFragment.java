/*
 * Lists Aria download groups and keeps a FileAdapter in step with their state changes. onCreate
 * registers with Aria, so the listener proxy routes group callbacks to the group* methods. Each
 * new view first runs init, which rebuilds the shared mData list and adapter, and then setUpViews,
 * which depends on that adapter. EventBus messages add a placeholder entry for a server-side
 * download. On a success message, that entry is swapped for Aria's current entries after four
 * seconds. The share button fetches a share config, loads an image on a worker thread and waits on
 * object before opening a share chooser.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.util.ALog;
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.Share;
import com.ixmerex.apksure.download.ApkDownloadTaskSaver;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.FileAdapter;
import com.ixmerex.apksure.eventbus.EventMessage;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.Utils;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.button.MaterialButton;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameManageFragment extends Fragment {
  public static final long UNKNOWN_DOWNLOADED_BYTES_PER_SECOND = 0;
  public static final long UNKNOWN_REMAINING_TIME = -1;
  public static final String FETCH_NAMESPACE = "DownloadListFragment";
  public static final int GROUP_ID = -1246295935;

  private static final String EXTRA_PKG_INSTALL = "pkg_install";
  private long mTaskId = -1;
  /**
   * Backing list handed to FileAdapter in init; it is cleared and refilled on every view creation.
   */
  private List<AbsEntity> mData = new ArrayList<>();
  private View mainView;
  private ApkSurePreferences preferences;
  RecyclerView recyclerView;
  ApkDownloadTaskSaver saver;

  public static final int STORAGE_PERMISSION_CODE = 200;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this registration, the listener proxy never receives this fragment and no group
    // callback reaches it.
    Aria.download(this).register();
    preferences = new ApkSurePreferences(getContext());
    saver = new ApkDownloadTaskSaver();
    Debug.D("GameManageFragment onCreate");
    StatService.onPageStart(requireContext(), "下载Fragment");
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // onCreateView can run again while the earlier registration still holds until onDestroy, and
    // EventBus throws if the same subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    return inflater.inflate(R.layout.activity_download_list, container, false);
  }

  @Override
  public void onViewCreated(
      @NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // init must come first because setUpViews reads fileAdapter.getItemCount().
    init();
    setUpViews(view);
  }

  private FileAdapter fileAdapter;
  private LinearLayout tabShare;

  private void setUpViews(@NonNull View view) {
    recyclerView = view.findViewById(R.id.recyclerView);
    mainView = view.findViewById(R.id.activity_main);
    tabShare = view.findViewById(R.id.tab_share);
    // The share tab appears only when at least one entry is listed and sharing has not yet been
    // recorded.
    if (fileAdapter.getItemCount() != 0 && !(Application.getApplication().isShared())) {
      tabShare.setVisibility(View.VISIBLE);
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
    layoutManager.setStackFromEnd(true);
    // With a vertical reversed layout, adapter position 0 sits at the bottom, so later entries
    // appear above earlier ones.
    layoutManager.setReverseLayout(true);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(fileAdapter);
    MaterialButton share = view.findViewById(R.id.button_share);
    share.setOnClickListener(
        v -> {
          WaitDialog.show((AppCompatActivity) requireActivity(), "请稍候...");
          ApiService.create("https://api.appstore.example/", ApkService.class).getShareConfig(0)
              .observe(
              requireActivity(),
              share1 -> {
                // Only a non-null response with code 0 goes on to sharing; otherwise the wait
                // dialog is closed.
                if (share1 != null && share1.code == 0) {
                  Share.Data data = share1.data;
                  // A one-element array lets the worker lambda change the flag that the waiting
                  // code reads.
                  final boolean[] done = {false};
                  new Thread(
                          () -> {
                            InputStream is;
                            URL url = Utils.stringToURL(data.img);
                            HttpURLConnection conn;
                            try {
                              conn = (HttpURLConnection) url.openConnection();
                              conn.connect();
                              is = conn.getInputStream();

                              BufferedInputStream bis = new BufferedInputStream(is);
                              // shareImg is set only on success; after an IOException or
                              // RuntimeException, it keeps its previous value and the chooser
                              // still opens.
                              shareImg = BitmapFactory.decodeStream(bis);
                            } catch (IOException | RuntimeException e) {
                              e.printStackTrace();
                            }

                            // This block runs after the try/catch, so the waiter is woken whether
                            // or not the download succeeded.
                            synchronized (object) {
                              done[0] = true;
                              object.notify();
                            }
                          })
                      .start();

                  // Wait for the share image thread before opening the share chooser
                  synchronized (object) {
                    try {
                      Debug.D("wait");
                      // Looping on done covers a worker that finishes before wait is reached and
                      // any spurious wakeup.
                      while (!done[0]) {
                        object.wait();
                      }

                      Debug.D("wait end");
                      Intent goToMarket = new Intent();
                      goToMarket.setAction(Intent.ACTION_SEND);
                      goToMarket.setType("text/plain");
                      goToMarket.putExtra(Intent.EXTRA_SUBJECT, data.title);
                      goToMarket.putExtra(Intent.EXTRA_TEXT, data.desc);

                      Intent intent = Intent.createChooser(goToMarket, data.title);
                      startActivity(intent);

                      Debug.D("share onComplete");
                      // These steps run as soon as the chooser is started: the max download speed
                      // is set to 0, sharing is marked done and the tab is hidden.
                      Aria.get(requireContext()).getDownloadConfig().setMaxSpeed(0);
                      Application.getApplication().setShared(true);
                      tabShare.setVisibility(View.GONE);
                      WaitDialog.dismiss();
                    } catch (InterruptedException e) {
                      e.printStackTrace();
                    }
                  }
                } else {
                  WaitDialog.dismiss();
                }
              });
        });
  }

  /**
   * Written by the share worker thread.
   */
  Bitmap shareImg;
  /**
   * Monitor shared by the share worker and the waiting observer; the done flag is only set and
   * read while holding it.
   */
  final Object object = new Object();

  protected void init() {
    // The list outlives the view, so a rebuilt view starts it again from Aria's tasks.
    mData.clear();
    // A null or empty result leaves mData empty, so the adapter starts with no items.
    List<DownloadGroupEntity> tasks = Aria.download(this).getGroupTaskList();
    if (tasks != null && !tasks.isEmpty()) {
      for (AbsEntity task : tasks) {
        ALog.d("ContentValues", "state = " + task.getState());
      }
      mData.addAll(tasks);
    }
    // A new adapter is built on each call and holds mData itself, so later list changes go through
    // fileAdapter.
    fileAdapter = new FileAdapter(requireActivity(), mData);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the guarded registration in onCreateView.
    EventBus.getDefault().unregister(this);
    StatService.onPageEnd(requireContext(), "下载Fragment");
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEventMessage(final EventMessage message) {
    final GooglePendApk googlePendApk = message.getGooglePendApk();
    final CloudApkFile cloudApkFile = message.getCloudApkFile();
    // These locals shadow the fields of the same names; the fields are not used here.
    ApkSurePreferences preferences = new ApkSurePreferences(getContext());
    ApkDownloadTaskSaver saver = new ApkDownloadTaskSaver();
    saver.save(preferences, message.getCloudApkFile(), "While task execute.");
    final List<AbsEntity> mData = this.fileAdapter.mData;
    DownloadGroupEntity groupEntity = new DownloadGroupEntity();
    // Alias and group hash share one key, for example package "a.b" gives "googlea.b", which names
    // the placeholder entry.
    groupEntity.setAlias("google" + cloudApkFile.getPackageName());
    groupEntity.setCurrentProgress(
        googlePendApk == null ? 0 : googlePendApk.data.download_size);
    groupEntity.setFileSize(googlePendApk == null ? 0 : googlePendApk.data.game.size);
    groupEntity.setGroupHash("google" + cloudApkFile.getPackageName());
    groupEntity.setState(-1);
    new Handler(Looper.getMainLooper())
        .post(
            () -> {
              this.fileAdapter.addGoogleDownloadGroupEntity(groupEntity);
            });

    // Only a non-null result whose msg equals the success text schedules the swap.
    if (googlePendApk != null && googlePendApk.msg.equals("下载成功")) {
      Debug.D("server download success, remove entity");
      final DownloadGroupEntity finalGroupEntity = groupEntity;
      new Handler(Looper.getMainLooper())
          .postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  // After the 4000 ms delay, the placeholder is removed and Aria's group list is
                  // read again; a null list stops here.
                  fileAdapter.removeDownloadDownloadGroupEntity(finalGroupEntity);
                  final List<DownloadGroupEntity> tasks =
                      Aria.download(GameManageFragment.this).getGroupTaskList();
                  if (tasks == null) {
                    return;
                  }

                  for (DownloadGroupEntity entity : tasks) {
                    // Entries in STATE_OTHER are skipped; every other entry is re-added to the
                    // adapter.
                    if (entity.getState() != IEntity.STATE_OTHER) {
                      fileAdapter.addGoogleDownloadGroupEntity(entity);
                      // Scrolls to the last position, which the reversed layout draws at the top,
                      // once more than one item is listed.
                      if (fileAdapter.getItemCount() > 1) {
                        recyclerView.smoothScrollToPosition(fileAdapter.getItemCount() - 1);
                      }
                    }
                  }
                }
              },
              4000);
    }
  }

  /**
   * Every group callback except running passes the task's entity to updateState, so the adapter
   * redraws that group's state.
   */
  void onGroupPre(DownloadGroupTask task) {
    fileAdapter.updateState(task.getEntity());
  }

  void groupTaskStart(DownloadGroupTask task) {
    fileAdapter.updateState(task.getEntity());
  }

  void groupTaskWait(DownloadGroupTask task) {
    ALog.d("ContentValues", String.format("group【%s】wait---", task.getTaskName()));
    fileAdapter.updateState(task.getEntity());
  }

  void groupTaskResume(DownloadGroupTask task) {
    fileAdapter.updateState(task.getEntity());
  }

  void groupTaskStop(DownloadGroupTask task) {
    ALog.d("ContentValues", String.format("group【%s】stop", task.getTaskName()));
    fileAdapter.updateState(task.getEntity());
  }

  void groupTaskCancel(DownloadGroupTask task) {
    ALog.d("ContentValues", String.format("group【%s】cancel", task.getTaskName()));
    fileAdapter.updateState(task.getEntity());
  }

  /**
   * Only this callback checks for a null task; the others dereference it directly.
   */
  void groupTaskFail(DownloadGroupTask task) {
    if (task != null) {
      ALog.d("ContentValues", String.format("group【%s】fail", task.getTaskName()));
      fileAdapter.updateState(task.getEntity());
    }
  }

  void groupTaskComplete(DownloadGroupTask task) {
    ALog.d("ContentValues", String.format("group【%s】complete", task.getTaskName()));
    fileAdapter.updateState(task.getEntity());
  }

  void groupTaskRunning(DownloadGroupTask task) {
    ALog.d("ContentValues", String.format("group【%s】running", task.getTaskName()));
    // Running events carry progress, so they go to setProgress instead of updateState.
    fileAdapter.setProgress(task.getEntity());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Asks Aria for page 1 of group tasks, 100 per page; the result is only logged here.
    List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);

    if (temps != null) {
      Debug.D("DownloadPackagesAdapter temps" + temps.size());
    }
  }
}
