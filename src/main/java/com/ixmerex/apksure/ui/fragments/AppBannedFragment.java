/*
 * Shows a paged, filterable list of apps fetched from a remote endpoint, with a search box, a
 * single-select row of filter chips, and pull-to-refresh and load-more gestures. The chips set
 * three filter fields, and searchLocal turns those fields, the search text and currentPage into a
 * JSON request. Its results replace or extend downloadApps, which is handed to AppBannedAdapter. A
 * search starts on chip selection, on Enter, two seconds after typing stops, on refresh or
 * load-more, and on the adapter's refresh callback. Tapping an item opens a detail screen, and a
 * download tap plays a fly animation toward the toolbar's download icon.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppBannedAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskService;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.SearchGoogleActivity;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagView;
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
import java.util.List;
import java.util.Map;

/**
 * Serves as the adapter's item and refresh listener and as the click listener for the toolbar
 * action icons.
 */
public class AppBannedFragment extends Fragment implements AppBannedAdapter.OnItemInteractionListener, View.OnClickListener, AppBannedAdapter.OnRefresh {

    private DownloadViewModel mViewModel;
    RecyclerView recyclerView;
    private AppBannedAdapter mAdapter;
    private Toolbar mToolbar;
    private EditText editTextSearch;
    /**
     * One-based page number. New searches, refreshes and chip changes reset it to 1, and load-more
     * increments it.
     */
    private int currentPage = 1;
    /**
     * On a page-1 response this is replaced with a fresh list; later pages are appended to it. The
     * whole list is then passed to the adapter.
     */
    List<DownloadApp> downloadApps = new ArrayList<>();
    private LoadingView mLoadingView;
    private Button goGoogleSearchButton;
    ImageView ib_search_download;
    ImageView iv_message_center;

    private LayoutInflater mInflater;
    private TagFlowLayout mAppCategoryCustom;
    /**
     * Schedules the delayed search runnable; because it is static, one instance is shared by every
     * instance of this fragment.
     */
    private static Handler handler = new Handler();
    private List<Integer> gameTagList = new ArrayList<>();
    /**
     * Delay in milliseconds between the last edit and the automatic search, so 2000 means two
     * seconds.
     */
    private long TIME_LISTEN = 2000l;

    /**
     * Only ever -5 (no status filter is sent) or -2 (the -2 chip is selected), so the status != 0
     * guard in searchLocal always passes.
     */
    private int status = -5;//-2
    /**
     * Set to 1 while the -4 chip is selected; at 0 the property is left out of the request.
     */
    private int is_china_disable = 0;//-4
    /**
     * Set to 1 while the -5 chip is selected and sent as is_disabled_this_version; at 0 it is left
     * out.
     */
    private int is_disable_this_version = 0;//-5

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passes false so the fragment framework, not the inflater, attaches the view to the
        // container.
        return inflater.inflate(R.layout.fragment_app_banned, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = view.findViewById(R.id.toolbar);
        // The menu must be inflated first so the loop below can find the alerts item's action
        // view.
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        // Back navigation returns RESULT_OK to the caller and closes the host activity.
        mToolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        // Finds the alerts item, whose action view holds the download and message icons, and
        // routes both to onClick. ib_search_download is also the fly animation's destination, and
        // it stays null if the action view is missing.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout actionView = (LinearLayout) item.getActionView();
                if (null != actionView) {
                    ib_search_download = actionView.findViewById(R.id.iv_download_gl);
                    iv_message_center = actionView.findViewById(R.id.iv_message_gl);

                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        mLoadingView = view.findViewById(R.id.loadView);
        mLoadingView.setVisibility(View.GONE);
        editTextSearch = view.findViewById(R.id.et_search);
        mInflater = LayoutInflater.from(requireContext());
        mAppCategoryCustom = view.findViewById(R.id.id_flowlayout);
        // Each tag is a one-entry map from label to filter id. Id 0 sets no filter, while -2, -4
        // and -5 each drive one filter field in the chip listener.
        List<HashMap<String, Integer>> mappList = new ArrayList<>();

        HashMap<String, Integer> GameCategoryAll = new HashMap<>();
        GameCategoryAll.put("全部", 0);
        mappList.add(GameCategoryAll);

        HashMap<String, Integer> GameCategoryTop = new HashMap<>();
        GameCategoryTop.put("被封禁", -2);
        mappList.add(GameCategoryTop);

        HashMap<String, Integer> GameCategoryJing = new HashMap<>();
        GameCategoryJing.put("被屏蔽", -4);
        mappList.add(GameCategoryJing);

        HashMap<String, Integer> GameCategoryNewGame = new HashMap<>();
        GameCategoryNewGame.put("禁下载", -5);
        mappList.add(GameCategoryNewGame);

        mAppCategoryCustom.setMaxSelectCount(1);
        mAppCategoryCustom.setAdapter(new TagAdapter<HashMap<String, Integer>>(mappList) {
            @Override
            public View getView(final FlowLayout parent, final int position, final HashMap<String, Integer> stringStringMap) {
                // Each map holds one entry, so the loop runs once, setting the label and a
                // listener that closes over that entry's id.
                final Chip chip = (Chip) mInflater.inflate(R.layout.tag_category_main, mAppCategoryCustom, false);
                for (Map.Entry<String, Integer> entry : stringStringMap.entrySet()) {
                    chip.setText(entry.getKey());
                    chip.setOnSelectClickListener(new OnSelectClickListener() {
                        @Override
                        public void onSelectClick(View view, boolean selected) {
                            // Selecting the -4 chip, for example, sets is_china_disable to 1, and
                            // deselecting it resets the field to 0. Id 0 changes no field, so
                            // after the previous chip is deselected all filters stay cleared.
                            if (selected) {
                                int gameCategoryId = entry.getValue();
                                gameTagList.add(gameCategoryId);
                                if (gameCategoryId == -2) {
                                    status = -2;
                                } else if (gameCategoryId == -4) {
                                    is_china_disable = 1;
                                } else if (gameCategoryId == -5) {
                                    is_disable_this_version = 1;
                                }
                                chip.setChipBackgroundColor(Color.parseColor("#E99C39"));
                                chip.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                int gameCategoryId = entry.getValue();
                                gameTagList.add(gameCategoryId);
                                if (gameCategoryId == -2) {
                                    status = -5;
                                } else if (gameCategoryId == -4) {
                                    is_china_disable = 0;
                                } else if (gameCategoryId == -5) {
                                    is_disable_this_version = 0;
                                }
                                chip.setChipBackgroundColor(Color.parseColor("#e0e0e0"));
                                chip.setTextColor(Color.parseColor("#6d6d6d"));
                            }
                        }
                    });
                }
                return chip;
            }

            // Sends a layout deselection through the chip's own listener with false, resetting
            // that chip's filter field and restoring the grey colours.
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                Chip chip = (Chip) view;
                OnSelectClickListener onSelectClickListener = ((Chip) view).getOnSelectClickListener();
                onSelectClickListener.onSelectClick(chip, false);
            }

            // Applies the chip's filter through its listener before searching, so the new request
            // already carries the changed field. The search restarts at page 1.
            @Override
            public void onSelected(int position, View view, float[] flowLayoutChildPos) {
                super.onSelected(position, view, flowLayoutChildPos);
                Chip chip = (Chip) view;
                OnSelectClickListener onSelectClickListener = ((Chip) view).getOnSelectClickListener();
                onSelectClickListener.onSelectClick(chip, true);
                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(), "");
            }

        });

        // Selects the first chip (id 0) at startup. Any resulting search only touches mAdapter
        // inside a LiveData observer, which is not called until the view lifecycle is started.
        TagView myTagView = (TagView) mAppCategoryCustom.getChildAt(0);
        mAppCategoryCustom.doSelect(myTagView, 0, null);

        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);

        recyclerView = view.findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Lets the pool keep up to 200 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 200);

        goGoogleSearchButton = view.findViewById(R.id.search_google);
        // Hands the current search text to SearchGoogleActivity and closes this screen.
        goGoogleSearchButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), SearchGoogleActivity.class);
            intent.putExtra("search_name", editTextSearch.getText().toString());
            startActivity(intent);
            requireActivity().finish();
        });

        setupToolbar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        // Runs before mAdapter is created; this works because the observer in searchLocal is only
        // invoked once the view lifecycle reaches the started state, by which point mAdapter is
        // set.
        searchLocal(editTextSearch.getText().toString(), "");
        mAdapter = new AppBannedAdapter(downloadApps, requireContext(), getViewLifecycleOwner());
        mAdapter.setmOnRefresh(this);
        mAdapter.setInteractionListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(150);
        recyclerView.setAdapter(mAdapter);

        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        // Refresh restarts at page 1. finishRefresh is called right away, so the header does not
        // wait for the response.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onRefresh " + currentPage);
                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(), "");
                refreshLayout.finishRefresh();
            }
        });
        // Load-more moves from page 1 to page 2, for example, and the response is appended.
        // finishLoadMore is also called right away.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onLoadMore " + currentPage);
                currentPage++;
                searchLocal(editTextSearch.getText().toString(), "");
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Wires the search box so that Enter searches at once and typing schedules a delayed search.
     */
    private void setupToolbar() {
        //编辑框输入事件
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only on key-up, so each press searches once. Empty text shows a toast and
            // does not search, and returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //请求后台，模糊搜索
                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(), "");
                // Cancels any pending delayed search so the same query is not sent again two
                // seconds later.
                handler.removeCallbacks(runnable);
            }
            return false;
        });
        //内容改变
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing before every edit means only the last edit posts a runnable that
                // survives. Typing "abc" quickly therefore produces one search, 2000 ms after the
                // "c".
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With empty text nothing is scheduled, so clearing the box does not trigger a
                // search.
                if (!TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    handler.postDelayed(runnable, TIME_LISTEN);
                }
            }
        });
    }

    /**
     * Delayed search posted by the text watcher. It switches to the UI thread and restarts at page
     * 1 with the current text.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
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
     * Builds the request body from name, page, any non-default filters and an updatedAt ordering.
     * For example, text "chat" on page 1 with the -4 chip gives name "chat", page 1,
     * is_china_disable 1 and order "updatedAt", with no status.
     */
    public void searchLocal(String name, String sort) {
        mLoadingView.setVisibility(View.VISIBLE);
        JsonObject g_json = new JsonObject();
        g_json.addProperty("name", name);
        // Kept in a final local so the observer checks the page this request asked for, even if
        // currentPage changes before the response arrives.
        final int page = currentPage;
        g_json.addProperty("page", page);
        if (status != 0) {
            if (status != -5) {
                g_json.addProperty("status", status);
            }
            if (is_china_disable != 0)
                g_json.addProperty("is_china_disable", is_china_disable);
            if (is_disable_this_version != 0)
                g_json.addProperty("is_disabled_this_version", is_disable_this_version);
        }
        g_json.addProperty("order", "updatedAt");
        ApkService as = ApiService.create("https://api.example/", ApkService.class);
        // Each call registers a new observer bound to the view's lifecycle.
        as.gameManageList(g_json).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                // A null or empty result empties the list on page 1 and keeps it on later pages,
                // hides the loading view and shows a toast. currentPage keeps whatever value the
                // caller set.
                if (gPlayApk == null || gPlayApk.data.list == null || gPlayApk.data.list.size() == 0) {
                    if (page == 1) {
                        downloadApps = new ArrayList<>();
                        mAdapter.removeAllItem();
                    }
                    mLoadingView.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), "未搜索到相关游戏", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A page-1 response replaces the list; a later page adds to the existing list.
                if (page == 1) {
                    System.out.println("refreshLayout new ArrayList " + currentPage);
                    downloadApps = new ArrayList<>();
                    mAdapter.removeAllItem();
                }
                for (GPlayApk.GPlayApkBean bean : gPlayApk.data.list) {
                    PackageMeta packageMeta = PackageMetaFromWeb.forPackage(bean);
                    // Wraps each converted PackageMeta in an anonymous DownloadApp that simply
                    // returns it.
                    DownloadApp downloadApp = new DownloadApp() {
                        @Override
                        public PackageMeta packageMeta() {
                            return packageMeta;
                        }
                    };
                    downloadApps.add(downloadApp);
                }
                // Passes the full accumulated list, not just the newly received page.
                mAdapter.setData(downloadApps);

                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the fall-down layout animation, notifies a full data change and schedules the
     * animation for the next layout pass. The RecyclerView must already have an adapter.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Circular reveal whose centre is on the view's vertical middle, measured in from the right
     * edge. With width 1080, posFromRight 2 and a 48 px action button, cx = 1080 - (96 - 24) =
     * 1008, then the overflow width is subtracted if containsOverflow.
     */
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, boolean isShow) {
        final View myView = requireActivity().findViewById(viewID);
        int width = myView.getWidth();
        if (posFromRight > 0)
            width -= (posFromRight * requireActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (requireActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= requireActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        // Showing grows the radius from 0 to width; hiding shrinks it from width to 0, both over
        // 220 ms.
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, width, 0);

        anim.setDuration((long) 220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A hiding view is made invisible only after the animation ends, while a showing
                // view is made visible before it starts, so the reveal can be seen in both
                // directions.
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

    /**
     * Only plays the fly animation from the tapped icon.
     */
    @Override
    public void onDownloadButtonClicked(DownloadApp app, ImageView imageView) {
        makeFlyAnimation(imageView);
    }

    /**
     * Opens the detail screen keyed by the item's packageMeta id.
     */
    @Override
    public void onDownloadItemClicked(DownloadApp app, View itemView) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("game_id", app.packageMeta().id);
        Debug.D("game_id" + app.packageMeta().id);
        startActivity(intent);
    }

    @Override
    public void onItemFocusChanged(boolean focused, int position, DownloadApp item) {

    }

    /**
     * Animates a copy of the tapped icon toward ib_search_download over 600 ms; every listener
     * callback is empty.
     */
    private void makeFlyAnimation(ImageView targetView) {
        new CircleAnimationUtil().attachActivity(this.requireActivity()).setTargetView(targetView).setMoveDuration(600).setDestView(ib_search_download).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {


            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        })
                .startAnimation();

    }

    /**
     * Converts the item into a CloudApkFile and hands it to downloadApk.
     */
    public void setDownPkg(DownloadApp app) {
        downloadApk(CloudApkFile.buildByDownloadApp(app));
    }

    /**
     * Starts the download through TaskService and returns true in every case.
     */
    public boolean downloadApk(CloudApkFile app) {
        TaskService.start(requireContext(), app);
        return true;
    }

    /**
     * Queries Aria's download group tasks with the arguments 1 and 100 and only logs how many it
     * finds.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<DownloadGroupEntity> temps = Aria.download(this).getGroupTaskList(1, 100);
        if (null != temps)
            Debug.D("DownloadPackagesAdapter temps" + temps.size());
        if (null != temps && !temps.isEmpty() && mAdapter != null) {
            Debug.D("DownloadPackagesAdapter temps" + temps.size());
        }
    }

    @Override
    public void onDestroyView() {
        // Removes any pending delayed search so it cannot run against a destroyed view, since the
        // static handler outlives the view.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onRefreshList() {
        searchLocal(editTextSearch.getText().toString(), "");
    }
}
