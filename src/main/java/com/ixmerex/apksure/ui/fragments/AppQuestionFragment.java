/*
 * Shows a paged, filterable list of managed game entries fetched from a remote service, with a
 * keyword field, a single-select row of status tags, pull-to-refresh and load-more. Each trigger
 * (tag selection, the Enter key, a 2000 ms pause after typing, refresh, load-more or the adapter's
 * refresh callback) sets or advances currentPage and then calls searchLocal. searchLocal posts a
 * JSON query and observes the LiveData reply. Two fields are shared state across these paths:
 * status, chosen by the tags, becomes the request's "type" unless it is 0, and requestSerial makes
 * sure only the reply to the latest request is applied. Item clicks open either a detail screen or
 * a web page for the entry.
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
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppQuestionAdapter;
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
import com.ixmerex.apksure.ui.activities.webview.WebActivity;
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
import java.util.Objects;
import java.util.Set;

public class AppQuestionFragment extends Fragment implements AppQuestionAdapter.OnItemInteractionListener, View.OnClickListener, AppQuestionAdapter.OnRefresh {
    /**
     * Static, so one Handler is shared by every instance of this fragment; it carries the debounce
     * runnable, which is why setupToolbar and onDestroyView remove that runnable from it.
     */
    private static Handler handler = new Handler();
    /**
     * 1-based. Refresh, tag selection and a search reset it to 1, and load-more increments it. On
     * page 1 the list is replaced; on later pages the results are appended.
     */
    private int currentPage = 1;
    /**
     * Incremented by each searchLocal call and captured by that call's observer; a reply whose
     * captured value no longer matches is dropped, e.g. with requests 1 and 2 in flight, a late
     * reply to 1 arrives when this is 2 and is ignored.
     */
    private int requestSerial = 0;
    /**
     * The list handed to the adapter: replaced by a fresh list when a page-1 reply arrives,
     * appended to for later pages.
     */
    List<DownloadApp> downloadApps = new ArrayList<>();
    private AppQuestionAdapter mAdapter;
    RecyclerView recyclerView;
    ImageView ib_search_download;
    ImageView iv_message_center;
    private DownloadViewModel mViewModel;
    private Button goGoogleSearchButton;
    private EditText editTextSearch;
    private Toolbar mToolbar;
    private LoadingView mLoadingView;
    private LayoutInflater mInflater;
    private TagFlowLayout mAppCategoryCustom;
    private int mPosition;
    private List<Integer> gameTagList = new ArrayList<>();
    /**
     * Delay in milliseconds between the last text change and the automatic search.
     */
    private long TIME_LISTEN = 2000;
    /**
     * Value of the selected tag, 0 to 4, written by the chip listeners; searchLocal omits "type"
     * when it is 0. Until a chip listener runs it is -5, which is non-zero and so would be sent as
     * the type.
     */
    private int status = -5;
    private int is_china_disable = 0;
    private int is_disable_this_version = 0;

    public AppQuestionFragment() {
    }


    /**
     * Only inflates the layout without attaching it; all wiring is done in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_app_banned, container, false);
    }


    /**
     * searchLocal is first called here before mAdapter is assigned; its observer only touches
     * mAdapter when a reply arrives.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        // Back navigation reports RESULT_OK to the hosting activity and finishes it, not just this
        // fragment.
        mToolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        // Finds the alerts menu item and hooks its two action-view icons to onClick; if the action
        // view is null, both icon fields stay null.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if (item.getItemId() == R.id.activity_main_alerts_menu_item) {
                LinearLayout view1 = (LinearLayout) item.getActionView();
                if (view1 != null) {
                    ib_search_download = (ImageView) view1.findViewById(R.id.iv_download_gl);
                    iv_message_center = (ImageView) view1.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }
        editTextSearch = view.findViewById(R.id.et_search);
        mLoadingView = view.findViewById(R.id.loadView);
        // Hidden until a search starts; searchLocal shows it and the reply handler hides it.
        mLoadingView.setVisibility(View.GONE);

        prepareTags(view);

        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        recyclerView = view.findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Lets the pool keep up to 200 recycled views of view type 0.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 200);


        goGoogleSearchButton = view.findViewById(R.id.search_google);
        // Hands the current search text to the Google search screen as "search_name" and finishes
        // the hosting activity.
        goGoogleSearchButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), SearchGoogleActivity.class);
            intent.putExtra("search_name", editTextSearch.getText().toString());
            startActivity(intent);
            requireActivity().finish();
        });

        setupToolbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        // Initial search with whatever the field holds, at page 1.
        searchLocal(editTextSearch.getText().toString(), "");

        // The adapter starts with the empty downloadApps list; later replies hand it the
        // accumulated list through setData.
        mAdapter = new AppQuestionAdapter(downloadApps, requireContext(), getViewLifecycleOwner());
        mAdapter.setmOnRefresh(this);
        mAdapter.setInteractionListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(150);
        recyclerView.setAdapter(mAdapter);

        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        // Refresh goes back to page 1 so the reply replaces the list; finishRefresh is called at
        // once, not when the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onRefresh " + currentPage);
                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(), "");
                refreshLayout.finishRefresh();
            }
        });
        // Load-more advances the page before searching, e.g. from 1 to 2 so the reply is appended.
        // An empty page does not roll it back, so after an empty page 3 the next load-more asks
        // for page 4.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onLoadMore " + currentPage);
                currentPage++;
                searchLocal(editTextSearch.getText().toString(), "");
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Builds five single-entry maps of label to status value 0 to 4 for a TagFlowLayout capped at
     * one selection. Each chip's listener writes its value into status and recolours the chip;
     * onSelected restarts the search at page 1.
     */
    private void prepareTags(View view) {
        mInflater = LayoutInflater.from(requireContext());
        mAppCategoryCustom = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        List<HashMap<String, Integer>> mVals = new ArrayList<HashMap<String, Integer>>();
        final HashMap<String, Integer> map0 = new HashMap<String, Integer>();
        map0.put("全部", 0);
        mVals.add(map0);
        final HashMap<String, Integer> map1 = new HashMap<String, Integer>();
        map1.put("无APK", 1);
        mVals.add(map1);
        final HashMap<String, Integer> map2 = new HashMap<String, Integer>();
        map2.put("素材不全", 2);
        mVals.add(map2);
        final HashMap<String, Integer> map3 = new HashMap<String, Integer>();
        map3.put("无法更新", 3);
        mVals.add(map3);
        final HashMap<String, Integer> map4 = new HashMap<String, Integer>();
        map4.put("更新不规范", 4);
        mVals.add(map4);
        mAppCategoryCustom.setMaxSelectCount(1);
        TagAdapter tagAdapter = new TagAdapter<HashMap<String, Integer>>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, HashMap item) {
                final Chip chip = (Chip) mInflater.inflate(R.layout.tag_category_main, mAppCategoryCustom, false);
                // Each map holds exactly one entry, so this loop runs once per chip, setting its
                // text and listener.
                Set<Map.Entry<String, Integer>> entries = item.entrySet();
                for (Map.Entry<String, Integer> entry : entries) {
                    chip.setText(entry.getKey());
                    final int value = entry.getValue();
                    // value is captured per chip, so selecting a chip writes that chip's number
                    // into status, which searchLocal reads.
                    chip.setOnSelectClickListener(new OnSelectClickListener() {
                        @Override
                        public void onSelectClick(View v, boolean isSelect) {
                            if (isSelect) {
                                status = value;
                                chip.setChipBackgroundColor(Color.parseColor("#E99C39"));
                                chip.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                chip.setChipBackgroundColor(Color.parseColor("#e0e0e0"));
                                chip.setTextColor(Color.parseColor("#6d6d6d"));
                            }
                        }
                    });
                }
                return chip;
            }

            // Routes deselection through the chip's own listener with false so the chip returns to
            // its grey colours.
            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                Chip chip = (Chip) view;
                chip.getOnSelectClickListener().onSelectClick(chip, false);
            }

            // Calls the chip listener with true before searchLocal, so status already holds this
            // tag's value when the new request is built.
            @Override
            public void onSelected(int position, View view, float[] sizes) {
                super.onSelected(position, view, sizes);
                Chip chip = (Chip) view;
                mPosition = position;
                chip.setChipBackgroundColor(Color.parseColor("#E99C39"));
                chip.setTextColor(Color.parseColor("#FFFFFF"));
                chip.getOnSelectClickListener().onSelectClick(chip, true);
                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(), "");
            }
        };
        mAppCategoryCustom.setAdapter(tagAdapter);
        // Selects the first tag, whose value 0 means searchLocal sends no type filter.
        TagView childAt = (TagView) mAppCategoryCustom.getChildAt(0);
        mAppCategoryCustom.doSelect(childAt, 0, null);
    }

    /**
     * Wires the search field: Enter searches at once, and typing schedules a delayed search
     * through the shared handler.
     */
    private void setupToolbar() {
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {

            // Acting only on ACTION_UP means one Enter press searches once, not once for key-down
            // and again for key-up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                // Empty text shows a toast and skips the search; the key event is not consumed.
                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }

                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(), "");
                // Cancels the pending delayed search so the same text is not searched again 2000
                // ms later.
                handler.removeCallbacks(runnable);
            }
            return false;
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit cancels the pending run and afterTextChanged posts a new one, so the
                // search fires 2000 ms after the last change, e.g. edits at 0 ms and 1500 ms lead
                // to one search at 3500 ms.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field schedules nothing, so the list keeps its last results.
                if (!TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    handler.postDelayed(runnable, TIME_LISTEN);
                }
            }

        });
    }

    /**
     * Debounced search posted by the text watcher; it hops to the UI thread, resets to page 1 and
     * searches with the current text.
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
     * Builds the query from the keyword, currentPage and status, e.g. keyword "abc", page 2,
     * status 3 gives {"name":"abc","page":2,"type":3,"order":"updatedAt"}, shows the loader and
     * observes the reply.
     */
    public void searchLocal(String searchKeyword, String url) {
        mLoadingView.setVisibility(View.VISIBLE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", searchKeyword);
        jsonObject.addProperty("page", currentPage);
        if (status != 0) {
            jsonObject.addProperty("type", status);
        }
        jsonObject.addProperty("order", "updatedAt");
        // Captured per call so the observer can tell whether a newer request has been made since.
        final int serial = ++requestSerial;
        ApkService apkService = ApiService.create("https://api.store.example/", ApkService.class);
        // Observed with the view as lifecycle owner, so the callback stops with this fragment's
        // view. Each call adds another observer.
        apkService.issueGameManageList(jsonObject).observe(getViewLifecycleOwner(), new Observer<GPlayApk>() {
            @Override
            public void onChanged(GPlayApk gPlayApk) {
                // Stale reply: a newer searchLocal call has been made, so this result is discarded
                // and the loader is left to the newer reply.
                if (serial != requestSerial) {
                    return;
                }
                // A null response, null list or empty list hides the loader, shows a toast and
                // keeps the current items, except on page 1 where the list is emptied.
                if (gPlayApk == null || Objects.requireNonNull(gPlayApk).data.list == null || gPlayApk.data.list.size() == 0) {
                    if (currentPage == 1) {
                        downloadApps = new ArrayList<>();
                        mAdapter.removeAllItem();
                    }
                    mLoadingView.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), "未搜索到相关游戏", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Page 1 replaces the list; later pages append to the same list, e.g. two pages of
                // 10 items give 20 rows.
                if (currentPage == 1) {
                    System.out.println("refreshLayout new ArrayList " + currentPage);
                    downloadApps = new ArrayList<>();
                    mAdapter.removeAllItem();
                }
                for (GPlayApk.GPlayApkBean gPlayApkBean : gPlayApk.data.list) {
                    // Each result is converted to a PackageMeta and wrapped in a DownloadApp that
                    // simply returns it.
                    PackageMeta packageMeta = PackageMetaFromWeb.forPackage(gPlayApkBean);
                    DownloadApp downloadApp = new DownloadApp() {
                        @Override
                        public PackageMeta packageMeta() {
                            return packageMeta;
                        }
                    };
                    downloadApps.add(downloadApp);
                }
                // The whole accumulated list is passed to the adapter, not just this page.
                mAdapter.setData(downloadApps);
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the fall-down layout animation, notifies a full data change and schedules it so all
     * visible rows animate in; the RecyclerView must already have an adapter.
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
     * Circular reveal or hide of the view with the given id, centred at a point counted back from
     * its right edge. Example: width 1000, action button width 100, posFromRight 2, overflow width
     * 50 gives 1000 - (200 - 50) - 50 = 800, which is both the x centre and the full radius.
     */
    public void circleReveal(int viewid, int posFromRight, boolean containsOverflow, boolean isShow) {
        final View myView = requireActivity().findViewById(viewid);

        int width = myView.getWidth();

        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        // Reveal or hide takes 220 ms.
        anim.setDuration((long) 220);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When hiding, the view is made invisible only after the shrink ends; when
                // showing, it is made visible before the animation starts.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        if (isShow)
            myView.setVisibility(View.VISIBLE);

        anim.start();

    }


    /**
     * Opens the entry's admin_url in WebActivity with is_hide set to 1 and the game id.
     */
    @Override
    public void onDownloadButtonClicked(DownloadApp downloadApk, ImageView imageView) {
        Intent intent = new Intent(requireContext(), WebActivity.class);
        intent.putExtra("url", downloadApk.packageMeta().admin_url);
        intent.putExtra("is_hide", 1);
        intent.putExtra("game_id", downloadApk.packageMeta().id);
        startActivity(intent);
    }


    /**
     * Opens the detail screen with the entry's package name and game id.
     */
    @Override
    public void onDownloadItemClicked(DownloadApp downloadPackage, View pkgView) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("package", downloadPackage.packageMeta().packageName);
        intent.putExtra("game_id", downloadPackage.packageMeta().id);
        requireContext().startActivity(intent);
    }


    @Override
    public void onItemFocusChanged(boolean hasFocus, int position, DownloadApp downloadPackage) {

    }

    /**
     * Flies a copy of targetView toward the download icon over 600 ms; the listener reacts to no
     * animation event.
     */
    private void makeFlyAnimation(ImageView targetView) {
        new CircleAnimationUtil().attachActivity(requireActivity()).setTargetView(targetView).setMoveDuration(600).setDestView(ib_search_download).setAnimationListener(new Animator.AnimatorListener() {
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
        }).startAnimation();
    }


    /**
     * Converts the entry into a CloudApkFile and hands it to downloadApk, which starts TaskService
     * and always returns true.
     */
    public void setDownPkg(DownloadApp downloadPackage) {
        CloudApkFile cloudApkFile = CloudApkFile.buildByDownloadApp(downloadPackage);
        downloadApk(cloudApkFile);
    }

    public boolean downloadApk(CloudApkFile cloudApkFile) {
        TaskService.start(requireContext(), cloudApkFile);
        return true;
    }


    /**
     * Queries Aria's group task list and only logs its size when it is non-null; nothing in the
     * list is changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        List temps = Aria.download(this).getGroupTaskList(1, 100);
        if (temps != null) {
            Debug.D("DownloadPackagesAdapter temps" + temps.size());
        }
        if (temps != null && !temps.isEmpty() && mAdapter != null) {
            Debug.D("DownloadPackagesAdapter temps" + temps.size());
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the pending debounce first, since its search reads editTextSearch and the view
        // lifecycle owner, which are no longer usable once the view is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message_gl:
            case R.id.iv_download_gl:
                break;
        }
    }

    @Override
    public void onRefreshList() {
        // Resets currentPage to 1, so the list is replaced.
        currentPage = 1;
        searchLocal(editTextSearch.getText().toString(), "");
    }
}
