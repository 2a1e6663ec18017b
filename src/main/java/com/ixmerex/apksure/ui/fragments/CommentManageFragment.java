/*
 * Shows a paged list of comments fetched from the comment endpoint, optionally filtered by a user
 * id. initView wires pull-to-refresh and load-more to initData, which posts the page number (and
 * uid when set) and observes the response. GrateData turns each raw comment into a FirstLevelBean
 * appended to datas, and dataSort rebuilds the flat adapter list data from datas. Like taps and
 * "more" taps edit beans in place and re-render. The page counter, datas, data and commentData are
 * shared mutable state across these callbacks.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.CategoryComment;
import com.ixmerex.apksure.commentdialog.bean.CommentMoreBean;
import com.ixmerex.apksure.commentdialog.bean.FirstLevelBean;
import com.ixmerex.apksure.commentdialog.bean.SecondLevelBean;
import com.ixmerex.apksure.commentdialog.dialog.InputTextMsgDialog;
import com.ixmerex.apksure.commentdialog.multi.CommentFragmentMutiAdapter;
import com.ixmerex.apksure.commentdialog.util.RecyclerViewUtil;
import com.ixmerex.apksure.network.ApiService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentManageFragment extends LazyLoadFragment {
    private InputTextMsgDialog inputTextMsgDialog;

    private BottomSheetDialog bottomSheetDialog;
    private CommentFragmentMutiAdapter bottomSheetAdapter;
    /**
     * Flat list handed to the adapter; dataSort rebuilds it from datas, and it is replaced by a
     * new instance when page 1 arrives.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * First-level beans in display order; each bean's position field is its index here, which the
     * click handlers use to write edits back.
     */
    private List<FirstLevelBean> datas = new ArrayList<>();
    private int offsetY;
    private float slideOffset = 0;

    private long totalCount = 0;

    private RecyclerViewUtil mRecyclerViewUtil;

    RecyclerView mRvApp;
    int page = 1;
    /**
     * Raw comments from the most recent response only; GrateData reads it and appends the
     * converted beans to datas.
     */
    List<CategoryComment.CommentData> commentData;

    /**
     * -1 means no uid is put in the request body; any other value is sent as "uid".
     */
    private int uid = -1;

    /**
     * Only affects requests made after the call, so it must run before initView triggers the first
     * load to filter that load.
     */
    public void setUid(int userId) {
        uid = userId;
    }

    public CommentManageFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_manage;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view) {
        initView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page when request 10001 returns RESULT_OK.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                page = 1;
                initData();

            }
        }
    }


    /**
     * Creates RecyclerViewUtil before initListener runs, because initListener attaches its scroll
     * listener only when that helper exists.
     */
    private void initView(View view) {
        mRecyclerViewUtil = new RecyclerViewUtil();
        datas.clear();

        RefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        // Pull-to-refresh restarts at page 1; the header is closed right after initData returns,
        // without waiting for the observer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
                refreshLayout.finishRefresh();
            }
        });
        // Load-more advances the page before requesting, so the request body carries the next page
        // number.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                initData();
                refreshLayout.finishLoadMore();
            }
        });
        this.initData();
        dataSort(0);

        // The list and adapter setup below is skipped when a bottom sheet dialog already exists.
        if (bottomSheetDialog != null) return;
        rv_dialog_lists = view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        bottomSheetAdapter = new CommentFragmentMutiAdapter(data);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Called before setAdapter so the zeroed animations apply from the first layout.
        closeDefaultAnimator(rv_dialog_lists);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        this.initListener();
        bottomSheetAdapter.notifyDataSetChanged();
        slideOffset = 0;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Each call registers a new observer on the returned stream, scoped to the host context cast
     * to LifecycleOwner; that cast throws if the host is not a LifecycleOwner.
     */
    private void initData() {
        JsonObject json = new JsonObject();
        json.addProperty("page", this.page);
        if (uid != -1) {
            json.addProperty("uid", uid);
        }
        ApiService.create("https://api.example/", ApkService.class).getMyComment(json).observe((LifecycleOwner) requireContext(), new Observer<CategoryComment>() {
            @Override
            public void onChanged(CategoryComment categoryApp) {

                // A null response or null data is ignored, leaving both lists and the page counter
                // as they were.
                if (categoryApp != null && Objects.requireNonNull(categoryApp).data != null) {
                    // Page 1 swaps in fresh lists so earlier pages are dropped before the new
                    // comments are converted.
                    if (CommentManageFragment.this.page == 1) {
                        data = new ArrayList<>();
                        datas = new ArrayList<>();
                        commentData = categoryApp.data.comment;
                        GrateData();
                        dataSort(0);
                        bottomSheetAdapter.setNewData(data);
                    } else {
                        commentData = categoryApp.data.comment;
                        GrateData();
                        dataSort(0);
                        bottomSheetAdapter.setNewData(data);
                    }

                }
            }
        });

    }

    /**
     * Appends one FirstLevelBean per raw comment to datas without clearing it; commentData must be
     * non-null and each comment's game must be non-null.
     */
    public void GrateData() {

        int commentSize = commentData.size();
        for (int i = 0; i < commentSize; i++) {
            FirstLevelBean firstLevelBean = new FirstLevelBean();
            firstLevelBean.setContent(commentData.get(i).content);
            // The L suffix keeps the product in long arithmetic.
            firstLevelBean.setCreateTime(commentData.get(i).created_at * 1000L);
            firstLevelBean.setHeadImg(commentData.get(i).avatar);
            // The bean id and displayed user name both come from the comment's game, not from the
            // comment author.
            firstLevelBean.setId(commentData.get(i).game.id + "");
            firstLevelBean.setIsLike(0);
            firstLevelBean.setLikeCount(commentData.get(i).like_count);
            firstLevelBean.setUserName(commentData.get(i).game.name + "");
            firstLevelBean.setGameId(commentData.get(i).game.id);
            // Total is the size of this response's batch, not a count across pages.
            firstLevelBean.setTotalCount(commentSize);
            datas.add(firstLevelBean);
        }

    }

    /**
     * 将一级评论装载到列表中,并记录每条评论的位置
     */
    private void dataSort(int startPosition) {
        long count = 0;
        // Any startPosition of 0 or below rebuilds from scratch; a larger one appends to the
        // existing list and skips earlier indexes.
        if (startPosition <= 0) {
            data.clear();
        }
        int count1 = data.size();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            if (i < startPosition) continue;
            FirstLevelBean entity = datas.get(i);
            if (entity != null) {
                entity.setPosition(i);
                // Each entry counts 2 rows plus its replies, accumulated: with a first comment
                // having 3 replies and a second having none, positionCount becomes 5 and then 7.
                // Only the first-level beans themselves are added to data.
                count1 += 2;
                List<SecondLevelBean> sedDatas = entity.getSecondLevelBeans();
                if (sedDatas != null && !sedDatas.isEmpty()) {
                    count = sedDatas.size();
                    count1 += count;
                    entity.setPositionCount(count1);
                    data.add(entity);
                } else {
                    entity.setPositionCount(count1);
                    data.add(entity);
                }
            }
        }
    }


    private RecyclerView rv_dialog_lists;


    /**
     * Refreshes the adapter and resets the slide offset; the dialog is shown only if one has been
     * created.
     */
    public void show(View view) {

        bottomSheetAdapter.notifyDataSetChanged();

        slideOffset = 0;
        if (bottomSheetDialog != null) bottomSheetDialog.show();


    }


    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter must tag clickable child views with an Integer: 1 for a first-level
                // row, 2 for a reply, 3 for a "more" row; any other tag is ignored.
                switch ((int) view.getTag()) {
                    case 1:
                        if (view.getId() == R.id.rl_group) {
                        } else if (view.getId() == R.id.ll_like) {
                            FirstLevelBean firstLevelBean = (FirstLevelBean) bottomSheetAdapter.getData().get(position);
                            boolean isLike = firstLevelBean.getIsLike() != 0;
                            // Toggles the like: a bean with isLike 0 and 4 likes becomes isLike 1
                            // with 5 likes, and tapping again brings it back to 0 and 4.
                            long i = isLike ? -1 : 1;
                            firstLevelBean.setLikeCount(firstLevelBean.getLikeCount() + i);
                            firstLevelBean.setIsLike(isLike ? 0 : 1);
                            // Writes back at the index dataSort stamped, then rebuilds so data
                            // reflects the change.
                            datas.set(firstLevelBean.getPosition(), firstLevelBean);
                            dataSort(0);
                            bottomSheetAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        if (view.getId() == R.id.rl_group) {
                        } else if (view.getId() == R.id.ll_like) {
                            SecondLevelBean secondLevelBean = (SecondLevelBean) bottomSheetAdapter.getData().get(position);
                            boolean isLike = secondLevelBean.getIsLike() != 0;
                            long i = isLike ? -1 : 1;
                            secondLevelBean.setLikeCount(secondLevelBean.getLikeCount() + i);
                            secondLevelBean.setIsLike(isLike ? 0 : 1);
                            // Replies are written into the parent's reply list at their child
                            // position; no rebuild is needed because the flat list layout does not
                            // change.
                            datas.get(secondLevelBean.getPosition()).getSecondLevelBeans().set(secondLevelBean.getChildPosition(), secondLevelBean);
                            bottomSheetAdapter.notifyDataSetChanged();

                        }
                        break;
                    //点击更多
                    case 3:
                        CommentMoreBean moreBean = (CommentMoreBean) bottomSheetAdapter.getData().get(position);
                        // 模拟加载更多数据
                        SecondLevelBean node = new SecondLevelBean();
                        node.setContent("more comment" + 1);
                        node.setCreateTime(System.currentTimeMillis());
                        node.setHeadImg("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1918451189,3095768332&fm=26&gp=0.jpg");
                        node.setId("" + 1);
                        node.setIsLike(0);
                        node.setLikeCount(0);
                        node.setUserName("测试用户" + 1);
                        node.setIsReply(0);
                        node.setReplyUserName("回复用户" + 1);
                        node.setTotalCount(moreBean.getTotalCount() + 1);
                        // The new reply goes into the parent's reply list found through the more
                        // row's position, and the rebuild updates the position counts.
                        datas.get(moreBean.getPosition()).getSecondLevelBeans().add(node);
                        dataSort(0);
                        bottomSheetAdapter.notifyDataSetChanged();

                        break;
                    default:
                        break;
                }
            }
        });


        // Scroll tracking needs both the helper and the list view, which initView creates before
        // calling this method.
        if (mRecyclerViewUtil != null)
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);


    }

    /**
     * 关闭Animator
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        // The default animator must be non-null and a SimpleItemAnimator for these calls and the
        // cast below; turning off change animations avoids row flicker on each
        // notifyDataSetChanged after a like toggle.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


}
