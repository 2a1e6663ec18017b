/*
 * Builds the screen where a user creates or edits an app collection. It shows name and description
 * fields, a horizontal list of chosen apps that can be dragged, swiped and pinned, and a submit
 * icon in the toolbar. The chosen apps live in the host activity's CollectionDataProvider
 * LiveData, which the list adapter and a child chooser fragment share, and which onCreate can seed
 * from the "apps" argument. Submitting runs CreateCollectionAsyncTask, which checks the app count,
 * builds a JSON payload and calls either the create or the edit endpoint. onViewCreated attaches
 * the drag, swipe and touch-guard managers, and onDestroyView releases them.
 */
package com.ixmerex.apksure.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.GPlayApk;
import com.ixmerex.apksure.api.UserCollection;
import com.ixmerex.apksure.download.DownloadApp;
import com.ixmerex.apksure.model.common.PackageMeta;
import com.ixmerex.apksure.model.common.PackageMetaFromWeb;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.activities.ManageCenterActivity;
import com.ixmerex.apksure.ui.activities.UserCreateCollectionActivity;
import com.ixmerex.apksure.ui.common.data.AbstractDataProvider;
import com.ixmerex.apksure.ui.common.data.CollectionDataProvider;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.ixmerex.apksure.ui.view.adapter.DraggableSwipeableAdapter;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.ixmerex.apksure.utils.DeviceUtil;
import com.ixmerex.apksure.utils.UriUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import q.rorbin.badgeview.QBadgeView;
import retrofit2.Response;

/**
 * Owns the editor's views and list managers but keeps no list state of its own; every change to
 * the chosen apps goes through the activity's provider, so list and activity stay in step.
 */
public class UserCreateCollectionFragment extends Fragment implements View.OnClickListener,FragmentBackHandler {

    private QBadgeView badgeView;
    private Toolbar mToolbar;
    SlidingTabLayout mTabLayout;
    ViewPager mViewPager;
    ImageView ib_search_download;
    ImageView iv_message_center;
    ImageView ib_submit;
    private EditText collection_desc;
    private EditText collection_name;
    /**
     * Set in onCreate from the host activity; onCreateView, onViewCreated and the submit task all
     * read it, so it must be set before any of them runs.
     */
    private CollectionDataProvider data;
    private static final String EXTRA_PKG_INSTALL = "pkg_install";
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;

    private RecyclerViewSwipeManager mRecyclerViewSwipeManager;

    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerView.Adapter mAdapter;

    private RecyclerView mRecyclerView;

    private String bundleKey;
    private RecyclerView.Adapter mWrappedAdapter;

    private RecyclerView.LayoutManager mLayoutManager;
    final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Restored in onCreateView from the provider's saved bundle and written into the fields in
     * onViewCreated; either can be null, which leaves the field empty.
     */
    private String collectionName;
    private String collectionDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        savedBudleData = data.getmSavedBundle();
        if (savedBudleData!=null){
            collectionName = savedBudleData.getString("name");
            collectionDesc = savedBudleData.getString("desc");
            System.out.println("AAAAAAAAA size = " + collectionName + "  " + getClass().hashCode() );
        }
        savedBudleData = null;
        return inflater.inflate(R.layout.activity_collection_create, container, false);

    }

    /**
     * Stays null unless the "apps" argument holds at least one app; when it is set, it seeds the
     * provider in onViewCreated and sends the submit to the edit endpoint.
     */
    private List<DownloadApp>   packages;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        data = (CollectionDataProvider) getDataProvider();
        Bundle bundle = getArguments();
        apps = (ArrayList<GPlayApk.GPlayApkBean>) bundle.getSerializable("apps");
        id = bundle.getInt("id");
        title = bundle.getString("title");
        content = bundle.getString("content");
        if (apps != null&&apps.size()!=0){
            packages = new ArrayList<>();
            for (GPlayApk.GPlayApkBean app : apps) {
                // An effectively final local, so each anonymous DownloadApp returns the metadata
                // of its own app rather than that of the last loop pass.
                PackageMeta packageMeta = PackageMetaFromWeb.forPackage(app);
                DownloadApp downloadApp = new DownloadApp() {
                    @Override
                    public PackageMeta packageMeta() {
                        return packageMeta;
                    }
                };
                packages.add(downloadApp);
            }
        }
    }

    private ArrayList<GPlayApk.GPlayApkBean> apps;
    /**
     * The id is sent as the collection id; getInt yields 0 when the key is absent. title and
     * content fill the fields only when packages was seeded.
     */
    private int id;
    private String title;
    private String content;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_submit_gl) {
            new CreateCollectionAsyncTask().execute();
        }
    }

    /**
     * Holds the provider's bundle only for the duration of onCreateView and is reset to null right
     * after it is read.
     */
    public Bundle savedBudleData = null;

    @Override
    public void onResume() {
        super.onResume();

        if (data.getChoosen()!= null && mViewPager!=null){
            fragmentList.get(mViewPager.getCurrentItem()).onResume();
        }
    }

    /**
     * Runs synchronously, so it must be called off the main thread, as the submit task does. The
     * file goes up as a multipart form part named "file", with the Android ID in the device-num
     * header, and the method returns data.path from the JSON reply. Any exception, such as a
     * network error, a non-JSON body or a missing key, is caught and yields an empty string, which
     * callers pass on unchanged as the icon value.
     */
    public String uploadFile(String path, File file) {


        try {
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();

            Request request = new Request.Builder().url(path).addHeader("device-num", DeviceUtil.getAndroidId())
                    .post(body).build();

            okhttp3.Response response = new OkHttpClient().newCall(request).execute();
            // body().string() reads the whole reply into memory and closes the body.
            String responseString = response.body().string();

            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(responseString).getAsJsonObject();
            return jsonObject.get("data").getAsJsonObject().get("path").getAsString();

        } catch (Exception e){
            System.out.println("gggagega"+e.getMessage());
            e.printStackTrace();
            return "";
        }
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_create_collection);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        mToolbar.setNavigationOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });

        // Walks the toolbar menu to find the action view of the alerts item, which holds the
        // submit icon; if that item has no action view, submit gets no listener.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            if(item.getItemId() == R.id.activity_main_alerts_menu_item){
                LinearLayout  layout = (LinearLayout) item.getActionView();
                if (layout != null) {
                    ib_submit = layout.findViewById(R.id.iv_submit_gl);
                    ib_submit.setOnClickListener(this);
                }
            }

        }


        collection_name = view.findViewById(R.id.collection_name);
        collection_desc = view.findViewById(R.id.collection_desc);

        // Applies text restored in onCreateView; for editing, title and content overwrite it
        // further down.
        collection_name.setText(collectionName);
        collection_desc.setText(collectionDesc);

        mRecyclerView = getView().findViewById(R.id.recycler_view);

        // Horizontal and not reversed, so the chosen apps scroll sideways in their list order.
        mLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);

        // The chooser is added only on first creation; after recreation the child fragment manager
        // restores it, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            UserChooseCollectionFragment userChooseCollectionFragment = new UserChooseCollectionFragment();
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, userChooseCollectionFragment, "choose view");
            transaction.commit();
        }

        mRecyclerView = getView().findViewById(R.id.recycler_view);
        // touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        // drag & drop manager
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // The drag manager takes a NinePatchDrawable, so this resource must be a nine-patch or the
        // cast throws.
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z3));

        // swipe manager
        mRecyclerViewSwipeManager = new RecyclerViewSwipeManager();


        // The adapter reads the same provider instance the activity and the observer below use, so
        // positions it reports match the activity's list.
        final DraggableSwipeableAdapter myItemAdapter = new DraggableSwipeableAdapter(((CollectionDataProvider) getDataProvider()));
        myItemAdapter.setEventListener(new DraggableSwipeableAdapter.EventListener() {

            @Override
            public void onItemRemoved(int position) {
                ((UserCreateCollectionActivity) UserCreateCollectionFragment.this.getActivity()).onItemRemoved(position);
                List<DownloadApp> downloadApps = data.getChoosen().getValue();
                // The adapter has removed it from the provider's list; setting it again lets observers of
                // getChoosen() fire. The activity is told first, with the same position.
                data.setChoosen(downloadApps);
            }

            @Override
            public void onItemPinned(int position) {
                ((UserCreateCollectionActivity) UserCreateCollectionFragment.this.getActivity()).onItemPinned(position);
            }

            @Override
            public void onItemViewClicked(View v, boolean pinned) {
                UserCreateCollectionFragment.this.onItemViewClick(v, pinned);
            }
        });
        ((CollectionDataProvider) getDataProvider()).getChoosen().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object s) {
                myItemAdapter.notifyDataSetChanged();
            }
        });
        mAdapter = myItemAdapter;
        // Drag wrapping goes on first and swipe wrapping on top; the RecyclerView gets the
        // outermost wrapper and mAdapter keeps the inner one for notifications.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(myItemAdapter);      // wrap for dragging
        mWrappedAdapter = mRecyclerViewSwipeManager.createWrappedAdapter(mWrappedAdapter);      // wrap for swiping



        final GeneralItemAnimator animator = new DraggableItemAnimator();

        // Disable the change animation in order to make turning back animation of swiped item works properly.
        animator.setSupportsChangeAnimations(false);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        mRecyclerView.setItemAnimator(animator);
        mRecyclerView.setHorizontalScrollBarEnabled(true);

        supportsViewElevation();

        // NOTE:
        // The initialization order is very important! This order determines the priority of touch event handling.
        //
        // priority: TouchActionGuard > Swipe > DragAndDrop
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewSwipeManager.attachRecyclerView(mRecyclerView);
        mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);

        // In edit mode, seeding after the observer exists makes the list draw the seeded apps, and
        // the argument title and content replace any restored text.
        if (packages !=null && packages.size()!=0){
            data.setChoosen(packages);
            collection_name.setText(title);
            collection_desc.setText(content);
        }
    }


    /**
     * Must be started on the main thread, and the fragment must stay attached until onPostExecute,
     * since both ends call requireActivity or requireView.
     */
    private class CreateCollectionAsyncTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            // Shows a wait dialog before the background work starts; onPostExecute dismisses it on
            // every result path.
            WaitDialog.show(((AppCompatActivity) requireActivity()), "\u8bf7\u7a0d\u5019...");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            JsonArray gameList = new JsonArray();
            // getValue() must be non-null here, so the provider has to have been given a list
            // before submit is tapped.
            List<DownloadApp> downloadApps = data.getChoosen().getValue();
            if (downloadApps.size()==0){
                return -20;
            }
            // The collection must hold 4 to 30 apps inclusive. -20 is the sentinel onPostExecute
            // turns into the size message; an empty list returns it too, before this check.
            if (downloadApps.size() < 4 || downloadApps.size() > 30){
                return -20;
            }
            // Each entry becomes one game_list object with the same six keys; how the fields are
            // filled depends on the entry's type.
            for (Object downloadApp : downloadApps) {
                AtomicReference<String> count  = new AtomicReference<>("");
                // For PackageMeta entries, the installed app's icon is loaded as a bitmap, saved
                // to a PNG file and uploaded, and the returned path becomes the icon; a failed
                // upload leaves the icon as an empty string.
                if (downloadApp instanceof PackageMeta) {
                    PackageMeta packageMeta = ((PackageMeta) downloadApp);
                    Bitmap bitmap = UriUtils.getBitmap(UriUtils.getAppIcon(requireContext(),packageMeta.packageName));
                    File file = UriUtils.bitmapToFile(requireContext(), bitmap,"_ic.png");
                    String path = uploadFile(ApiService.url("ssr/v4/downloader-game/upload-img.html"), file);
                    count.set(path);
                    JsonObject object = new JsonObject();
                    object.addProperty("name", packageMeta.getLabel());
                    object.addProperty("package_name", packageMeta.getPackageName());
                    object.addProperty("size", packageMeta.getSize());
                    object.addProperty("icon", count.get());
                    object.addProperty("version", packageMeta.getVersionName());
                    object.addProperty("version_num", packageMeta.getVersionCode());

                    gameList.add(object);
                } else if (downloadApp instanceof DownloadApp) {
                    JsonObject object = new JsonObject();
                    object.addProperty("name", ((DownloadApp) downloadApp).packageMeta().name);
                    object.addProperty("package_name", ((DownloadApp) downloadApp).packageMeta().packageName);
                    object.addProperty("size", ((DownloadApp) downloadApp).packageMeta().size);
                    object.addProperty("icon", ((DownloadApp) downloadApp).packageMeta().iconUrl);
                    object.addProperty("version", ((DownloadApp) downloadApp).packageMeta().versionName);
                    object.addProperty("version_num", ((DownloadApp) downloadApp).packageMeta().versionCode);
                    gameList.add(object);
                }
            }

            // Example payload for five chosen apps: the id, title and desc from the fields, and
            // game_list with five objects in list order.
            JsonObject collection = new JsonObject();
            collection.addProperty("id", id);
            collection.addProperty("title", collection_name.getText().toString());
            collection.addProperty("desc", collection_desc.getText().toString());
            collection.add("game_list", gameList);

            try {
                // packages decides the endpoint: null or empty means a new collection, and
                // otherwise the same payload goes to the edit call.
                if (packages==null || packages.size()==0){
                    Response<UserCollection> collectionResponse = ApiService.create("https://api.collection-service.example/", ApkService.class).createCollection(collection).execute();
                    // Retrofit returns a null body for a non-2xx reply, which maps to -1, the same
                    // result as an IOException.
                    return collectionResponse.body() != null ? collectionResponse.body().code : -1;

                }else {
                    Response<UserCollection> collectionResponse = ApiService.create("https://api.collection-service.example/", ApkService.class).editCollection(collection).execute();
                    return collectionResponse.body() != null ? collectionResponse.body().code : -1;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only when an IOException was caught above.
            return -1;
        }

        @Override
        protected void onPostExecute(Integer count) {
            super.onPostExecute(count);
            WaitDialog.dismiss();
            // -20 shows the size message and -1 a request failure. Any other value, the server's
            // code, finishes the activity with RESULT_OK and the value in EXTRA_MOMENT.
            if (count == -20) {
                Snackbar.make(requireView(), "\u4e13\u8f91\u81f3\u5c11\u6dfb\u52a04\u4e2a\u4e14\u81f3\u591a\u6dfb\u52a030\u4e2a\u6e38\u620f", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            } else if (count == -1) {
                Snackbar.make(requireView(), "Request failed, please try again", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            } else {

                Snackbar.make(requireView(), "\u4e13\u8f91\u521b\u5efa\u6210\u529f", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
                Intent intent = new Intent();
                // Callers read the server's code from this extra.
                intent.putExtra("EXTRA_MOMENT", count);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onPause() {
        // Cancels any drag still in progress so the list is not left in a half-dragged state while
        // paused.
        mRecyclerViewDragDropManager.cancelDrag();
        super.onPause();
    }

    /**
     * Captures the current field text under the keys onCreateView reads back; it needs the view to
     * exist, or the fields are null.
     */
    public  Bundle saveData(){
        Bundle saveData = new Bundle();
        saveData.putString("name", collection_name.getText().toString());
        saveData.putString("desc",collection_desc.getText().toString());
        return saveData;
    }


    @Override
    public boolean onBackPressed() {

        return false;
    }

    @Override
    public void onDestroyView() {
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerViewSwipeManager != null) {
            mRecyclerViewSwipeManager.release();
            mRecyclerViewSwipeManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        mLayoutManager = null;

        super.onDestroyView();
    }

    private void onItemViewClick(View v, boolean pinned) {
        // NO_POSITION means the view is no longer bound, for example during a removal animation,
        // so such clicks are ignored.
        int position = mRecyclerView.getChildAdapterPosition(v);
        if (position != RecyclerView.NO_POSITION) {
            ((UserCreateCollectionActivity) getActivity()).onItemClicked(position);
        }
    }

    /**
     * True on API 21 (Lollipop) and later.
     */
    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }


    /**
     * The host must be UserCreateCollectionActivity and the fragment must be attached; otherwise
     * the cast fails or getActivity() returns null.
     */
    public AbstractDataProvider getDataProvider() {
        return ((UserCreateCollectionActivity) getActivity()).getDataProvider();
    }

    /**
     * Notifies the inner adapter and is valid only between onViewCreated and onDestroyView,
     * because onDestroyView nulls mAdapter.
     */
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Also scrolls the list so the inserted item is visible; like notifyItemChanged, it needs a
     * live view.
     */
    public void notifyItemInserted(int position) {
        mAdapter.notifyItemInserted(position);
        mRecyclerView.scrollToPosition(position);
    }


    /**
     * Opens ManageCenterActivity and passes pkgInstall under EXTRA_PKG_INSTALL.
     */
    public static void start(Context context, String pkgInstall) {
        Intent starter = new Intent(context, ManageCenterActivity.class);
        starter.putExtra(EXTRA_PKG_INSTALL, pkgInstall);
        context.startActivity(starter);
    }
}
