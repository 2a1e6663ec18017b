/*
 * Shows a vertical list of home sections for one area, fetched from a backend call. The area code
 * is read from the fragment arguments under "key". onCreateView sets up the RecyclerView and
 * starts the request at once. The request posts a JSON body holding only that area and observes
 * the LiveData result for the view's lifetime. Each returned type entry becomes a HomeItemModel,
 * and the collected list is handed to an IOSHomeItemAdapter.
 */
package com.ixmerex.apksure.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.adapters.IOSHomeItemAdapter;
import com.ixmerex.apksure.api.ApkService;
import com.ixmerex.apksure.api.Store;
import com.ixmerex.apksure.model.HomeItemModel;
import com.ixmerex.apksure.network.ApiService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

public class HomeForNewFragment extends Fragment {
    private RecyclerView mainRecyclerView;
    private String mArea;
    private View view;

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_for_you, container, false);

        // Arguments holding "key" must be set before the fragment is shown; without them
        // getArguments() returns null and this line throws a NullPointerException.
        mArea = getArguments().getString("key");
        configureMainRecyclerView();
        return view;
    }

    private void configureMainRecyclerView() {
        mainRecyclerView = view.findViewById(R.id.for_you_recycler_view);
        // Fixed size means adapter changes do not make the RecyclerView re-measure itself.
        mainRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mainRecyclerView.setLayoutManager(layoutManager);
        loadMainItemsData();
    }

    private void loadMainItemsData() {
        // The observer captures this one list, so any later emission appends to the same list.
        ArrayList<HomeItemModel> newlist = new ArrayList<>();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("area", mArea);

        // The observer is bound to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered.
        ApiService.create("https://api.store-backend.example/", ApkService.class).getGoogleNew(jsonObject).observe(getViewLifecycleOwner(), new Observer<Store>() {
            @Override
            public void onChanged(@org.jetbrains.annotations.Nullable Store store) {
                // A null result or one without data leaves the list without an adapter.
                if (store == null || Objects.requireNonNull(store).data == null) {
                    return;
                }

                // When the fragment is detached or the list is null, no items are mapped, but an
                // adapter is still set with whatever newlist holds.
                if (getActivity() != null && store.data.list != null) {
                    for (Store.Data.Type t : store.data.list) {
                        newlist.add(new HomeItemModel(t.id, t.area, t.name, "", t.getTypeString(), t.list, t.key));
                    }
                }
                IOSHomeItemAdapter homeItemAdapter = new IOSHomeItemAdapter(newlist, getContext());
                mainRecyclerView.setAdapter(homeItemAdapter);
            }
        });

    }
}
