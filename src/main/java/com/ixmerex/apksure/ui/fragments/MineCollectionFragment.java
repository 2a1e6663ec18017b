/*
 * Shows the signed-in user's own collections in a pull-to-refresh list and gates creating a new
 * collection behind a bound phone number. Refresh and load-more listeners set the shared page
 * counter and call load, which requests one page sorted by the tabList entry at currentIndex - 1;
 * the response then replaces or extends the adapter. Tapping the create link first fetches user
 * info: without a phone it opens a verification dialog, and with one it opens the create screen
 * through launchActivity. The dialog sends an SMS code and binds the phone, and may offer account
 * merging. A successful create broadcasts an update and reloads page 1.
 */
package com.ixmerex.apksure.ui.fragments;

import com.ixmerex.apksure.model.Model;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.CollectionAdapter;
import com.ixmerex.apksure.adapters.GameReleaseNewAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Reply;
import com.ixmerex.apksure.api.UserCollection;
import com.ixmerex.apksure.api.UserInfo;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.task.TaskServiceBinder;
import com.ixmerex.apksure.ui.activities.GameDetailActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.utils.saf.Debug;
import com.ixmerex.apksure.widget.LoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

/**
 * Receives the adapter's item callbacks. Only the item-click callback acts: it opens the detail
 * screen.
 */
public class MineCollectionFragment extends SaiBaseFragment<Model> implements GameReleaseNewAdapter.OnItemInteractionListener {
    private TaskServiceBinder mBinder;
    private QBadgeView badgeView;
    private ImageView ivDownload;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for the adapter. It is rebuilt each time page 1 loads, and later pages are
     * passed straight to the adapter.
     */
    List<UserCollection.UCollection>data;
    List<DownloadApp>downloadApps;
    Boolean loading =true;
    /**
     * page is the one-based page number that load sends. Refresh resets it to 1 and load-more
     * increments it before each request.
     */
    int visibleItemCount,totalItemCount,pastVisibleItems,page=1;
    private LoadingView mLoadingView;


    TextView tv_local_upload;
    /**
     * Wires the create link, the list and the refresh layout, then issues the first load with page
     * still at 1.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_local_upload=view.findViewById(R.id.tv_local_upload);
        tv_local_upload.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("a", "a");
                // The request body carries only a placeholder property. The reply is observed on
                // the activity, not the view lifecycle.
                ApiService.create("https://api.example/", ApkService.class).getUserInfo(jsonObject).observe(requireActivity(), new Observer<UserInfo>() {
                    @Override
                    public void onChanged(@org.jetbrains.annotations.Nullable UserInfo user) {
                        Debug.D("post response" + new Gson().toJson(user));

                        // A null reply or null data is ignored, so nothing opens and no message is
                        // shown.
                        if (user == null || Objects.requireNonNull(user).data == null)return;

                        // An empty phone routes the user to verification instead of the create
                        // screen.
                        if (TextUtils.isEmpty(user.data.phone)){
                            if (time != null) {
                                time.cancel();
                            }
                            // The old timer is cancelled and a fresh 60-second, 1-second-tick
                            // timer is prepared but not started. The dialog's send button starts
                            // it.
                            time = new TimeCount(60000, 1000);
                            showVerifyNumberDialog(" 需要认证手机号后才能创建专辑");
                        } else {
                            Intent intent = new Intent(requireActivity(), UserCreateCollectionActivity.class);
                            launchActivity.launch(intent);
                        }
                    }
                });
            }
        });

         recyclerView= (RecyclerView) findViewById(R.id.rv_packages);
         linearLayoutManager = new LinearLayoutManager(getContext());
        // Allows up to 24 recycled holders of view type 0 to be pooled.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        ivDownload = (ImageView)view.findViewById(R.id.iv_download);
        // Sort keys in tab order. load picks the one at currentIndex - 1, so with currentIndex 4
        // it sends "last_down_at".
        tabList.add("pub_at");
        tabList.add("updated_at");
        tabList.add("created_at");
        tabList.add("last_down_at");
        tabList.add("collection");
        RefreshLayout refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, which makes getApkData rebuild the
                // adapter.
                page=1;
                load();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page. Because page is not 1, the results are
                // appended to the existing adapter.
                page=page+1;
                load();
                refreshLayout.finishLoadMore();
            }
        });
        load();
    }
    /**
     * One-based index into tabList. Its value of 4 selects index 3.
     */
    private int currentIndex=4;
    List<String> tabList = new ArrayList<>();
    /**
     * Fetches one page of collections sorted by order. When jnew is 1 the list is replaced; any
     * other value appends, or builds the list as page 1 does while no adapter exists yet.
     */
    private void getApkData(String order, int currentIndex, int jnew) {
        // Builds the request body with the sort key and the page number, then observes the reply
        // on the view lifecycle so that late replies are dropped after the view is destroyed.
        List<List<DownloadApp>>allp=new ArrayList<>();
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("order", order);
        jsonObject.addProperty("page", jnew);
        ApiService.create("https://api.example/", ApkService.class).getMineCollection(jsonObject).observe(getViewLifecycleOwner(), new Observer<UserCollection>() {
            @Override
            public void onChanged(@Nullable UserCollection userCollection) {
                Debug.D("post response" + new Gson().toJson(userCollection));

                // On a missing reply or missing data the loading view is hidden and the list is
                // left unchanged.
                if (userCollection == null||Objects.requireNonNull(userCollection).data == null){
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    return;
                }

                loading = true;
                // The adapter and layout manager are attached only here, on the first page or
                // when no adapter exists yet.
                if (jnew==1 || mAdapter==null){
                    data=new ArrayList<>();
                    data.addAll(userCollection.data.list);
                    mAdapter=new CollectionAdapter(requireActivity());
                    mAdapter.setData(data);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                }else{
                    // For later pages the new items go to the adapter's insertData, not into the
                    // local data list.
                    mAdapter.insertData(userCollection.data.list);
                }
                loading = false;
            }
        });
    }

    private CollectionAdapter mAdapter;
    /**
     * Created in onAttach, so it is registered before the fragment is started and is ready when
     * the create screen is launched.
     */
    ActivityResultLauncher<Intent> launchActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Handles the create screen's result. It acts only on RESULT_OK, and then branches on the
        // EXTRA_MOMENT int.
        launchActivity=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data=result.getData();
                if(result.getResultCode()== Activity.RESULT_OK){
                    // A missing EXTRA_MOMENT also reads as 0, which is treated as success. Success
                    // broadcasts the update action and reloads the first page. Any other value
                    // shows a failure toast.
                    if (data.getIntExtra("EXTRA_MOMENT",0)==0){
                        String publicAction = "fragmentupdater";
                        Intent intent = new Intent(publicAction);
                        intent.putExtra("key", "data");
                        requireActivity().sendBroadcast(intent);
                        page=1;
                        // Reloads page 1 directly with the current sort key, so the new collection
                        // appears in a rebuilt list.
                        getApkData(tabList.get(currentIndex - 1), currentIndex, 1);
                    }else{
                        Toast.makeText(requireContext(), "创建失败，请检查专辑详情是否没填写。", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
    /* 倒计时60秒，一次1秒*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys the button, disables it and shows the whole seconds left. For
            // example, 45500 ms remaining shows 45.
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
            // Acts on the outer time field, not on this instance. It stops the countdown, runs
            // onFinish to restore the button immediately, and nulls the field so the next send
            // click creates a new timer.
            if (time != null){
                time.cancel();
                time.onFinish();
                time = null;
            }

        }
    }
    /**
     * Assigned each time the dialog is built; TimeCount reads it.
     */
    Button btnGetcode;
    private TimeCount time;


    /**
     * Builds a full-screen, non-cancelable dialog for phone entry, SMS code and binding. The close
     * icon is the only way to dismiss it besides the merge path. A non-empty title replaces the
     * default hint text.
     */
    private void showVerifyNumberDialog(String title) {
        View customView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_phone_number, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.view_pager_trans_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(customView);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_phone_number_dialog =(EditText) customView.findViewById(R.id.et_phone_number_dialog);
        EditText et_verify_dialog =(EditText) customView.findViewById(R.id.et_verify_dialog);
        TextView tvHint=(TextView) customView.findViewById(R.id.dialog_title_hint);
        ImageView iv_cancel_dialog=(ImageView) customView.findViewById(R.id.btn_cancel_high_opion);
        Button btn_bind_phone=(Button) customView.findViewById(R.id.button_bind_phone);
        btnGetcode=(Button) customView.findViewById(R.id.button_send_dialog);
        if (!TextUtils.isEmpty(title)){
            tvHint.setText(title);
        }
        btnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer starts before the phone is validated. An empty phone then cancels it
                // right away, which restores the button.
                if (time == null) {
                    time = new TimeCount(60000, 1000);
                }
                time.start();
                if (TextUtils.isEmpty(et_phone_number_dialog.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null){
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());

                // Asks the server to send a code to the entered number. The server's message is
                // toasted. A non-zero code stops the countdown so the user can retry at once.
                ApiService.create("https://api.example/", ApkService.class).sendSms(jsonObject).observe(getViewLifecycleOwner(), new Observer<Reply>() {
                    @Override
                    public void onChanged(@org.jetbrains.annotations.Nullable Reply reply) {
                        Debug.D("post response" + new Gson().toJson(reply));

                        if (reply == null || Objects.requireNonNull(reply).getData() == null)return;
                        Toast.makeText( requireContext(),reply.getMsg(), Toast.LENGTH_SHORT).show();
                        if (reply.getCode() != 0){
                            if (time != null){
                                time.cancelCountDownTimer();
                            }
                        }
                    }
                });
            }
        });
        btn_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in fields so that showBottomMenu and its merge request can reuse the same
                // phone and code after this dialog closes.
                phoneNumber = et_phone_number_dialog.getText().toString();
                verifyCode = et_verify_dialog.getText().toString();

                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                    if (time != null){
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    if (time != null){
                        time.cancelCountDownTimer();
                    }
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("phone", et_phone_number_dialog.getText().toString());
                jsonObject.addProperty("code", et_verify_dialog.getText().toString());

                // Binds the entered phone and code. Reply code -6 closes this dialog and opens the
                // account-merge menu. Every other code stops the countdown.
                ApiService.create("https://api.example/", ApkService.class).bindPhone(jsonObject).observe(getViewLifecycleOwner(), reply -> {
                    Debug.D("post response" + new Gson().toJson(reply));

                    if (reply == null || Objects.requireNonNull(reply).getData() == null)return;
                    Toast.makeText( requireContext(),reply.getMsg(), Toast.LENGTH_SHORT).show();
                    if (reply.getCode() ==-6){
                        showBottomMenu();
                        dialog.dismiss();
                    }else{
                        if (time != null){
                            time.cancelCountDownTimer();
                        }
                    }
                });
            }
        });
        iv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
    String verifyCode;
    String phoneNumber;
    /**
     * Looks up the accounts already tied to phoneNumber and lists their usernames in a bottom
     * menu. Picking one repeats the bind with that account's uid, and a zero reply code opens the
     * create screen.
     */
    private void showBottomMenu() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("phone", phoneNumber);

        ApiService.create("https://api.example/", ApkService.class).getAccountByPhone(jsonObject).observe(getViewLifecycleOwner(), info -> {
            Debug.D("post response" + new Gson().toJson(info));

            if (info == null || Objects.requireNonNull(info).data == null)return;
            Toast.makeText(requireContext(), info.msg, Toast.LENGTH_SHORT).show();
            // The menu is shown only for a zero code with at least one account. The items keep the
            // server's order, so index maps straight back to info.data.
            if (info.code == 0&&info.data!=null&&info.data.size()>0){
                String[] items=new String[info.data.size()];
                for (int i = 0; i < info.data.size(); i++) {
                    items[i] = info.data.get(i).username;
                }
                BottomMenu.show(items,
                        (dialog, text, index) -> {
                            JsonObject jsonObject1 = new JsonObject();
                            jsonObject1.addProperty("phone", phoneNumber);
                            jsonObject1.addProperty("code", verifyCode);
                            jsonObject1.addProperty("uid", info.data.get(index).uid);

                            ApiService.create("https://api.example/", ApkService.class).bindPhone(jsonObject1).observe(getViewLifecycleOwner(), reply -> {
                                Debug.D("post response" + new Gson().toJson(reply));

                                if (reply == null || Objects.requireNonNull(reply).getData() == null)return;
                                Toast.makeText( requireActivity(),reply.getMsg(), Toast.LENGTH_SHORT).show();
                                if (reply.getCode() ==0){
                                    Intent intent = new Intent(requireActivity(), UserCreateCollectionActivity.class);
                                    launchActivity.launch(intent);
                                }
                            });
                            return false;
                        })
                        .setTitle("手机号已绑定其他账户，\n请选择其中一个账户进行合并");

            }
        });
    }
    @Override
    public void onDownloadItemClicked(DownloadApp data, View view) {
        Intent intent = new Intent(requireContext(), GameDetailActivity.class);
        intent.putExtra("game_id", data.packageMeta().id);
        Debug.D("game_id"+data.packageMeta().id);
        MineCollectionFragment.this.startActivity(intent);
    }
    /**
     * Formats a string resource with args. It returns null when the fragment has no context.
     */
    protected final String getText(@StringRes int strId, Object... args) {
        Context context = getContext();
        return context != null ? context.getString(strId, args) : null;
    }


    @Override
    public void onItemFocusChanged(boolean gainFocus, int position, DownloadApp data) {

    }

    @Override
    public void onDownloadButtonClicked(DownloadApp data, ImageView view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the page-statistics span opened in onCreate under the same label.
        StatService.onPageEnd(requireContext(),"个人中心专辑Fragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onPageStart(requireContext(),"个人中心专辑Fragment");

    }
    @Override
    public void clear() {
        // Empties the adapter if one exists. data and page are left as they are.
        if (mAdapter != null) mAdapter.clear();
    }

    @Override
    public void load() {
        // Requests the current page with the sort key of the current tab.
        getApkData(tabList.get(currentIndex - 1), currentIndex, page);
    }

    private int mRoundTabBarOffset;
    @Override
    protected int layoutId() {
        return  R.layout.fragment_user_collection;
    }
}
