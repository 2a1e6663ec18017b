/*
 * Lists ranked apps for one area and category in a paged list with pull-to-refresh and
 * pull-up-to-load. onCreate reads "area", "id" and "tab" from the launching intent, shows the tab
 * text and loads page 1. Pulling down resets mCurrentPage to 1 and reloads; pulling up increments
 * it and loads the next page. loadAdapterData sends area, id and page to the ranking endpoint.
 * Each response either replaces the adapter (page 1, or no adapter yet) or appends its rows to the
 * existing adapter. mCurrentPage and topFreeAppsAdapter are the state shared by the listeners and
 * the response callback.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.ViewMoreAppsAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.StoreRank;
import com.ixmerex.apksure.model.TopFreeAppModel;
import com.ixmerex.apksure.network.ApiService;
import com.ixmerex.apksure.ui.recycler.RecyclerPaddingDecoration;
import com.ixmerex.apksure.ui.view.DividerItemDecorator;
import com.ixmerex.apksure.ui.view.SoftKeyboardStateHelper;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Objects;

public class AndroidGameViewMoreActivity extends ThemedActivity {
    private RecyclerView mRecyclerView;
    ViewMoreAppsAdapter topFreeAppsAdapter;
    private EditText editTextSearch;
    private TextView et_search;
    /**
     * 1-based page number sent as "page"; only the refresh listener resets it.
     */
    private int mCurrentPage = 1;
    private int categoryId;
    private String areaText;
    private String tab;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_more_ios);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_packages);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerPaddingDecoration(0, 0, 0, 0));
        // Lets the pool keep up to 24 recycled rows of view type 0, so long pages reuse rows
        // before inflating new ones.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 24);
        editTextSearch = findViewById(R.id.et_game_name);
        et_search = findViewById(R.id.et_search);
        Intent intent = getIntent();
        areaText = intent.getStringExtra("area");
        // Falls back to 0 when the intent carries no "id" extra.
        categoryId = intent.getIntExtra("id", 0);
        tab = intent.getStringExtra("tab");
        et_search.setText(tab);
        ImageButton myImageButton = findViewById(R.id.card_back);
        myImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity without finishing this activity.
                Intent intent = new Intent(AndroidGameViewMoreActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        loadAdapterData();
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                loadAdapterData();
                // loadAdapterData returns at once and its result arrives later through the
                // observer, so the header animation ends after 500 ms whether or not the data has
                // arrived.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. The callback uses the page that was
                // current when the request was sent.
                mCurrentPage++;
                loadAdapterData();
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * Watches the soft keyboard over fragment_container and opens SearchGoogleActivity in a new
     * task each time the keyboard closes. A tap on the search field makes its cursor visible.
     */
    private void setupToolbar() {
        ImageButton myImageButton = findViewById(R.id.card_back);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.fragment_container));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                Intent intent = new Intent(AndroidGameViewMoreActivity.this, SearchGoogleActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        editTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSearch.setCursorVisible(true);
            }
        });

    }

    private void loadAdapterData() {
        // A new list for each request, so each response adds only its own page's rows.
        ArrayList<TopFreeAppModel> mArrayList = new ArrayList<>();
        JsonObject params = new JsonObject();
        params.addProperty("area", areaText);
        params.addProperty("id", categoryId);
        // Keeps a copy of the page at send time, and the callback tests this copy rather than
        // mCurrentPage. Example: page 1 is sent, then a pull-up raises mCurrentPage to 2 before
        // the response arrives; the page-1 response still replaces the adapter instead of
        // appending.
        final int page = mCurrentPage;
        params.addProperty("page", page);
        ApkService apkService = ApiService.create("https://api.appstore.example/", ApkService.class);
        apkService.getGoogleTopRank(params).observe(this, new Observer<StoreRank>() {
            @Override
            public void onChanged(StoreRank storeRank) {
                // A null response or null data changes nothing. An empty list still reaches the
                // adapter step with no rows, so an empty page-1 response leaves the list empty.
                if (storeRank != null && Objects.requireNonNull(storeRank).data != null) { //回传值刷新UI
                    if (storeRank.data != null && storeRank.data.list != null && storeRank.data.list.size() != 0) {
                        for (StoreRank.Data.Item date : storeRank.data.list) {
                            String rate;
                            TopFreeAppModel model;
                            rate = String.valueOf(date.rate);
                            // The rate is passed as a string; the fourth and last constructor
                            // arguments are empty strings.
                            model = new TopFreeAppModel(date.id, date.name, date.developer, "", rate, date.icon, date.package_name, date.area, date.pub_at, date.is_local, date.store_id, "");
                            mArrayList.add(model);
                        }
                    }
                    // Example: the first load (page 1) creates the adapter and adds the divider. A
                    // pull-up to page 2 appends through addData. A later refresh sends page 1
                    // again and builds a fresh adapter, but adds no second divider because an
                    // adapter already exists.
                    if (page == 1 || topFreeAppsAdapter == null) {
                        if (topFreeAppsAdapter == null) {
                            // The divider decoration is added only when no adapter has been
                            // created yet, so repeated refreshes do not stack dividers.
                            Drawable divider = getResources().getDrawable(R.drawable.divider);
                            DividerItemDecorator dividerItemDecorator = new DividerItemDecorator(divider);
                            mRecyclerView.addItemDecoration(dividerItemDecorator);
                        }
                        topFreeAppsAdapter = new ViewMoreAppsAdapter(mArrayList);
                        mRecyclerView.setAdapter(topFreeAppsAdapter);
                    } else {
                        // topFreeAppsAdapter was created by an earlier response.
                        topFreeAppsAdapter.addData(mArrayList);
                    }
                }
            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then MainActivity is started.
        startActivity(new Intent(this, MainActivity.class));
    }

}
