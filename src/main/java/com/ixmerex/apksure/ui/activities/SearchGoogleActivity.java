/*
 * A search entry screen. The toolbar gets a back button, an optional title and two icon buttons.
 * Below it sit a keyword field and a single-choice row of area chips, built from stored
 * preferences or from a built-in list of five. Pressing Enter in the field opens
 * SearchGoogleResultActivity with the keyword, the chosen area key and a from-type of 1.
 * selectCountry is the shared state: chip setup and chip clicks write it, and the Enter handler
 * reads it. setupToolbar looks up views, so it runs only after setContentView in onCreate.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchGoogleActivity extends ThemedActivity implements View.OnClickListener {

    /**
     * Intent extra keys. The select-country, search-name, title and from-type keys are also read
     * back by SearchGoogleResultActivity.
     */
    public static final String EXTRA_ORIGIN_ID = "origin_id";
    public static final String EXTRA_SELECT_COUNTRY = "select_country";
    public static final String EXTRA_SEARCH_NAME = "search_name";
    public static final String EXTRA_TITLE_NAME = "search_title";
    public static final String EXTRA_FROM_TYPE="search_type";

    ImageView ib_search_download, iv_message_center;
    private Toolbar mToolbar;
    /**
     * The area key of the checked chip, taken from the keys list at the same index as that chip.
     */
    private String selectCountry;
    private TagFlowLayout mFlowLayout;
    private LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_google_header);
        // Kept as a field because setupToolbar inflates one chip per area with it.
        mInflater = LayoutInflater.from(this);
        setupToolbar();
    }

    private void setupToolbar() {
        // Both extras are optional. A null title keeps the toolbar's own title, and a null name
        // leaves the field empty.
        Intent intent = getIntent();
        String searchName = intent.getStringExtra(EXTRA_SEARCH_NAME);
        String title = intent.getStringExtra(EXTRA_TITLE_NAME);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_header_general);
        mToolbar.setNavigationIcon(R.drawable.back_black);
        // Back navigation hands RESULT_OK to the caller before closing.
        mToolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        if(!TextUtils.isEmpty(title))
            mToolbar.setTitle(title);
        // Scans the menu for the alerts item, whose action view holds the download and message
        // icons. If that view is null, the icon fields stay null and get no click handler.
        for (int i = 0; i < mToolbar.getMenu().size(); i++) {
            MenuItem item = mToolbar.getMenu().getItem(i);
            switch (item.getItemId()) {
                case R.id.activity_main_alerts_menu_item:
                    LinearLayout itemView = (LinearLayout) item.getActionView();
                    if (itemView != null) {
                        ib_search_download = (ImageView) itemView.findViewById(R.id.iv_download_gl);
                        iv_message_center = (ImageView) itemView.findViewById(R.id.iv_message_gl);
                        ib_search_download.setOnClickListener(SearchGoogleActivity.this);
                        iv_message_center.setOnClickListener(SearchGoogleActivity.this);
                    }
                    break;

            }
        }
        EditText editTextSearch = (EditText) findViewById(R.id.et_game_name);
        if(searchName!=null)
            editTextSearch.setText(searchName);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        // Limiting the selection to one makes the chip row behave as a single-choice group.
        mFlowLayout.setMaxSelectCount(1);
        editTextSearch.setCursorVisible(false);
        editTextSearch.setFocusableInTouchMode(true);
        // The cursor stays hidden until the user taps the field.
        editTextSearch.setOnClickListener(v -> editTextSearch.setCursorVisible(true));
        editTextSearch.setCursorVisible(false);
        editTextSearch.setFocusableInTouchMode(true);
        editTextSearch.setOnClickListener(v -> editTextSearch.setCursorVisible(true));
        editTextSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only react once per Enter press (on key release)
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // selectCountry starts as the key of the initially checked chip 0; "tw" is only
                // a last fallback.
                if (TextUtils.isEmpty(selectCountry)) {
                    selectCountry = "tw";
                }
                // An empty keyword only shows a prompt toast and launches nothing.
                if(TextUtils.isEmpty(editTextSearch.getText().toString())){
                    Toast.makeText(this, "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Passes the typed keyword, so the result screen starts a search right away in its
                // onCreate.
                Intent intent1 = new Intent(SearchGoogleActivity.this, SearchGoogleResultActivity.class);
                intent1.putExtra(EXTRA_SELECT_COUNTRY, selectCountry);
                intent1.putExtra(EXTRA_SEARCH_NAME,
                        editTextSearch.getText().toString());
                intent1.putExtra(EXTRA_FROM_TYPE, 1);
                startActivity(intent1);
            }
            // Returning false leaves the key event to the EditText's normal handling.
            return false;
        });
        // keys and lists are filled in step, so chip i shows lists.get(i) and stands for
        // keys.get(i); with the fallback, chip 1 maps to "tw".
        List<String> keys = new ArrayList<>();
        List<String> lists = new ArrayList<>();
        List<Chip> views = new ArrayList<>();
        ApkSurePreferences mPreferences = new ApkSurePreferences(this);
        // Stored areas map key to label, and the map's iteration order sets chip order, including
        // which chip is checked first.
        Map<String, String> areas = mPreferences.getAvailableArea();
        if (areas != null && areas.size() > 0) {
            for (Map.Entry<String, String> entry : areas.entrySet()) {
                keys.add(entry.getKey());
                lists.add(entry.getValue());
                Debug.D("get areas from shared preferences " + entry.getKey() + ":" + entry.getValue());
            }
        } else {
            // The fallback labels line up one-to-one with the keys jp, tw, rok, ph, tha added
            // below.
            lists.add("日本");
            lists.add("中国台湾");
            lists.add("韩国");
            lists.add("菲律宾");
            lists.add("泰国");
            keys.add("jp");
            keys.add("tw");
            keys.add("rok");
            keys.add("ph");
            keys.add("tha");
        }
        for (String e : lists) {
            // Inflated without attaching, because the flow layout adds each chip itself through
            // the adapter.
            Chip chip = (Chip) mInflater.inflate(R.layout.tv, mFlowLayout, false);
            chip.setText(e);
            views.add(chip);
        }
        // The adapter hands back the pre-built chip for each position, so adapter items and the
        // views list are the same objects.
        TagAdapter adapter = new TagAdapter<Chip>(views) {
            @Override
            public View getView(FlowLayout parent, int position, Chip chip) {
                return chip;
            }
        };
        mFlowLayout.setAdapter(adapter);
        // Chip 0 starts checked and selectCountry starts as keys.get(0). Both lists always have at
        // least one entry, from either the non-empty map or the fallback.
        Chip tagView = (Chip) adapter.getItem(0);
        tagView.setChecked(true);
        selectCountry = keys.get(0);
        // After a tap, the single selected index picks the new area key; with the fallback,
        // tapping index 3 sets "ph". If no chip is selected, the handler returns false and
        // selectCountry keeps its previous value. Chip 0 is unchecked by hand because it was
        // checked outside the layout's selection state.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            Set<Integer> selectedList = mFlowLayout.getSelectedList();
            if (selectedList.isEmpty())
                return false;
            int currentIndex = selectedList.iterator().next();
            selectCountry = keys.get(currentIndex);
            Chip chip = (Chip) adapter.getItem(0);
            chip.setChecked(false);
            adapter.setSelected(currentIndex, views.get(currentIndex));
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        // The message icon opens MessageCenterActivity and the download icon opens
        // ManageCenterActivity.
        switch (v.getId()) {
            case R.id.iv_message_gl:
                startActivity(new Intent(SearchGoogleActivity.this, MessageCenterActivity.class));
                break;
            case R.id.iv_download_gl:
                startActivity(new Intent(SearchGoogleActivity.this, ManageCenterActivity.class));
                break;
        }
    }
}
