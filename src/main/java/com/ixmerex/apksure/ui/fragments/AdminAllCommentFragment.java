/*
 * Shows an admin list of game comments fetched page by page from a remote comment-list endpoint,
 * filtered by free text and an optional status chip. onViewCreated wires the toolbar, a
 * single-select pair of status chips, the search box and pull-to-refresh/load-more. Each of these
 * sets or advances currentPage and then calls searchLocal. searchLocal sends a JSON query and its
 * observer either installs a fresh adapter for page 1 or passes later pages to setData. A shared
 * Handler runs a debounced search two seconds after typing stops, and the adapter calls back here
 * for item clicks, download-button clicks and list reloads.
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
import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.AppCommentAdapter;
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
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Every adapter this fragment creates is given the fragment as both its interaction listener and
 * its OnRefresh callback, so these interface methods keep working after searchLocal replaces the
 * adapter.
 */
public class AdminAllCommentFragment extends Fragment implements AppCommentAdapter.OnItemInteractionListener, View.OnClickListener, AppCommentAdapter.OnRefresh {

    private Toolbar mToolbar;
    private LoadingView mLoadingView;
    ImageView ib_search_download;
    ImageView iv_message_center;
    private AppCommentAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * One-based page number sent as "page". Filter changes, refresh, Enter and the debounced
     * search reset it to 1. Load-more increments it, and the observer steps it back when a later
     * page comes back empty.
     */
    private int currentPage = 1;

    /**
     * Starts empty and only feeds the first adapter built in onViewCreated. Later adapters are
     * built from the response list itself.
     */
    List<UserComment.CommentData>
            downloadApps = new ArrayList<>();
    /**
     * Static, so one Handler is shared by all instances of this fragment. The debounced runnable
     * posted on it must be removed in onDestroyView, or it could fire after the view, and with it
     * getViewLifecycleOwner, is gone.
     */
    private static Handler handler = new Handler();
    private TagFlowLayout mAppCategoryCustom;
    private LayoutInflater mInflater;
    private DownloadViewModel mViewModel;
    private EditText editTextSearch;
    private Button goGoogleSearchButton;
    private List<Integer> gameTagList = new ArrayList<>();
    /**
     * Debounce delay in milliseconds between the last text change and the automatic search.
     */
    private long TIME_LISTEN = 2000;
    /**
     * 0 means no status filter; the chips set it to -1 or 1, and only those two values are added
     * to the query.
     */
    private int status = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page tracking starts here and ends in onDestroy under the same label, so the two strings
        // must stay identical for the pair to match.
        StatService.onPageStart(requireContext(), "管理员-全部评论");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatService.onPageEnd(requireContext(), "管理员-全部评论");
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_app_banned, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = view.findViewById(R.id.toolbar);


        // The navigation icon finishes the host activity with RESULT_OK rather than only popping
        // this fragment.
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });


        // Finds the alerts menu item and takes the download and message icons from its action
        // view. If that view is null, ib_search_download stays null, and it is later used as the
        // fly animation's destination.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            final MenuItem menuItem = mToolbar.getMenu().getItem(i);
            if (menuItem.getItemId() == R.id.activity_main_alerts_menu_item) {
                final LinearLayout alertsLayout = (LinearLayout) menuItem.getActionView();
                if (alertsLayout != null) {
                    ib_search_download = alertsLayout.findViewById(R.id.iv_download_gl);
                    iv_message_center = alertsLayout.findViewById(R.id.iv_message_gl);
                    ib_search_download.setOnClickListener(this);
                    iv_message_center.setOnClickListener(this);
                }
            }
        }

        mInflater = LayoutInflater.from(requireContext());
        mAppCategoryCustom = view.findViewById(R.id.id_flowlayout);

        // Each tag is a one-entry map from chip label to status value. getView walks the entry
        // set, so that single entry supplies both the chip's text and the value its listener
        // applies.
        List<HashMap<String, Integer>> tagList = new ArrayList<>();
        HashMap<String, Integer> deleteTag = new HashMap<>();
        deleteTag.put("已删除", -1);
        tagList.add(deleteTag);
        HashMap<String, Integer> normalTag = new HashMap<>();
        normalTag.put("正常评论", 1);
        tagList.add(normalTag);

        // Limits the flow layout to one selected chip, so status carries at most one of the two
        // values.
        mAppCategoryCustom.setMaxSelectCount(1);
        mAppCategoryCustom.setAdapter(new TagAdapter<HashMap<String, Integer>>(tagList) {

            @Override
            public View getView(FlowLayout parent, int position, HashMap<String, Integer> t) {

                final Chip chip = (Chip) mInflater.inflate(R.layout.tag_category_main, mAppCategoryCustom, false);
                for (Map.Entry<String, Integer> entry : t.entrySet()) {
                    chip.setText(entry.getKey());

                    chip.setOnSelectClickListener(new OnSelectClickListener() {
                        @Override
                        public void onSelectClick(View v, boolean selected) {
                            // Selecting a chip applies its value, for example the first tag gives
                            // status -1 and the query then carries "status": -1. Deselecting
                            // resets status to 0, so the query drops the field.
                            if (selected) {
                                int newGameTmp = entry.getValue();
                                gameTagList.add(newGameTmp);
                                status = newGameTmp;
                                chip.setChipBackgroundColor(Color.parseColor("#E99C39"));
                                chip.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                int oldGameTmp = entry.getValue();
                                gameTagList.add(oldGameTmp);
                                status = 0;
                                chip.setChipBackgroundColor(Color.parseColor("#e0e0e0"));
                                chip.setTextColor(Color.parseColor("#6d6d6d"));
                            }
                            // Resetting the page before searching makes the observer treat the
                            // response as page 1 and replace the adapter instead of passing rows
                            // to setData.
                            currentPage = 1;

                            searchLocal(editTextSearch.getText().toString(),"");
                        }
                    });
                }
                return chip;
            }

            @Override
            public void onSelected(int position, View view, float[] xy) {
                // Forwards the layout's selection into the chip's own listener, so tapping the
                // chip and selection by the layout follow the same filtering path.
                super.onSelected(position, view, xy);
                Chip chipView = (Chip) view;
                //通知从 Chip 中触发筛选
                chipView.getOnSelectClickListener().onSelectClick(chipView, true);
            }

            @Override
            public void unSelected(int position, View view) {
                // Deselection is forwarded with false, which clears the status filter through the
                // same listener.
                super.unSelected(position, view);
                Chip chipView = (Chip) view;
                chipView.getOnSelectClickListener().onSelectClick(chipView, false);
            }
        });

        mViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);

        mLoadingView = view.findViewById(R.id.loadView);
        mLoadingView.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.rv_packages);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Keeps up to 200 recycled views of view type 0 in the pool, alongside the 150-item view
        // cache set further down.
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        pool.setMaxRecycledViews(0, 200);

        goGoogleSearchButton = view.findViewById(R.id.search_google);
        editTextSearch = view.findViewById(R.id.et_search);

        // Hands the current search text to the Google search screen as "search_name" and finishes
        // this activity.
        goGoogleSearchButton.setOnClickListener(v -> {
            Intent i = new Intent(requireContext(),
                    SearchGoogleActivity.class);
            String keyWords = editTextSearch.getText().toString();

            i.putExtra("search_name", keyWords);
            startActivity(i);
            requireActivity().finish();

        });

        setupToolbar();
        // This vertical, non-reversed manager replaces the one set earlier once the adapter is
        // attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false);
        // The first query goes out before mAdapter exists. LiveData only delivers to observers
        // whose owner is at least started, and the view lifecycle is not started yet in
        // onViewCreated, so the response cannot reach the observer before the adapter below is
        // created.
        searchLocal(editTextSearch.getText().toString(),"");

        mAdapter = new AppCommentAdapter(downloadApps,
                requireContext(), getViewLifecycleOwner());
        mAdapter.setmOnRefresh(this);
        mAdapter.setInteractionListener(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemViewCacheSize(150);
        recyclerView.setAdapter(mAdapter);
        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));

        // Refresh restarts at page 1. finishRefresh is called straight away, so the spinner stops
        // before the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onRefresh " + currentPage);
                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(),"");
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                System.out.println("refreshLayout onLoadMore " + currentPage);
                // Load-more asks for the next page. For example, if page 2 comes back empty, the
                // observer sets currentPage back to 1, and the next load-more asks for page 2
                // again.
                currentPage = currentPage + 1;
                searchLocal(editTextSearch.getText().toString(),"");

                refreshLayout.finishLoadMore();

            }
        });

    }

    private void setupToolbar() {
        // Acts only on Enter key-up. Empty text shows a toast and does nothing else. Otherwise it
        // hides the keyboard, searches from page 1 and cancels any pending debounced run so the
        // same query is not sent twice. Returning false lets the key event keep propagating.
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                if (TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    Toast toast = Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT);
                    toast.show();
                    return false;
                }

                ((InputMethodManager) requireContext()
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(editTextSearch
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                currentPage = 1;
                searchLocal(editTextSearch.getText().toString(),"");

                handler.removeCallbacks(runnable);
            }
            return false;
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cancelling on every edit restarts the two-second wait, so only a pause in typing
                // triggers a search.
                handler.removeCallbacks(runnable);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The delayed search is posted only for non-empty text, so clearing the box does
                // not fire a query.
                if (!TextUtils.isEmpty(editTextSearch.getText().toString())) {
                    handler.postDelayed(runnable, TIME_LISTEN);
                }

            }
        });
    }

    /**
     * Debounced search body. It switches to the UI thread before touching currentPage and the
     * EditText, then searches from page 1.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            PictureThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentPage = 1;
                    searchLocal(editTextSearch.getText().toString(),"");
                }
            });
        }
    };


    /**
     * Builds a query of content (the search text), page, optional status and order "updatedAt".
     * requestPage captures the page at send time, so the observer can tell whether currentPage has
     * moved on since.
     */
    public void searchLocal(String gameName,String editTextSearchBox){
        JsonObject p = new JsonObject();
        p.addProperty("content", gameName);
        p.addProperty("page", currentPage);
        final int requestPage = currentPage;

        if (status == -1 || status == 1) {
            p.addProperty("status", status);
        }

        p.addProperty("order", "updatedAt");
        // A service instance is created for every call, and each call returns its own LiveData.
        final LiveData<UserComment> liveData = ApiService.create("https://api.example/", ApkService.class).gameCommentList(p);
        // The observer is bound to the fragment view's lifecycle, and each call registers a new
        // one on a new LiveData.
        liveData.observe(getViewLifecycleOwner(), new Observer<UserComment>() {
            @Override
            public void onChanged(UserComment userComment) {
                // Page 1 swaps in a fresh adapter and rewires both listeners, so a refresh or new
                // filter starts a new list. Later pages hand the rows to setData on the existing
                // adapter. A null or empty page 1 clears the list, a null or empty later page
                // steps the page back, and both show the toast.
                if (userComment != null && Objects.requireNonNull(userComment).data.list != null && userComment.data.list.size() != 0) {
                    // Checks the page the request was made for, not the current counter, so a
                    // page-1 response still replaces the list even if load-more has advanced
                    // currentPage meanwhile.
                    if (requestPage == 1) {
                        System.out.println("refreshLayout new ArrayList " + currentPage);
                        mAdapter = new AppCommentAdapter(userComment.data.list, requireContext(), getViewLifecycleOwner());

                        mAdapter.setmOnRefresh(AdminAllCommentFragment.this);
                        mAdapter.setInteractionListener(AdminAllCommentFragment.this);

                        recyclerView.setAdapter(mAdapter);
                    } else if (currentPage >= requestPage) {
                        mAdapter.setData(userComment.data.list);
                    }
                    mLoadingView.setVisibility(View.GONE);
                } else {
                    if (requestPage == 1) {
                        mAdapter = new AppCommentAdapter(new ArrayList<>(), requireContext(), getViewLifecycleOwner());
                        mAdapter.setmOnRefresh(AdminAllCommentFragment.this);
                        mAdapter.setInteractionListener(AdminAllCommentFragment.this);
                        recyclerView.setAdapter(mAdapter);
                    } else if (currentPage == requestPage) {
                        currentPage = requestPage - 1;
                    }
                    mLoadingView.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), "未搜索到相关游戏", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Loads the fall-down layout animation, rebinds every row through notifyDataSetChanged and
     * schedules the animation for the next layout pass. The RecyclerView must already have an
     * adapter.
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
     * Reveals or hides the activity view with the given id as a circle centred at its right edge,
     * less the space of action buttons. width also serves as the radius.
     */
    public void circleReveal(final int viewId, int actionbarSize, final boolean containsOverflow, final boolean isShow) {

        final View myView = requireActivity().findViewById(viewId);

        int width = myView.getWidth();

        // For actionbarSize 2 and a button min width w, this subtracts 2w - w/2 = 1.5w from the
        // width.
        if (actionbarSize > 0)
            width -= actionbarSize * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2;

        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator animator;

        // Showing grows the radius from 0 to width, and hiding shrinks it from width to 0, over
        // 220 ms.
        if (isShow)
            animator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            animator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        animator.setDuration(220);

        // make the view invisible when the animation is done

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The view must be visible before a show animation starts, while hiding only sets
        // INVISIBLE once the animation ends.
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        // start the animation

        animator.start();

    }

    @Override
    public void onDownloadButtonClicked(UserComment.CommentData item, ImageView managerLoadingButton) {
        // The download button only triggers the fly animation here; nothing is enqueued by this
        // method.
        makeFlyAnimation(managerLoadingButton);
    }

    @Override
    public void onDownloadItemClicked(UserComment.CommentData item, View itemView) {
        // Opens the detail screen for the comment's game using item.game.id, so every item
        // reaching this path needs a non-null game.
        final Intent intent = new Intent(requireContext(), GameDetailActivity.class);

        intent.putExtra("game_id", item.game.id);

        Debug.D("game_id" + item.game.id);

        startActivity(intent);

    }

    private void makeFlyAnimation(ImageView targetView) {
        // Animates a copy from the tapped button to the toolbar download icon over 600 ms. All
        // listener callbacks are empty.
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
     * Converts the app into a CloudApkFile and starts it through TaskService. downloadApk always
     * reports true, whatever TaskService does.
     */
    public void setDownPkg(DownloadApp apps) {
        downloadApk(CloudApkFile.buildByDownloadApp(apps));
    }

    public boolean downloadApk(CloudApkFile cloudApkFile) {
        TaskService.start(requireContext(), cloudApkFile);
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Only logs the number of Aria group tasks. Nothing in the list or adapter is updated
        // here.
        final List<?> temps = Aria.download(this).getGroupTaskList(1, 100);
        if (temps != null) {
            Debug.D("DownloadPackagesAdapter temps" + temps.size());
        }

        if (temps != null && !temps.isEmpty() && mAdapter != null) {
            Debug.D("DownloadPackagesAdapter temps" + temps.size());
        }
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onRefreshList() {
        // Reloads with the current currentPage unchanged. On page 1 this rebuilds the adapter, and
        // on a later page that page's rows go to setData again.
        searchLocal(editTextSearch.getText().toString(),"");

    }

    @Override
    public void onItemFocusChanged(boolean hasFocus, int itemPosition, UserComment.CommentData item) {

    }
}
