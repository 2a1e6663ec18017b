/*
 * Shows a search field above a row of single-choice country chips; pressing Enter in the field
 * opens SearchGoogleResultActivity with the chosen country key and the typed text. Chip labels and
 * keys come from the available areas in ApkSurePreferences, or from five built-in pairs when none
 * are stored. dataName and dataKey are parallel lists, so chip index i maps to key i.
 * selectCountry is shared between the chip click handler and the Enter handler, and it starts as
 * the first key.
 */
package com.ixmerex.apksure.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.activities.SearchActivityAdapter;
import com.ixmerex.apksure.ui.activities.SearchActivityItem;
import com.ixmerex.apksure.ui.activities.SearchGoogleResultActivity;
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout;
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter;
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout;
import com.ixmerex.apksure.utils.ApkSurePreferences;
import com.ixmerex.apksure.utils.saf.Debug;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.chip.Chip;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleSearchFragment extends Fragment {
    public static final String EXTRA_SELECT_COUNTRY = "select_country";
    public static final String EXTRA_SEARCH_NAME = "search_name";
    final List<Fragment> fragmentList = new ArrayList<>();
    SlidingTabLayout mTabLayout;
    /**
     * Kept from onCreateView so setupToolbar can inflate the chips with it; onViewCreated always
     * runs after onCreateView.
     */
    private LayoutInflater mInflater;
    private List<SearchActivityItem> exampleList;
    private SearchActivityAdapter adapter;
    private TagFlowLayout mFlowLayout;
    private String selectCountry;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        mInflater = inflater;
        return inflater.inflate(R.layout.activity_search_google, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setupToolbar(View view) {
        EditText et_gamename = (EditText) view.findViewById(R.id.et_game_name);


        // The initial text comes from the hosting activity's intent, not from fragment arguments,
        // so the field stays empty when that extra is absent.
        Intent intent = requireActivity().getIntent();
        String searchName = intent.getStringExtra("search_name");
        if (searchName != null) {
            et_gamename.setText(searchName);
        }

        ImageButton card_back = (ImageButton) view.findViewById(R.id.card_back);


        mFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        // Limits the flow layout to one selected chip, which the click handler relies on.
        mFlowLayout.setMaxSelectCount(1);

        // The cursor stays hidden until the field is tapped.
        et_gamename.setCursorVisible(false);
        et_gamename.setFocusableInTouchMode(true);
        et_gamename.setOnClickListener(v ->

                et_gamename.setCursorVisible(true)
        );

        et_gamename.setOnKeyListener((v, keyCode, event) ->

        {
            // Only the key-down half of Enter is handled, so one press opens the results once.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(selectCountry)) {
                    // selectCountry starts as the first chip's key; "tw" is only a fallback.
                    selectCountry = "tw";
                }

                // Blank text shows a toast and opens nothing.
                if (TextUtils.isEmpty(et_gamename.getText().toString())) {
                    Toast.makeText(requireContext(), "请输入您要搜索的关键字", Toast.LENGTH_SHORT).show();
                    return false;
                }
                Intent intent1 = new Intent(requireContext(), SearchGoogleResultActivity.class);

                intent1.putExtra(EXTRA_SELECT_COUNTRY, selectCountry);
                intent1.putExtra(EXTRA_SEARCH_NAME, et_gamename.getText().toString());
                intent1.putExtra("search_type", 1);
                requireActivity().startActivity(intent1);
            }
            // Returning false lets the key event carry on to the EditText's own handling.
            return false;
        }

        );

        List<String> dataName = new ArrayList<>();
        List<String> dataKey = new ArrayList<>();
        ApkSurePreferences preferences = new ApkSurePreferences(requireContext());
        List<Chip> views = new ArrayList<>();
        Map<String, String> areaMap = preferences.getAvailableArea();

        // A null or empty map falls back to the built-in areas.
        if (areaMap != null && areaMap.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = areaMap.entrySet();
            // Iteration order of the stored map sets the chip order, and with it which key becomes
            // the default.
            for (Map.Entry<String, String> entry : entrySet) {
                dataKey.add(entry.getKey());
                dataName.add(entry.getValue());
                Debug.D("get areas from shared preferences " + entry.getKey() + ":" + entry.getValue());
            }
        } else {
            //default areas
            dataName.add("日本");
            dataName.add("中国台湾");
            dataName.add("韩国");
            dataName.add("菲律宾");
            dataName.add("泰国");
            // These keys line up by position with the names above, for example index 1 is "tw" for
            // the second name.
            dataKey.add("jp");
            dataKey.add("tw");
            dataKey.add("rok");
            dataKey.add("ph");
            dataKey.add("tha");
        }


        for (String name : dataName) {
            // attachToRoot is false because the flow layout adds each chip itself through the
            // adapter.
            Chip chip = (Chip) mInflater.inflate(R.layout.tv, mFlowLayout, false);
            chip.setText(name);
            views.add(chip);
        }


        TagAdapter adapter = new TagAdapter<Chip>(views) {
            @Override
            public View getView(FlowLayout parent, int position, Chip s) {
                // Returns the chip built earlier for this position rather than inflating a new
                // one.
                return s;
            }
        };
        // getItem(0) and dataKey.get(0) need at least one area. The first chip is checked by hand
        // and its key becomes the starting country.
        Chip firstDefault = (Chip) adapter.getItem(0);
        firstDefault.setChecked(true);
        selectCountry = dataKey.get(0);

        mFlowLayout.setAdapter(adapter);
        mFlowLayout.setOnTagClickListener((view1, position, parent) -> {
            Set<Integer> selectedList = mFlowLayout.getSelectedList();
            // The set is empty when the user taps the selected chip again to clear it;
            // selectCountry then keeps its earlier value.
            if (selectedList.isEmpty()) {
                return false;
            }
            // With at most one selection, the first index in the set is the chosen chip.
            int index = selectedList.iterator().next();
            selectCountry = dataKey.get(index);
            ((Chip) adapter.getItem(0)).setChecked(false);
            // After the hand-checked first chip is cleared, the adapter marks the tapped index as
            // selected, so only one chip appears checked.
            adapter.setSelected(index, views.get(index));
            return true;
        });
    }
}
