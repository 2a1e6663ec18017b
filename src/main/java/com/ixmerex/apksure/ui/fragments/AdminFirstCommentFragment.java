/*
 * Lists comments fetched page by page from a remote service, narrowed by search text and by a
 * single status chip. Chip selection, the Enter key, a two-second typing pause, pull-to-refresh,
 * load-more and the adapter's refresh callback all call searchLocal, which builds the request from
 * currentPage, status and the search text. A first-page response replaces the adapter, while later
 * pages are handed to the existing adapter with setData. Row taps open a game detail screen, and
 * the download button runs a fly animation toward the toolbar's download icon.
 */
package com.ixmerex.apksure.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppFirstCommentAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.UserComment;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.SearchGoogleActivity;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.CircleAnimationUtil;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.viewmodels.DownloadViewModel;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.robertlevonyan.views.chip.Chip;
import com.robertlevonyan.views.chip.OnSelectClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdminFirstCommentFragment extends Fragment
        implements AppFirstCommentAdapter.OnItemInteractionListener, View.OnClickListener, AppFirstCommentAdapter.OnRefresh {

    private LoadingView mLoadingView;

    private DownloadViewModel mViewModel;

    private LayoutInflater mInflater;

    private TagFlowLayout mAppCategoryCustom;


    ImageView iv_message_center, ib_search_download;

    private Toolbar mToolbar;

    private AppFirstCommentAdapter mAdapter;
    RecyclerView recyclerView;
    List<UserComment.CommentData> downloadApps = new ArrayList<UserComment.CommentData>();

    private EditText editTextSearch;
    private Button goGoogleSearchButton;
    /**
     * One-based page sent with each request; reset to 1 by each new search and advanced only by
     * load-more.
     */
    private int currentPage = 1;

    private List<Integer> gameTagList = new ArrayList<>();
    /**
     * Static, so one handler and its queue are shared by every instance of this fragment; pending
     * searches are cancelled by passing the same runnable to removeCallbacks.
     */
    private static Handler handler = new Handler();
    /**
     * Delay in milliseconds between the last text change and the automatic search.
     */
    private long TIME_LISTEN = 2000L;
    /**
     * Status filter from the chips: 0 means no chip is selected and no status is sent, while -1
     * and 1 are the values of the two chips and are sent as they are.
     */
    private int status = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        return inflater.inflate(R.layout.fragment_app_banned, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        // Reports RESULT_OK to the caller before closing the host activity.
        mToolbar.setNavigationOnClickListener(view1 -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });

        // Finds the alerts menu item and wires both icons in its action view; ib_search_download
        // is also the end point of the fly animation and stays null if the action view is missing.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout searchDownload = (LinearLayout) item.getActionView();
                if (searchDownload != null) {
                    ib_search_download = searchDownload.findViewById(R.id.iv_download_gl);
                    iv_message_center = (ImageView) searchDownload.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        mInflater = LayoutInflater.from(requireContext());
        mAppCategoryCustom = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        // Each map holds one label mapped to the status value its chip applies: -1 for the first
        // chip and 1 for the second.
        List<HashMap<String, Integer>> datas = new ArrayList<HashMap<String, Integer>>();
        HashMap<String,Integer> hashMap = new HashMap<>();
        hashMap.put("已删除",-1);
        datas.add(hashMap);
        HashMap<String,Integer> hashMap2 = new HashMap<>();
        hashMap2.put("正常评论",1);
        datas.add(hashMap2);
        // At most one chip may be selected at a time, which matches the single status field.
        mAppCategoryCustom.setMaxSelectCount(1);
        mAppCategoryCustom.setAdapter(new TagAdapter<HashMap<String, Integer>>(datas) // 初始化数据
        {
            @Override
            public View getView(FlowLayout parent, int position,  HashMap<String, Integer> stringIntegerHashMap) {
                Chip tv = (Chip) mInflater.inflate(R.layout.tag_category_main,
                        mAppCategoryCustom, false);
                // Each map has one entry, so this loop runs once and the listener captures that
                // entry's status value.
                Iterator<Map.Entry<String, Integer>> iterator = stringIntegerHashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    tv.setText(entry.getKey().toString());
                    tv.setOnSelectClickListener(new OnSelectClickListener() {
                        @Override
                        public void onSelectClick(View view, boolean b) {
                            // Selecting applies the chip's value as the filter and highlights the
                            // chip; deselecting sets status back to 0, so the next request sends
                            // no status.
                            if (b) {
                                int i = entry.getValue();
                                gameTagList.add(i);
                                status = i;
                                tv.setChipBackgroundColor(Color.parseColor("#E99C39"));
                                tv.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                int i = entry.getValue();
                                gameTagList.add(i);
                                status = 0;
                                tv.setChipBackgroundColor(Color.parseColor("#e0e0e0"));
                                tv.setTextColor(Color.parseColor("#6d6d6d"));
                            }
                            // Any change of filter starts again from page 1 with the current
                            // search text.
                            currentPage = 1;
                            searchLocal(editTextSearch.getText().toString(), "");
                        }
                    });
                }

                return tv;
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                Chip tv = (Chip) view;
                // Selection changes made by the flow layout go through the chip's own listener, so
                // they update status and reload exactly as a direct click does.
                tv.getOnSelectClickListener().onSelectClick(tv, false);
            }

            @Override
            public void onSelected(int position, View view, float[] xy) {
                super.onSelected(position, view, xy);
                Chip tv = (Chip) view;
                tv.getOnSelectClickListener().onSelectClick(tv, true);

            }

        });
        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        mLoadingView = view.findViewById(R.id.loadView);
        mLoadingView.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.rv_packages);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // Lets the pool keep up to 200 detached rows of view type 0.
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        final int verticalViewCount = 0;
        final int horizontalViewCount = 200;
        pool.setMaxRecycledViews(verticalViewCount, horizontalViewCount);
        goGoogleSearchButton = (Button) view.findViewById(R.id.search_google);
        editTextSearch = (EditText) view.findViewById(R.id.et_search);
        goGoogleSearchButton.setOnClickListener(view1 -> {
            Intent intent = new Intent(requireContext(), SearchGoogleActivity.class);
            intent.putExtra("search_name", editTextSearch.getText().toString());
            startActivity(intent);
            requireActivity().finish();
        });
        setupToolbar();
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        // The first page is requested before the adapter below is created; a non-null page-1
        // response always installs its own adapter.
        searchLocal(editTextSearch.getText().toString(), "");
        // Starts with the empty downloadApps list, so nothing is shown until a response arrives.
        mAdapter = new AppFirstCommentAdapter(downloadApps, requireContext(), getViewLifecycleOwner());
        mAdapter.setmOnRefresh(this);
        mAdapter.setInteractionListener(this);
        // Replaces the layout manager set above with a vertical, non-reversed one.
        recyclerView.setLayoutManager(firstLayoutManager);
        // Keeps up to 150 off-screen rows bound, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(150);
        recyclerView.setAdapter(mAdapter);
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onRefresh "+currentPage);
               currentPage = 1;
               searchLocal(editTextSearch.getText().toString(), "");
               // The refresh indicator is finished at once, without waiting for the response.
               refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onLoadMore "+currentPage);
                // The page is advanced before the request, and the response goes through setData
                // because its page is above 1.
                currentPage += 1;
                searchLocal(editTextSearch.getText().toString(), "");
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setupToolbar() {
        // Enter on key up searches at once; with an empty field it shows a toast and sends
        // nothing.
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(), "");
                // Cancels any search still pending from typing, so the same text is not fetched
                // again two seconds later.
                handler.removeCallbacks(runnable);
            }
            // Returns false in every case, so the key event is not consumed and still reaches the
            // text field.
            return false;
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit cancels the pending search, so only a pause of TIME_LISTEN after the
                // last edit triggers one.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //i 修改后文本的起始位置，i2修改后文本的长度
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing "ab" with a second between keys cancels the search scheduled
                // after "a" and schedules one for two seconds after "b". Clearing the field
                // schedules nothing, so the last results stay on screen.
                if (!TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    //启动handler,延迟TIME_LISTEN后搜索
                    handler.postDelayed(runnable, TIME_LISTEN);
                }
            }
        });
    }

    /**
     * Posted by the typing delay; it moves to the UI thread before touching the text field and the
     * list, and always searches from page 1.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //这里调用接口
            PictureThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentPage = 1;
                    searchLocal(editTextSearch.getText().toString(), "");
                }
            });
        }
    };
    /**
     * Sends content, page, an optional status and order=updatedAt. Every call observes a new
     * LiveData with the view lifecycle as owner, so each observer stays active until the view is
     * destroyed.
     */
    public void searchLocal(String searchTxt, String mSelectCountry) {
        JsonObject jsonObject = new JsonObject();

        // The search text is sent as it is, including when it is empty.
        jsonObject.addProperty("content", searchTxt);
        jsonObject.addProperty("page", currentPage);
        // Status 0, the no-chip state, leaves the field out, so the request carries no status.
        if (status == -1 || status == 1) {
            jsonObject.addProperty("status", status);

        }
        jsonObject.addProperty("order", "updatedAt");
        ApkService service = ApiService.create("https://api.service.example/", ApkService.class);
        LiveData<UserComment> gPlayApkLiveData = service.gameCommentFirstList(jsonObject);
        // Captures the requested page, so a response is handled by the page it asked for even if
        // currentPage has changed meanwhile; a page-2 response arriving after a refresh set
        // currentPage to 1 is still passed to setData.
        final int page = currentPage;
        gPlayApkLiveData.observe(getViewLifecycleOwner(), new Observer<UserComment>() {
            @Override
            public void onChanged(UserComment gPlayApk) {
                // No result and an empty later page are treated alike: the loader is hidden and
                // the no-results toast is shown. An empty first page also clears the list.
                if (gPlayApk == null || gPlayApk.data.list == null || gPlayApk.data.list.size() == 0) {
                    mLoadingView.setVisibility(View.GONE);
                    if (page == 1 && gPlayApk != null) {
                        mAdapter = new AppFirstCommentAdapter(new ArrayList<UserComment.CommentData>(), requireContext(), getViewLifecycleOwner());
                        mAdapter.setmOnRefresh(AdminFirstCommentFragment.this);
                        mAdapter.setInteractionListener(AdminFirstCommentFragment.this);
                        recyclerView.setAdapter(mAdapter);
                    }
                    Toast.makeText(requireContext(), "未搜索到相关游戏", Toast.LENGTH_SHORT).show();
                } else {
                    // Page 1 replaces the whole adapter, which drops rows from any earlier search
                    // or filter.
                    if (page == 1) {
                        System.out.println("refreshLayout new ArrayList "+currentPage);
                        mAdapter =  new AppFirstCommentAdapter(gPlayApk.data.list, requireContext(), getViewLifecycleOwner());
                        mAdapter.setmOnRefresh(AdminFirstCommentFragment.this);
                        mAdapter.setInteractionListener(AdminFirstCommentFragment.this);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        // Later pages go to the current adapter: the one from the last page-1
                        // response or, before any, the one built in onViewCreated.
                        mAdapter.setData(gPlayApk.data.list);
                    }
                    mLoadingView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Loads the fall-down layout animation, reports the whole data set as changed so every row is
     * laid out again, and schedules the animation for that layout.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        // getAdapter() is dereferenced directly, so the list must already have an adapter.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    /**
     * Runs a circular reveal or hide on a view of the host activity, centred vertically, with the
     * centre placed left of the right edge by the space taken by action buttons.
     */
    public void circleReveal(int id, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = requireActivity().findViewById(id);

        int width = myView.getWidth();

        // Example: width 1080 px, minimum action width 48 px and posFromRight 2 give 1080 - (96 -
        // 24) = 1008, the centre of the second button from the right.
        if(posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        // An overflow button takes its own width off as well, moving the centre further left.
        if(containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        // The radius grows from 0 to width when showing and shrinks from width to 0 when hiding,
        // so at full size the circle reaches the view's left edge.
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        anim.setDuration((long) 220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide changes visibility at the end; a show has already made the view
                // visible before starting.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        // start the animation
        anim.start();
    }


    @Override
    public void onDownloadButtonClicked(UserComment.CommentData downloadApp, ImageView ivIconImage) {
        // The row's icon flies to the toolbar's download icon; nothing else is done with the
        // comment.
        makeFlyAnimation(ivIconImage);
    }

    @Override
    public void onDownloadItemClicked(UserComment.CommentData downloadApp, View ivIconImage) {
        // Opens the detail of the game the comment belongs to, by that game's id.
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("game_id", downloadApp.game.id);
        Debug.D("game_id" + downloadApp.game.id);
        startActivity(intent);
    }

    private void makeFlyAnimation(ImageView targetView) {
        ImageView destView = ib_search_download;

        // Animates targetView toward destView over 600 ms; all four listener methods are empty.
        new CircleAnimationUtil().attachActivity(requireActivity()).setTargetView(targetView).setMoveDuration(600).setDestView(destView)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                }).startAnimation();
    }


    public void setDownPkg(DownloadApp downPkg) {
        // Converts the download item into a cloud file description and starts it through
        // TaskService.
        CloudApkFile cloudApkFile = CloudApkFile.buildByDownloadApp(downPkg);
        downloadApk(cloudApkFile);
    }

    public boolean downloadApk(CloudApkFile apkFile) {
        TaskService.start(requireContext(), apkFile);
        // Returns true whatever TaskService.start does.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads Aria's group download tasks with arguments 1 and 100 and only logs how many there
        // are; nothing on screen changes.
        List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);
        if (temps != null) {
            Debug.D("DownloadPackagesAdapter temps" + temps.size());
        }

        if (temps == null || temps.isEmpty() || mAdapter == null) {
            return;
        }
        Debug.D("DownloadPackagesAdapter temps" + temps.size());
    }

    @Override
    public void onDestroyView() {
        // Removing the pending search before the view goes keeps the static handler from running
        // it against a destroyed view.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();


    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, UserComment.CommentData item) {

    }

    @Override
    public void onRefreshList() {
        // Reloads the current page without resetting it: with currentPage at 3 this requests page
        // 3 and passes the result to setData.
        searchLocal(editTextSearch.getText().toString(), "");
    }
}
