/*
 * The search history is a static list shared by every instance of this screen for the life of the
 * process. Each screen shows a copy of it, which the adapter filters on every keystroke. A search
 * goes through search(), which updates the history and opens the results screen with the text.
 */
package com.ixmerex.apksure.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box: earlier searches are listed and filtered as the user types; the search key
 * opens the results of the store's catalogue for the text.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Most recent first, with no two items for the same searched text. It is not saved anywhere,
     * so it empties when the process ends.
     */
    private static final List<SearchActivityItem> sHistory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apksure_activity_search);
        RecyclerView list = findViewById(R.id.apksure_search_history);
        // A copy taken at creation, so searches made later appear in this list only when the
        // screen is created again.
        SearchActivityAdapter adapter = new SearchActivityAdapter(new ArrayList<>(sHistory));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        EditText box = findViewById(R.id.apksure_search_box);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        box.setOnEditorActionListener((v, actionId, event) -> {
            String text = v.getText().toString().trim();
            // For other editor actions or blank text it returns false, leaving the key to the
            // default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) {
                return false;
            }
            search(text);
            return true;
        });
    }

    /** Remembers the text and opens its results. */
    void search(String text) {
        // Removing the same text before inserting at the front moves a repeated search to the top.
        // For example, history [b, a] and a search for "a" gives [a, b].
        sHistory.removeIf(item -> item.getText2().equals(text));
        sHistory.add(0, new SearchActivityItem(android.R.drawable.ic_menu_search, getString(R.string.apksure_search_history), text));
        Intent intent = new Intent(this, SearchDomesticResultActivity.class);
        intent.putExtra("search_name", text);
        intent.putExtra("search_title", text);
        intent.putExtra("search_type", 0);
        // The catalogue's own (domestic) search: no region to choose.
        intent.putExtra("select_country", "CN");
        startActivity(intent);
    }
}
