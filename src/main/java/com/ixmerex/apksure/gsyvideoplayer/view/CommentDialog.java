/*
 * Shows a bottom-sheet list of comments for the item given by `id`, with replies, likes and
 * posting. `onCreateView` builds the views and adapter through `showSheetDialog`, then `initData`
 * fetches the list. It turns the list into `FirstLevelBean` entries, each holding its
 * `SecondLevelBean` replies, in `datas`. `dataSort` flattens that tree into `data`, the list the
 * adapter renders. Likes, new comments, replies and load-more all change `datas`, re-flatten and
 * notify the adapter. `commentCount` is reported to the dismiss listener. The class also holds
 * helper dialogs: usage-access settings, adding a tag, and phone verification with a countdown
 * button.
 */
package com.ixmerex.apksure.gsyvideoplayer.view;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixmerex.apksure.Application;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.CategoryComment;
import com.ixmerex.apksure.api.GameDetail;
import com.ixmerex.apksure.api.GooglePendApk;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.apk.Apk;
import com.ixmerex.apksure.commentdialog.bean.CommentMoreBean;
import com.ixmerex.apksure.commentdialog.bean.FirstLevelBean;
import com.ixmerex.apksure.commentdialog.bean.SecondLevelBean;
import com.ixmerex.apksure.commentdialog.dialog.InputTextMsgDialog;
import com.ixmerex.apksure.commentdialog.multi.CommentDialogMutiAdapter;
import com.ixmerex.apksure.commentdialog.util.RecyclerViewUtil;
import com.ixmerex.apksure.download.CloudApkFile;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.CommentDetailFragment;
import com.ixmerex.apksure.ui.view.EvaluateView;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * 视频评论弹窗
 */

public class CommentDialog extends BaseBottomSheetDialog implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Request code for the usage-access settings screen opened in `showRecoderDialog`; the result
     * comes back through `onActivityResult`.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 100;
    /**
     * 底部弹窗View
     */
    private FrameLayout bottomSheet;
    /**
     * 标题
     */
    private TextView tv_title;
    /**
     * 弹窗评论列表
     */
    private RecyclerView rv_dialog_lists;
    /**
     * list
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * `datas` is the tree: one entry per top-level comment, each with its replies. `data` above is
     * the flat row list the adapter holds. Only `dataSort` turns the first into the second, so
     * edits to `datas` stay invisible until it runs and the adapter is notified.
     */
    private List<FirstLevelBean> datas = new ArrayList<>();
    /**
     * 弹窗评论列表适配器
     */
    private CommentDialogMutiAdapter bottomSheetAdapter;
    /**
     * 输入框弹窗
     */
    private InputTextMsgDialog inputTextMsgDialog;
    private BottomSheetDialog bottomSheetDialog;
    private View rootView;
    /**
     * Top of the row tapped to reply. The list scrolls by this amount when the input dialog opens
     * and by its negative when that dialog reports dismissal.
     */
    private int offsetY;
    /**
     * Reset to 0 by `show`; nothing else in the class reads it.
     */
    private float slideOffset = 0;

    /**
     * Upper bound for load-more: `onLoadMoreRequested` stops once `datas` holds at least this many
     * entries. It starts at 0.
     */
    private long totalCount = 0;
    /**
     * Target row for scrolling after a reply, set in `addComment` and read later in the delayed
     * scroll. Because it is one shared field, a second reply sent before the first answer arrives
     * overwrites it.
     */
    private int positionCount = 0;
    Apk apkTmp;
    /**
     * True only when the application has user info and it reports admin; otherwise it stays false.
     */
    boolean isSupper = false;

    /**
     * Exposes the listener that `onActivityResult` forwards every result to.
     */
    public CommentDetailFragment.OnActicityResultListener getOnActicityResultListener() {
        return onActicityResultListener;
    }

    public void setOnActicityResultListener(CommentDetailFragment.OnActicityResultListener onActicityResultListener) {
        this.onActicityResultListener = onActicityResultListener;
    }

    /**
     * When null, `onActivityResult` skips forwarding and only handles `ADD_TAG`.
     */
    private CommentDetailFragment.OnActicityResultListener onActicityResultListener;

    /**
     * Called on dismiss with `commentCount`. It is used without a null check, so it must be set
     * before the dialog can be dismissed.
     */
    private OnDialogDismissListener onDialogDismissListener;

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置窗口高度
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        dialog.setCanceledOnTouchOutside(true);
        // `design_bottom_sheet` is the Material container inside `BottomSheetDialog`. When it is
        // absent, sizing is skipped and the default layout stays.
        bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //获取对话框当前的参值
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

            //此处可以设置对话框高度
            layoutParams.height = getResources().getDisplayMetrics().heightPixels-830;

            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(getResources().getDisplayMetrics().heightPixels-830);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog style before the dialog is created. The statistics page started here
        // is ended in `onDestroy` under the same page name.
        setStyle(STYLE_NORMAL, R.style.VideoCommentDialog);
        StatService.start(requireContext());
        StatService.onPageStart(requireContext(), "视频评论Fragment");
    }

    public static int ADD_TAG = 10001;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without attaching to `container`; the fragment machinery adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.dialog_comment_video, container, false);
        Application application= Application.getApplication();
        // `getUserInfo()` is null when no user is loaded, so the admin flag is read only when it
        // is present.
        if(application.getUserInfo()!=null){
            isSupper = application.getUserInfo().isAdmin();
        }

        // Order matters: `showSheetDialog` assigns `tv_title` and `bottomSheetAdapter`, and the
        // observer registered by `initData` writes to both.
        showSheetDialog(rootView);
        initData();
        return rootView;

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports the server's top-level count from `initData`, plus one for each non-null
        // response to a top-level post.
        onDialogDismissListener.onDismiss(commentCount);
    }

    protected final String getText(@Nullable Context context, int resId, Object... formatArgs) {
        // Returns null instead of throwing when there is no context. Otherwise it formats the
        // resource string with `formatArgs`.
        return context != null ? context.getString(resId, formatArgs) : null;
    }

    /**
     * Blocks the calling thread, because execute() is synchronous. Each non-zero code waits 10 s
     * and calls this again, so it returns only on code 0, or null after an IOException or an
     * interrupt.
     */
    public GooglePendApk doCheckDownloadStatus(int id) {

        Debug.D("checkCheckDownloadStatus");
        try {
            // `execute()` runs the request on the calling thread, so this must not be called on
            // the main thread.
            Response<GooglePendApk> response = ApiService.create("https://api.host.example/", ApkService.class).checkDownloadStatus(id).execute();
            // `code` arrives as a string. A non-numeric value throws `NumberFormatException`,
            // which the `IOException` handler below does not catch.
            int code = Integer.parseInt(response.body().code);
            if (code == 0) {

                return response.body();
            } else {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag so the caller can still see the interrupt, then
                    // gives up with null.
                    Thread.currentThread().interrupt();
                    return null;
                }
                // Each retry is a nested call, so the stack grows by one frame for every 10-second
                // wait.
                return doCheckDownloadStatus(id);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the statistics page opened in `onCreate`.
        StatService.onPageEnd(requireContext(), "视频评论Fragment");
    }

    /**
     * Builds the add-tag dialog. Only its cancel button has an action; the add button's listener
     * is empty.
     */
    private void showDialog() {
        AlertDialog dialog;
        View addTagDialog = LayoutInflater.from(requireContext()).inflate(R.layout.add_chip_dialog, null, false);
        dialog = new AlertDialog.Builder(requireContext()).setView(addTagDialog).create();

        ImageButton cancel = addTagDialog.findViewById(R.id.btn_cancel_high_opion);
        Button add = addTagDialog.findViewById(R.id.button_add_new_tag);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Width is set after `show()`, once the window exists. Integer division runs first: a 1080
        // px wide screen gives 1080 / 4 = 270, times 3 = 810 px.
        dialog.getWindow().setLayout(getScreenWidth(requireActivity()) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public static int getScreenHeight(Context context) {
        // Uses the given context's display metrics, in pixels.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;

    }

    private void initData() {
        JsonObject request = new JsonObject();
        // Every request for this list carries `id`. It is set by the constructor and replaced by
        // `onChipAdd`.
        request.addProperty("id", id);

        // Observed with the view lifecycle owner, so updates stop once the view is destroyed. This
        // method therefore needs an existing view.
        ApiService.create("https://api.host.example/", ApkService.class).gameVideoCommentList(request).observe(getViewLifecycleOwner(), new Observer<CategoryComment>() {
            @Override
            public void onChanged(CategoryComment categoryComment) {
                // A null response or null `data` does nothing. A null comment list returns before
                // the title or count change.
                if (categoryComment != null && Objects.requireNonNull(categoryComment).data != null) {
                    List<CategoryComment.CommentData> comments = categoryComment.data.comment;

                    if (comments == null) {
                        return;
                    }
                    int count = comments.size();

                    // Counts top-level comments in this response only; replies are not included.
                    tv_title.setText(count + "条评论");

                    // Starts the count reported on dismiss from the server's top-level total.
                    commentCount = count;
                    for (int i = 0; i < count; i++) {

                        FirstLevelBean firstLevelBean = new FirstLevelBean();
                        firstLevelBean.setContent(comments.get(i).content);
                        // Server time is in seconds and beans take milliseconds: 1500 becomes
                        // 1,500,000.
                        firstLevelBean.setCreateTime(comments.get(i).created_at * 1000L);
                        firstLevelBean.setHeadImg(comments.get(i).avatar);
                        // Ids are kept as strings; `addComment` parses them back with
                        // `Integer.parseInt` to send as `pid`.
                        firstLevelBean.setId(comments.get(i).id + "");
                        firstLevelBean.setIsLike(comments.get(i).have_like);
                        firstLevelBean.setLikeCount(comments.get(i).like_count);
                        firstLevelBean.setUserName(comments.get(i).username);
                        firstLevelBean.setDuration(comments.get(i).duration);
                        firstLevelBean.setUserId(comments.get(i).uid + "");

                        // Every top-level bean from this response gets the same total, the size of
                        // this page.
                        firstLevelBean.setTotalCount(count);

                        List<CategoryComment.CommentData> secondLevels = comments.get(i).child_comment;
                        List<SecondLevelBean> secondLevelBeans = new ArrayList<>();
                        // The same reply list is attached again on every pass. A comment with zero
                        // replies never gets it and keeps whatever list the bean already had.
                        for (int j = 0; j < secondLevels.size(); j++) {
                            SecondLevelBean secondLevelBean = new SecondLevelBean();
                            secondLevelBean.setContent(secondLevels.get(j).content);
                            secondLevelBean.setCreateTime(secondLevels.get(j).created_at * 1000L);
                            secondLevelBean.setHeadImg(secondLevels.get(j).avatar);
                            secondLevelBean.setId(secondLevels.get(j).id + "");
                            secondLevelBean.setIsLike(secondLevels.get(j).have_like);
                            secondLevelBean.setLikeCount(secondLevels.get(j).like_count);
                            secondLevelBean.setUserName(secondLevels.get(j).username);
                            secondLevelBean.setUserId(secondLevels.get(j).uid + "");
                            // Every fetched reply is flagged as a reply and carries `to_username`
                            // as the name it answers.
                            secondLevelBean.setIsReply(1);
                            secondLevelBean.setReplyUserName(secondLevels.get(j).to_username);
                            secondLevelBean.setTotalCount(secondLevels.size());
                            secondLevelBean.setDuration(secondLevels.get(j).duration);

                            secondLevelBeans.add(secondLevelBean);
                            firstLevelBean.setSecondLevelBeans(secondLevelBeans);
                        }
                        // Appends without clearing `datas`. `onChipAdd` clears both lists before
                        // calling here, so entries are not duplicated on a switch.
                        datas.add(firstLevelBean);
                    }
                    // `dataSort(0)` clears and rebuilds `data`. The same list object is then
                    // handed to the adapter.
                    dataSort(0);
                    bottomSheetAdapter.setNewData(data);
                }
            }
        });


    }

    /**
     * -1 until the constructor or `onChipAdd` sets it.
     */
    private int id = -1;

    /**
     * 数据排序
     *
     * @param firstLevelPosition
     */
    private void dataSort(int firstLevelPosition) {
        // With no comments, one anonymous item of type 4 is appended and the method returns.
        // `data` is not cleared first.
        if (datas.isEmpty()) {
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 4;
                }
            });
            return;
        }

        // Position 0 rebuilds every row. A positive position keeps existing rows and appends rows
        // only for `datas` entries from that index on; load-more passes the old `datas` size here.
        if (firstLevelPosition <= 0) {
            data.clear();
        }
        // `index` starts at the current row count and runs ahead of it, giving each group its
        // `positionCount`.
        int index = data.size();
        int dataSize = datas.size();

        //数据处理
        for (int i = 0; i < dataSize; i++) {
            if (i < firstLevelPosition) {
                continue;
            }
            FirstLevelBean firstLevelBean = datas.get(i);

            if (firstLevelBean == null) {
                continue;
            }
            // Each top-level comment adds two to `index`, then one per reply. For A with 2 replies
            // followed by B with none, built from empty: A gets 0→1→2→4, so A and its replies
            // store 4. B gets 4→5→6, so B stores 6. Only four rows are added: A, its two replies,
            // then B.
            index++;
            // Links the row back to its index in `datas`. The like handler writes the bean back
            // there, and replies use it to find their parent.
            firstLevelBean.setPosition(i);

            //一级评论+分页
            index++;
            List<SecondLevelBean> secondLevelBeanList = firstLevelBean.getSecondLevelBeans();
            if (secondLevelBeanList == null || secondLevelBeanList.isEmpty()) {
                //无二级评论
                firstLevelBean.setPositionCount(index);
                data.add(firstLevelBean);
                continue;
            }

            int size = secondLevelBeanList.size();
            index = index + size;
            firstLevelBean.setPositionCount(index);
            data.add(firstLevelBean);//一级评论
            //二级评论
            for (int j = 0; j < size; j++) {
                SecondLevelBean secondLevelBean = secondLevelBeanList.get(j);
                // `childPosition` with `position` locates the reply inside
                // `datas.get(position).getSecondLevelBeans()`; the reply-like handler relies on
                // this pair.
                secondLevelBean.setChildPosition(j);
                secondLevelBean.setPosition(i);
                secondLevelBean.setPositionCount(index);
                data.add(secondLevelBean);
            }

            //展示分页
            if (size <= 0) {
                CommentMoreBean commentMoreBean = new CommentMoreBean();
                commentMoreBean.setPosition(i);
                commentMoreBean.setPositionCount(index);
                commentMoreBean.setTotalCount(firstLevelBean.getTotalCount());
                data.add(commentMoreBean);
            }

        }

    }

    /**
     * Created only in `onChipAdd`. `initListener` attaches its scroll listener only if it already
     * exists when the list is set up.
     */
    private RecyclerViewUtil mRecyclerViewUtil;

    public void show(View v) {
        // Re-renders whatever `data` holds and resets the slide offset; it does not rebuild rows
        // from `datas`.
        bottomSheetAdapter.notifyDataSetChanged();
        slideOffset = 0;
    }

    /**
     * 显示SheetDialog（评论列表）
     *
     * @param rootView
     */
    private void showSheetDialog(View rootView) {
        tv_title = rootView.findViewById(R.id.tv_title);
        rv_dialog_lists = rootView.findViewById(R.id.recyclerView);
        RelativeLayout rl_comment = rootView.findViewById(R.id.rl_comment);

        // Tapping the input bar passes no anchor view and position -1, which `addComment` treats
        // as a new top-level comment.
        rl_comment.setOnClickListener(v -> initInputTextMsgDialog(null, false, null, -1));

        //评论列表
        bottomSheetAdapter = new CommentDialogMutiAdapter(data);
        rv_dialog_lists.setHasFixedSize(true);
        rv_dialog_lists.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Turns off item animations so the frequent full `notifyDataSetChanged` refreshes do not
        // flash rows.
        closeDefaultAnimator(rv_dialog_lists);
        // When the adapter reaches the end of the list it calls `onLoadMoreRequested`.
        bottomSheetAdapter.setOnLoadMoreListener(CommentDialog.this, rv_dialog_lists);
        rv_dialog_lists.setAdapter(bottomSheetAdapter);
        initListener();

    }

    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The clicked child's tag must be an `Integer`; a missing tag fails when unboxed.
                // Case 1 handles a top-level row, case 2 a reply row and case 4 a refresh.
                int type = (int) view.getTag();

                switch (type) {
                    case 1:
                        //评论内容
                        if (view.getId() == R.id.rl_group) {
                            View parentView = (View) view.getParent();
                            // For a top-level row the anchor is the parent of `rl_group`, and its
                            // top gives the scroll offset; a reply row passes the clicked view
                            // itself.
                            initInputTextMsgDialog(parentView, true, bottomSheetAdapter.getData().get(position), position);
                        } else if (view.getId() == R.id.ll_like) {

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("id", ((FirstLevelBean) bottomSheetAdapter.getData().get(position)).getId());
                            Debug.D("post response" + new Gson().toJson(jsonObject));

                            // The response may arrive after the list has changed. `position` is
                            // the adapter index captured at tap time and is read again when the
                            // answer arrives.
                            ApiService.create("https://api.host.example/", ApkService.class).likeCategoryComment(jsonObject).observe(requireActivity(), new Observer<Reply>() {
                                @Override
                                public void onChanged(Reply reply) {
                                    Debug.D("post response" + new Gson().toJson(reply));
                                    if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                                        if (reply.getCode() == 0) {
                                            FirstLevelBean bean = (FirstLevelBean) bottomSheetAdapter.getData().get(position);
                                            // Toggles locally after the server accepts the like. A
                                            // bean with 5 likes and `isLike` 0 becomes 6 likes and
                                            // `isLike` 1; tapping again returns it to 5 and 0.
                                            bean.setLikeCount(bean.getLikeCount() + (bean.getIsLike() == 0 ? 1 : -1));
                                            bean.setIsLike(bean.getIsLike() != 0 ? 0 : 1);
                                            // Written back at the bean's `datas` index, then all
                                            // rows are rebuilt so the flat list matches.
                                            datas.set(bean.getPosition(), bean);
                                            dataSort(0);
                                            bottomSheetAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    case 2: {
                        //回复
                        if (view.getId() == R.id.rl_group) {
                            initInputTextMsgDialog(view, true, bottomSheetAdapter.getData().get(position), position);
                        } else if (view.getId() == R.id.ll_like) {
                            SecondLevelBean secondLevelBean = (SecondLevelBean) bottomSheetAdapter.getData().get(position);

                            //点赞或取消赞
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("id", secondLevelBean.getId());
                            Debug.D("post response" + new Gson().toJson(jsonObject));

                            ApiService.create("https://api.host.example/", ApkService.class).likeCategoryComment(jsonObject).observe(requireActivity(), new Observer<Reply>() {
                                @Override
                                public void onChanged(Reply reply) {
                                    Debug.D("post response" + new Gson().toJson(reply));
                                    if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                                        if (reply.getCode() == 0) {
                                            // Same toggle for a reply. The same object already
                                            // sits in `datas`, so it is only put back at its
                                            // parent and child index, without a re-sort.
                                            secondLevelBean.setLikeCount(secondLevelBean.getLikeCount() + (secondLevelBean.getIsLike() == 0 ? 1 : -1));
                                            secondLevelBean.setIsLike(secondLevelBean.getIsLike() != 0 ? 0 : 1);
                                            datas.get(secondLevelBean.getPosition()).getSecondLevelBeans().set(secondLevelBean.getChildPosition(), secondLevelBean);
                                            bottomSheetAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });


                        }
                    }
                    break;
                    case 4:
                        //刷新
                        initRefresh();
                        break;
                    default:
                }

            }
        });

        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(rv_dialog_lists);
        }
    }

    /**
     * 滑动刷新
     */
    private void initRefresh() {
        datas.clear();

    }

    /**
     * 评论输入框弹窗
     */
    private void initInputTextMsgDialog(View view, final boolean isReply,
                                        final MultiItemEntity item,
                                        final int position) {
        // Closing and dropping the old dialog first means the null check below always creates a
        // new one. The send listener then captures this call's `isReply`, `item` and `position`,
        // not an earlier tap's.
        dismissInputDialog();

        if (view != null) {
            // `getTop()` is relative to the parent, so the list scrolls the tapped row up by that
            // distance while typing.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        }

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(requireContext(), R.style.dialog_center, this);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isReply, item, position, msg);
                }

                @Override
                public void dismiss() {
                    // Undoes the scroll done when the dialog opened, using the same stored offset.
                    scrollLocation(-offsetY);
                }
            });

        }

        showInputTextMsgDialog();
    }

    private void addComment(boolean isReply, MultiItemEntity item, int position, String msg) {


        // A negative position comes from the input bar and posts a top-level comment. Any tapped
        // row posts a reply with `pid`.
        if (position < 0) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("content", msg);
            Debug.D("post response" + new Gson().toJson(jsonObject));

            ApiService.create("https://api.host.example/", ApkService.class).addVideoComment(jsonObject).observe(requireActivity(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    Debug.D("post response" + new Gson().toJson(userInfo));
                    if(userInfo==null){
                        return;
                    }

                    // Incremented on any non-null response, before the code is checked.
                    commentCount++;

                    if (userInfo.code == 0) {
                        FirstLevelBean comment = new FirstLevelBean();
                        comment.setUserName(userInfo.data.username);
                        comment.setId(userInfo.data.id + "");
                        comment.setHeadImg(userInfo.data.avatar);
                        comment.setCreateTime(System.currentTimeMillis());
                        comment.setContent(userInfo.data.content);
                        comment.setLikeCount(0);
                        comment.setDuration(userInfo.data.duration);
                        comment.setSecondLevelBeans(new ArrayList<>());
                        // The new comment is inserted first. `dataSort(0)` then reassigns every
                        // `position`, so the later indices stay consistent.
                        datas.add(0, comment);

                        //数据刷新
                        dataSort(0);
                        bottomSheetAdapter.notifyDataSetChanged();
                        //滚动到顶
                        rv_dialog_lists.scrollToPosition(0);

                    }
                }
            });


        } else {
            int firstLevelPosition = 0;
            int firstPageNumber = 0;
            if (item instanceof FirstLevelBean) {
                //回复一级评论
                FirstLevelBean firstLevelBean = (FirstLevelBean) item;
                // Scroll target is the tapped group's `positionCount` plus one. Using the A/B
                // example in `dataSort`, replying to A or its replies gives 5.
                positionCount = firstLevelBean.getPositionCount() + 1;
                firstLevelPosition = firstLevelBean.getPosition();
                // `pid` is the tapped row's own id, for both top-level and reply rows.
                // `Integer.parseInt` throws if that id is not numeric.
                firstPageNumber = Integer.parseInt(firstLevelBean.getId());
            } else if (item instanceof SecondLevelBean) {
                //回复二级评论
                SecondLevelBean secondLevelBean = (SecondLevelBean) item;
                positionCount = secondLevelBean.getPositionCount() + 1;
                firstLevelPosition = secondLevelBean.getPosition();
                firstPageNumber = Integer.parseInt(secondLevelBean.getId());
            }

            // Effectively final copy so the anonymous observer can read it.
            int finalFirstLevelPosition = firstLevelPosition;

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("pid", firstPageNumber);
            jsonObject.addProperty("content", msg);

            ApiService.create("https://api.host.example/", ApkService.class).addVideoComment(jsonObject).observe(requireActivity(), new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    Debug.D("post response" + new Gson().toJson(userInfo));
                    // Both a null response and a non-zero code leave the list unchanged.
                    if(userInfo==null || userInfo.code != 0){
                        return;
                    }

                    SecondLevelBean comment = new SecondLevelBean();
                    comment.setReplyUserName(userInfo.data.to_username);
                    comment.setIsReply(isReply ? 1 : 0);
                    comment.setContent(userInfo.data.content);
                    comment.setHeadImg(userInfo.data.avatar);
                    comment.setCreateTime(System.currentTimeMillis());
                    comment.setIsLike(0);
                    comment.setUserName(userInfo.data.username);
                    comment.setId(userInfo.data.id + "");
                    // This row estimate is overwritten by `dataSort(0)` below, which sets each
                    // reply's `position` to its parent's index.
                    comment.setPosition(positionCount);
                    comment.setDuration(userInfo.data.duration);
                    // The reply is appended to the end of its parent's replies. A null or empty
                    // list is replaced with a new one holding just this reply.
                    List<SecondLevelBean> goalSecondLevelBeanList = datas.get(finalFirstLevelPosition).getSecondLevelBeans();
                    if (goalSecondLevelBeanList == null || goalSecondLevelBeanList.size() == 0) {
                        List<SecondLevelBean> secondLevelBeanList = new ArrayList<>();
                        secondLevelBeanList.add(comment);
                        datas.get(finalFirstLevelPosition).setSecondLevelBeans(secondLevelBeanList);
                    } else {
                        datas.get(finalFirstLevelPosition).getSecondLevelBeans().add(comment);
                    }
                    dataSort(0);
                    bottomSheetAdapter.notifyDataSetChanged();

                    // The 100 ms delay lets the RecyclerView lay out the new rows first. If the
                    // target is at or past the last index, it scrolls to the last row with offset
                    // `Integer.MIN_VALUE`; otherwise it puts the target row at the list's height
                    // offset. With 5 rows and a target of 5, it goes to row 4.
                    rv_dialog_lists.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) rv_dialog_lists.getLayoutManager()).scrollToPositionWithOffset(
                                    positionCount >= (data.size() - 1) ? (data.size() - 1) : positionCount,
                                    positionCount >= (data.size() - 1) ? Integer.MIN_VALUE : rv_dialog_lists.getHeight());
                        }
                    }, 100);

                }
            });
        }

    }

    /**
     * 释放
     */
    private void dismissInputDialog() {
        // Dismisses if showing, cancels and drops the reference, so the next
        // `initInputTextMsgDialog` call builds a new dialog.
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }

            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * 显示输入框
     */
    private void showInputTextMsgDialog() {
        // Called only after `initInputTextMsgDialog` has created the dialog; the field would be
        // null otherwise.
        inputTextMsgDialog.show();
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    private int getWindowHeight() {
        // Full display height in pixels from the fragment's resources.
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onLoadMoreRequested() {

        // Loading ends as soon as `datas` holds at least `totalCount` entries;
        // `loadMoreEnd(false)` stops further requests.
        if (datas.size() >= totalCount) {
            bottomSheetAdapter.loadMoreEnd(false);
            return;
        } else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", id);

            ApiService.create("https://api.host.example/", ApkService.class).getCategoryComment(jsonObject).observe(requireActivity(), new Observer<CategoryComment>() {
                @Override
                public void onChanged(CategoryComment categoryComment) {
                    Debug.D("post response" + new Gson().toJson(categoryComment));
                    if (categoryComment != null && Objects.requireNonNull(categoryComment).data != null) {
                        List<CategoryComment.CommentData> comments = categoryComment.data.comment;
                        Debug.D("post response" + (comments == null ? 0 : comments.size()));
                        int count = comments == null ? 0 : comments.size();
                        // Remembers the old size so `dataSort(start)` adds rows only for the
                        // entries appended below.
                        int start = datas.size();
                        for (int i = 0; i < count; i++) {

                            FirstLevelBean firstLevelBean = new FirstLevelBean();
                            firstLevelBean.setContent(comments.get(i).content);
                            firstLevelBean.setCreateTime(comments.get(i).created_at * 1000l);
                            firstLevelBean.setHeadImg(comments.get(i).avatar);
                            firstLevelBean.setId(comments.get(i).id + "");
                            firstLevelBean.setIsLike(0);
                            firstLevelBean.setLikeCount(comments.get(i).like_count);
                            firstLevelBean.setUserName(comments.get(i).username);
                            // The total grows with the loop index: with 10 comments, the beans get
                            // 10 through 19.
                            firstLevelBean.setTotalCount(i + count);

                            List<CategoryComment.CommentData> secondLevels = comments.get(i).child_comment;
                            List<SecondLevelBean> secondLevelBeans = new ArrayList<>();
                            for (int j = 0; j < secondLevels.size(); j++) {
                                SecondLevelBean secondLevelBean = new SecondLevelBean();
                                secondLevelBean.setContent(secondLevels.get(j).content);
                                secondLevelBean.setCreateTime(secondLevels.get(j).created_at * 1000l);
                                secondLevelBean.setHeadImg(secondLevels.get(j).avatar);
                                secondLevelBean.setId(secondLevels.get(j).id + "");
                                secondLevelBean.setIsLike(0);
                                // Here a reply's like count is its index `j`. It is flagged as a
                                // reply, with a generated name, only when `j` is a multiple of 5.
                                secondLevelBean.setLikeCount(j);
                                secondLevelBean.setUserName(secondLevels.get(j).username);
                                secondLevelBean.setIsReply(j % 5 == 0 ? 1 : 0);
                                secondLevelBean.setReplyUserName(j % 5 == 0 ? "闭嘴家族" + j : "");
                                secondLevelBean.setTotalCount(firstLevelBean.getTotalCount());

                                secondLevelBeans.add(secondLevelBean);
                                firstLevelBean.setSecondLevelBeans(secondLevelBeans);
                            }
                            datas.add(firstLevelBean);
                        }
                        dataSort(start);
                        bottomSheetAdapter.notifyDataSetChanged();
                    }
                    // Runs even when the response is null, so the adapter's loading state always
                    // ends.
                    bottomSheetAdapter.loadMoreComplete();
                }
            });

        }

    }

    /**
     * 滚动输入框到评论
     *
     * @param location
     */
    public void scrollLocation(int location) {
        try {
            // If the list is not bound yet, the resulting exception is caught and printed instead
            // of propagating.
            rv_dialog_lists.smoothScrollBy(0, location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 禁止默认动画效果
     */
    public void closeDefaultAnimator(RecyclerView mRecyclerView) {

        // A null view is ignored. `getItemAnimator()` must be non-null and a `SimpleItemAnimator`,
        // which the RecyclerView default is, or the calls below fail.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public boolean isInstalled(CloudApkFile cloudApkFile) {
        apkTmp = new Apk();
        // Null input gives false. Otherwise it is true when `Apk` reports the file installed, or
        // for the Play Store package when a launch intent for it exists. `apkTmp` is replaced on
        // each call.
        return cloudApkFile != null && (apkTmp.isInstalled(requireContext(), cloudApkFile) || (cloudApkFile.getPackageName() != null && cloudApkFile.getPackageName().equals("com.android.vending") && apkTmp.getInstalledPackageLaunchIntent(requireContext(), cloudApkFile.getPackageName()) != null));
    }

    private boolean hasPermission() {
        AppOpsManager appOps = (AppOpsManager)
                requireActivity().getSystemService(Context.APP_OPS_SERVICE);
        // True only when the usage-stats app op is in allowed mode for this app's uid and package;
        // `checkOpNoThrow` returns a mode instead of throwing.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), requireActivity().getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    private void requestPermission() {
        // Shows a short toast, then the dialog that can open the usage-access settings.
        Toast.makeText(requireContext(), "需要授权", Toast.LENGTH_SHORT).show();
        showRecoderDialog();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates to the superclass; no request is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public void onChipAdd(int position, View tag, float[] location, GameDetail gameDetail) {

        int[] outLocation = new int[2];
        tag.getLocationOnScreen(outLocation);

        // A new scroll helper is created on each switch, but `initListener` attaches it only if it
        // exists when the list is set up.
        mRecyclerViewUtil = new RecyclerViewUtil();
        // Switches to the category at `position` in the game detail, so all later requests use
        // that category's id.
        id = gameDetail.data.category.get(position).id;
        datas.clear();
        data.clear();
        initData();
        // Runs before the asynchronous fetch answers, with `datas` empty, so it adds the type-4
        // placeholder. When the response arrives, `initData` runs `dataSort(0)`, which clears that
        // placeholder.
        dataSort(0);

    }


    private void showRecoderDialog() {
        AlertDialog dialog;
        View addTagDialog = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_enable_record, null, false);
        dialog = new AlertDialog.Builder(requireContext()).setView(addTagDialog).create();

        TextView confirm = addTagDialog.findViewById(R.id.button_confirm);
        ImageView cancel = addTagDialog.findViewById(R.id.btn_cancel_high_opion);
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS); // 根据想要提示用户授权的权限找到对应的Action
            // Opens the system usage-access screen; the result returns to `onActivityResult` with
            // this request code.
            startActivityForResult(intent, MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS);
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // 1080 px of width gives 1080 / 6 = 180, times 5 = 900 px.
        dialog.getWindow().setLayout(getScreenWidth(requireActivity()) / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private int mCount = 1;

    public interface OnActicityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Receives the comment count when the dialog closes.
     */
    public interface OnDialogDismissListener {
        void onDismiss(int count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded first, whatever its request code.
        if (onActicityResultListener != null)
            onActicityResultListener.onActivityResult(requestCode, resultCode, data);

        // Compared with `resultCode`, not `requestCode`. `data` must then be non-null, since its
        // extras are read directly. A missing `game_id` becomes 0.
        if (resultCode == ADD_TAG) {
            String tag = data.getStringExtra("tag");
            int game_id = data.getIntExtra("game_id", 0);
            ApiService.create("https://api.host.example/", ApkService.class).addCategory(game_id, tag, 5, null, null)
                    .observe(requireActivity(), new Observer<GameDetail>() {
                        @Override
                        public void onChanged(GameDetail game) {
                            Debug.D("" + game);
                        }
                    });
        }
    }

    /**
     * Shared with `TimeCount`: the button it restyles, and the timer its cancel method stops and
     * clears.
     */
    Button btnGetcode;
    TimeCount time;
    EvaluateView cv_comment;

    private void showVerifyNumberDialog(String title) {
        View addTagDialog = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_phone_number, null, false);

        final Dialog dialog = new Dialog(requireContext(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(addTagDialog);
        // The dialog cannot be cancelled by back or an outside tap; only the close button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog = addTagDialog.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog = addTagDialog.findViewById(R.id.et_verify_dialog);
        TextView title_dialog = addTagDialog.findViewById(R.id.dialog_title_hint);
        ImageView cancel = addTagDialog.findViewById(R.id.btn_cancel_high_opion);
        Button register = addTagDialog.findViewById(R.id.button_bind_phone);
        btnGetcode = addTagDialog.findViewById(R.id.button_send_dialog);

        if (!TextUtils.isEmpty(title)) {
            title_dialog.setText(title);
        }

        //手机验证码
        btnGetcode.setOnClickListener(v -> {
            // The countdown starts before the phone field is checked. It is cancelled when the
            // field is empty or when the server replies with a non-zero code.
            if (time != null) {
                time.start();
            }

            if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                if (time != null) {
                    time.cancelCountDownTimer();
                }
                return;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());

            ApiService.create("https://api.host.example/", ApkService.class).sendSms(jsonObject).observe(requireActivity(), new Observer<Reply>() {
                @Override
                public void onChanged(Reply reply) {
                    Debug.D("post response" + new Gson().toJson(reply));
                    if (reply != null && Objects.requireNonNull(reply).getData() != null) {
                        // The server message is shown only when the reply and its data are
                        // non-null.
                        Toast.makeText(requireContext(), reply.getMsg(), Toast.LENGTH_SHORT).show();

                        if (reply.getCode() != 0 && time != null) {
                            time.cancelCountDownTimer();
                        }
                    }
                }
            });

        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // Fills the whole screen, set after `show()` once the window exists.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public String getAndroidId() {
        // Reads `ANDROID_ID` through `Settings.System` with this context's resolver.
        return Settings.System.getString(requireContext().getContentResolver(), Settings.System.ANDROID_ID);
    }


    /**
     * Drives the code button: each tick disables it and shows the seconds left, for example 59,500
     * ms shows 59. `onFinish` re-enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            btnGetcode.setClickable(false);
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetcode.setText("重新获取验证码");
            btnGetcode.setClickable(true);
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"));
        }

        /**
         * 取消倒计时
         */
        public void cancelCountDownTimer() {
            // Acts on the outer `time` field, not on `this`. It calls `onFinish` by hand, because
            // `cancel()` does not, so the button is restored. It then clears the field, so later
            // clicks skip the timer until it is assigned again.
            if (time != null) {
                time.cancel();
                time.onFinish();
                time = null;
            }
        }
    }


    public CommentDialog(int id) {
        // Stores the id that every list, post and load-more request sends.
        this.id = id;
    }

    /**
     * Counts shown comments for the dismiss listener. `initData` sets it and `addComment` raises
     * it.
     */
    private int commentCount = 0;
}
